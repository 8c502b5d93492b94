/*
 * Turns raw touches on the chart into callbacks. Every event goes first to a scale detector for
 * pinch zoom and then, unless a pinch is in progress or two fingers are moving, to a gesture
 * detector for down, pan, fling and tap. The two listeners share state: a pinch start suppresses
 * the tap that would end the same gesture, and the pointer count recorded in onTouch decides
 * whether a pinch end snaps or settles. onTouch also reports when an interaction starts and ends.
 */
package com.telrirex.octopi.ui.plan.chart;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.ui.plan.chart.components.Planlet;
import com.telrirex.octopi.ui.plan.chart.components.Row;

import app.support.ReflectionTweaks;
import app.support.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

// Feeds touches to a scale detector for pinch zooming and to a gesture
// detector for panning, flinging and tapping planlets.
public class ChartTouchListener implements View.OnTouchListener
{
    private final ScaleListener scaleListener = new ScaleListener();
    private final GestureListener gestureListener = new GestureListener();
    private final GestureDetector gestureDetector = new GestureDetector(PPApplication.getApp(), gestureListener);
    private final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(PPApplication.getApp(), scaleListener);
    /**
     * Planlets searched in order for tap hits; the list passed to the constructor is kept, not
     * copied.
     */
    private List<Planlet> rows;
    private final TouchCallback callback;

    public interface TouchCallback
    {
        void onZoomSnap(boolean continuously);
        void onSettle();
        void onPanned(float dX, float dY);
        void onInteractionStart();
        void onInteractionEnd();
        void onZoom(float scale, float pX);
        void onFling2(float vX, float vY);
        void onDown2();
        void onItemTapped(Row.TappedItem item, Planlet planlet);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener
    {
        /**
         * The axis flags stay set for the rest of the gesture and are cleared only on the next
         * down.
         */
        private boolean suppressTap = false;
        private boolean scrolledX;
        private boolean scrolledY;

        // Panning along an axis only starts once the finger has moved past the touch slop.
        private void recordScrollDistance(MotionEvent e1, MotionEvent e2) {
            // Distance is measured from the first down event, not the last move: moving 30 dp
            // sideways and 10 dp down sets only scrolledX, so panning stays horizontal.
            int touchSlop = ViewUtils.dpToPx(25);

            if (Math.abs(e1.getX() - e2.getX()) > touchSlop) {
                scrolledX = true;
            }

            if (Math.abs(e1.getY() - e2.getY()) > touchSlop) {
                scrolledY = true;
            }
        }

        /**
         * The first planlet whose hit test returns an item wins, and the callback hears about it
         * before the item is returned.
         */
        private Row.TappedItem findTappedItem(float x, float y) {
            for (Planlet p : rows) {
                Row.TappedItem item = p.getTappedItem(x, y);
                if (item != null) {
                    callback.onItemTapped(item, p);
                    return item;
                }
            }

            return null;
        }

        void suppressNextTap() {
            suppressTap = true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            scrolledX = false;
            scrolledY = false;
            suppressTap = false;
            callback.onDown2();
            // Returning true makes the detector deliver the rest of the gesture.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            callback.onInteractionStart();
            recordScrollDistance(e1, e2);
            // An axis that has not passed the slop reports zero distance, so small wobble does not
            // pan it.
            callback.onPanned(scrolledX ? distanceX : 0, scrolledY ? distanceY : 0);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            recordScrollDistance(e1, e2);
            callback.onFling2(scrolledX ? velocityX : 0, scrolledY ? velocityY : 0);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (suppressTap) {
                suppressTap = false;
                // A pinch in this gesture keeps its ending from also counting as a tap.
                return false;
            }
            return findTappedItem(e.getX(), e.getY()) != null;
        }

    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
        private double scaleVelocity;
        private long lastTimeMillis;
        private int pointerCount;

        private void setPointerCount(int i) {
            pointerCount = i;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Inverts the detector factor around 1: spreading the fingers to 1.1 gives 0.9,
            // pinching to 0.9 gives 1.1.
            float factor = 1 - detector.getScaleFactor() + 1;
            if (factor != 1) {
                callback.onZoom(factor, detector.getFocusX());
            }
            long now = DateTime.now().getMillis();
            // Span change per millisecond since the last scale event, positive when the fingers
            // move together.
            scaleVelocity = (detector.getPreviousSpan() - detector.getCurrentSpan()) / (now - lastTimeMillis);
            lastTimeMillis = now;
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            callback.onInteractionStart();
            gestureListener.suppressNextTap();
            lastTimeMillis = DateTime.now().getMillis();
            return super.onScaleBegin(detector);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // pointerCount is the count of the event that ended the pinch, set in onTouch before
            // the detector runs.
            if (pointerCount == 2) {
                if (scaleVelocity > 1 || scaleVelocity < -1) {
                    // Snaps only beyond 1 px per ms in either direction; at that speed the flag is
                    // true when the span grew, so a velocity of -3 gives true and 3 gives false.
                    callback.onZoomSnap(scaleVelocity < 1);
                } else {
                    callback.onSettle();
                }
            }
        }
    }

    ChartTouchListener(List<Planlet> data, TouchCallback callback) {
        new ArrayList<>();
        this.rows = data;
        this.callback = callback;
        ReflectionTweaks.setScaleMinSpan(scaleDetector, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Set before the scale detector runs so onScaleEnd sees this event's count.
        scaleListener.setPointerCount(event.getPointerCount());
        boolean scaleHandled = scaleDetector.onTouchEvent(event);
        boolean touchConsumed;

        if (scaleDetector.isInProgress()) {
            touchConsumed = scaleHandled;
        } else if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Two-finger moves are left to the scale detector only.
            return scaleHandled;
        } else {
            touchConsumed = gestureDetector.onTouchEvent(event) || scaleHandled;
        }

        // A second finger going down starts an interaction even before scaling begins.
        if (event.getPointerCount() > 1 && event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            callback.onInteractionStart();
        }

        // The end is reported only when the last finger lifts or the gesture is cancelled, and
        // only if the event was consumed.
        if (touchConsumed &&
            event.getPointerCount() == 1 &&
                (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
            callback.onInteractionEnd();
        }

        return touchConsumed;
    }
}
