/*
 * Draws a scrollable, zoomable Gantt chart of planlets. setData turns model planlets into Planlet
 * rows, links each row to its WBS parent and all ancestors, builds dependency lines between rows
 * found by id, and restores each row's expanded state from per-project preferences. A Viewport
 * maps content coordinates to the screen, with time in epoch milliseconds across and pixels down.
 * Each viewport change reaches onViewportUpdated, which repositions rows and either passes them to
 * ChartAnimator or redraws. Touch input arrives through ChartGestureHandler, which pans, zooms,
 * flings through ChartScroller, snaps to a ZoomLevel or toggles expansion, while centerX and topY
 * mirror the viewport so it can be rebuilt or saved.
 */
package com.telrirex.octopi.ui.plan.chart;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.PlanletDependency;
import com.telrirex.octopi.ui.plan.chart.components.DependencyLine;
import com.telrirex.octopi.ui.plan.chart.components.Planlet;
import com.telrirex.octopi.ui.plan.chart.components.Row;
import com.telrirex.octopi.ui.plan.chart.components.TimeLine;
import com.telrirex.octopi.ui.plan.chart.components.Viewport;

import analytics.AnalyticsEvent;

import app.support.ViewUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * View that draws the content of the Gantt chart.
 */
public class GanttView extends View implements Viewport.ViewportListener {

    private static final int BACKGROUND_COLOR = PPApplication.getAppColor(R.color.white);

    private final Paint paint = new Paint();
    private final ChartScroller scroller;
    private final List<DependencyLine> dependencyLines;
    private final Viewport viewport = new Viewport(this);
    private final ChartGestureHandler gestureHandler;
    private final List<Planlet> planlets;
    private final LongSparseArray<Planlet> planletsById;
    private final TimeLine timeLine;
    /**
     * Callers capture the current row layout on this before rows are rebuilt or expanded;
     * onViewportUpdated then passes the new positions to it while it reports ready.
     */
    private final ChartAnimator layoutManager;
    /**
     * Stays false until setData runs, so rows are not drawn and updateViewport does nothing before
     * then.
     */
    private boolean dataLoaded;
    /**
     * Content-space top of the viewport, copied back from the viewport after every update and used
     * to rebuild it after size or data changes.
     */
    private double topY;
    /**
     * Horizontal center of the viewport in epoch milliseconds, kept alongside topY so the same
     * date stays centered when the viewport is rebuilt.
     */
    private double centerX;
    /**
     * Holds string forms of the ids of expanded rows, mirrored in the per-project preferences.
     */
    private Set<String> expandedIds;
    private GanttViewListener viewListener;
    /**
     * Once a row with this id is positioned, onViewportUpdated animates to it and resets the value
     * to -1, so the focus happens only once.
     */
    private long pendingFocusId;
    private int pendingIndex;
    private ZoomLevel zoomLevel;
    private long timestamp;

    /**
     * Each level holds the on-screen width of one day in pixels, from widest (WEEK) to narrowest
     * (YEAR).
     */
    public enum ZoomLevel {
        WEEK(ViewUtils.dpToPx(38)),
        MONTH(ViewUtils.dpToPx(12)),
        QUARTER(ViewUtils.dpToPx(4)),
        YEAR(ViewUtils.dpToPx(1));

        private final float size;

        ZoomLevel(int size) {
            this.size = size;
        }

        /**
         * @return The pixel width representing a day.
         */
        public float getSize() {
            return size;
        }

        public ZoomLevel zoomForViewport(Viewport viewport) {
            // v1 is the number of days the viewport spans, so pix is the current pixels per day;
            // for example, 30 days on a 1080-pixel-wide screen gives 36.
            final double v1 = viewport.getWidth() / TimeUnit.DAYS.toMillis(1);
            final double pix = viewport.mScreenViewRect.width() / v1;

            // Half way between two levels
            final float p1 = ((ZoomLevel.WEEK.getSize()) - (ZoomLevel.MONTH.getSize())) / 2f;
            final float p2 = ((ZoomLevel.MONTH.getSize()) - (ZoomLevel.QUARTER.getSize())) / 2f;
            final float p3 = ((ZoomLevel.QUARTER.getSize()) - (ZoomLevel.YEAR.getSize())) / 2f;

            // Each threshold is the midpoint between two neighbouring sizes; at a density of 1 the
            // sizes are 38, 12, 4 and 1, so pix above 25 picks WEEK, above 8 picks MONTH, above
            // 2.5 picks QUARTER, and anything else picks YEAR.
            if (pix > ZoomLevel.MONTH.getSize() + p1) return ZoomLevel.WEEK;
            else if (pix > ZoomLevel.QUARTER.getSize() + p2) return ZoomLevel.MONTH;
            else if (pix > ZoomLevel.YEAR.getSize() + p3) return ZoomLevel.QUARTER;
            return ZoomLevel.YEAR;
        }

        /**
         * Zooming in moves one level toward WEEK and zooming out one level toward YEAR; at either
         * end the level stays put.
         */
        public ZoomLevel step(boolean zoomIn) {
            switch (this) {
                case WEEK:
                    return zoomIn ? WEEK : MONTH;
                case MONTH:
                    return zoomIn ? WEEK : QUARTER;
                case QUARTER:
                    return zoomIn ? MONTH : YEAR;
                case YEAR:
                    return zoomIn ? QUARTER : YEAR;
            }
            // Cannot be reached with the four constants, but the switch has no default, so the
            // method needs a final statement.
            throw new RuntimeException("Unknown zoom level");
        }
    }

    /**
     * Constructor for this view.
     *
     * @param context Context object.
     * @param attrs   Attribute set.
     */
    public GanttView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GanttView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        dataLoaded = false;
        zoomLevel = ZoomLevel.QUARTER;
        timeLine = new TimeLine(zoomLevel);
        planlets = new ArrayList<>();
        dependencyLines = new ArrayList<>();
        planletsById = new LongSparseArray<>();
        scroller = new ChartScroller(PPApplication.getApp(), new DecelerateInterpolator());
        gestureHandler = new ChartGestureHandler();
        layoutManager = new ChartAnimator(this);
        expandedIds = new HashSet<>();
        timestamp = 0;
        pendingIndex = 0;

        // Runs after every field is assigned, because the touch listener keeps the planlets list
        // and gestureHandler it receives.
        initialize();
    }

    /**
     * These static accessors give the inner gesture handler access to the outer view's state.
     */
    private static double computeMaxBottom(GanttView ganttView) {
        return ganttView.getMaxBottom();
    }

    private static void applyZoomLevel(GanttView ganttView, ZoomLevel zoomLevel) {
        ganttView.setZoomLevel(zoomLevel);
    }

    private static Viewport getViewport(GanttView ganttView) {
        return ganttView.viewport;
    }

    private static ZoomLevel getZoomLevel(GanttView ganttView) {
        return ganttView.zoomLevel;
    }

    private static TimeLine getTimeLine(GanttView ganttView) {
        return ganttView.timeLine;
    }

    private static GanttViewListener getViewListener(GanttView ganttView) {
        return ganttView.viewListener;
    }

    private static List<DependencyLine> getDependencyLines(GanttView ganttView) {
        return ganttView.dependencyLines;
    }

    private static Set<String> getExpandedIds(GanttView ganttView) {
        return ganttView.expandedIds;
    }

    private static List<Planlet> getPlanlets(GanttView ganttView) {
        return ganttView.planlets;
    }

    private static ChartAnimator getLayoutManager(GanttView ganttView) {
        return ganttView.layoutManager;
    }

    private static ChartScroller getScroller(GanttView ganttView) {
        return ganttView.scroller;
    }

    /**
     * The visible row heights, the timeline header and 20 dp of padding are added up, and the
     * result never falls below the screen height.
     */
    private double getMaxBottom() {
        double total = 0;
        for (Row p : planlets) {
            if (!p.isVisible()) continue;
            total += p.getHeight();
        }
        // Total height of all visible rows + height of header + bottom padding.
        return Math.max(TimeLine.getHeight() + total + ViewUtils.dpToPx(20), viewport.mScreenViewRect.height());
    }

    /**
     * Walks up the parent chain, so each ancestor's child list holds every descendant and not just
     * its direct children.
     */
    private void addToAncestors(Planlet ancestor, Planlet child) {
        if (ancestor != null) {
            ancestor.addChild(child);
            addToAncestors(ancestor.getParent(), child);
        }
    }

    /**
     * Walks up from the previous planlet through its ancestors until one is found whose WBS id the child is a direct
     * child of. Returns null if there is none.
     */
    private Planlet findWbsParent(Planlet previous, Planlet child) {
        // Only the previous row and its ancestors are searched, so a row finds its parent only
        // when the parent appears earlier in the list with nothing but its own subtree in between.
        if (previous != null && !child.getPlanlet().isDirectChildOf(previous.getPlanlet().getWbsId())) {
            return findWbsParent(previous.getParent(), child);
        } else return previous;
    }

    /**
     * In case multiple constructors are specified, all instantiation schemes will be directed here for initializing the
     * object.
     */
    private void initialize() {
        setOnTouchListener(new ChartTouchListener(planlets, gestureHandler));
        paint.setAntiAlias(true);
    }

    /**
     * Saves the level for the current project, then animates the viewport width to fit the level;
     * for example, 1080 pixels at 4 pixels per day gives 270 days, or 270 × 86,400,000 ms.
     */
    private void setZoomLevel(ZoomLevel zoomLevel) {
        AppPreferences.Companion.requireInstance().setGanttZoomLevel(PPApplication.getCurrentProject().getId(), zoomLevel);
        this.zoomLevel = zoomLevel;
        timeLine.setZoomLevel(zoomLevel);
        double days = viewport.mScreenViewRect.width() / this.zoomLevel.getSize();
        double width = TimeUnit.DAYS.toMillis(1) * days;
        ObjectAnimator wa = ObjectAnimator
                .ofObject(viewport, "width", new DoubleEvaluator(), viewport.getWidth(), width);
        wa.setDuration(250);
        wa.setInterpolator(new DecelerateInterpolator());
        wa.start();
    }

    private boolean hasBoardInSubtree(com.telrirex.octopi.data.Planlet planlet,
                                      List<com.telrirex.octopi.data.Planlet> allPlanlets) {
        // Returns true when the planlet itself or any WBS descendant has a board; each call scans
        // the whole list, and setData makes one call per row.
        if (planlet.getBoardId() != null) return true;

        for (com.telrirex.octopi.data.Planlet p : allPlanlets) {
            if (p.getBoardId() != null && p.isChildOf(planlet.getWbsId())) {
                return true;
            }
        }

        return false;
    }

    private void updateViewport() {
        // Does nothing until the view has a size and data is loaded; onSizeChanged and setData
        // both call it again once those conditions might hold.
        if (!viewport.mScreenViewRect.isEmpty() && dataLoaded) {
            double maxBottom = getMaxBottom();
            double days = viewport.mScreenViewRect.width() / zoomLevel.getSize();
            double width = TimeUnit.DAYS.toMillis(1) * days;
            // The left edge is placed half a width before centerX, so the centered date is kept
            // while the width follows the zoom level.
            viewport.setViewPort(centerX - width / 2, topY, width, viewport.mScreenViewRect.height(), maxBottom);
        }
    }

    /**
     * Scrolling up is possible while the viewport is not at the top or while a touch interaction is in progress.
     */
    @Override
    public boolean canScrollVertically(int i) {
        // The && binds before ||, so the viewport or gesture state matters only for upward scrolls
        // (-1), letting parent scroll containers take over once the chart is at its top.
        return i == -1 && (viewport.getTop() > 0 || gestureHandler.isPanning()) || super.canScrollVertically(i);
    }

    @Override
    public void computeScroll() {
        // The framework calls this during drawing, and it advances any running fling by one frame.
        scroller.panByScroll();
    }

    public double getCenterX() {
        return centerX;
    }

    public double getTopY() {
        return topY;
    }

    public void setPendingFocusId(long id) {
        pendingFocusId = id;
    }

    public void scrollToToday() {
        // The running fling is stopped first, so it does not pan against the animation.
        scroller.forceFinished(true);

        centerX = System.currentTimeMillis();

        ObjectAnimator wa = ObjectAnimator
                .ofObject(viewport, "panLeft", new DoubleEvaluator(), viewport.getLeft(),
                        centerX - viewport.getWidth() / 2d);
        wa.setDuration(250);
        wa.setInterpolator(new DecelerateInterpolator());
        wa.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layers are drawn back to front: background, dependency lines, the first part of each row
        // in order, the second part in reverse, and finally the top bar over everything.
        canvas.drawColor(BACKGROUND_COLOR);

        // Time line background
        timeLine.drawBackground(canvas, viewport);

        if (dataLoaded) {
            for (DependencyLine dep : dependencyLines) dep.draw(canvas, viewport);
            for (int i = 0; i < planlets.size(); i++) planlets.get(i).drawFirstPart(canvas, viewport);
            for (int i = planlets.size() - 1; i >= 0; i--) planlets.get(i).drawSecondPart(canvas, viewport);
        }

        // Time line top bar
        timeLine.drawTopBar(canvas, viewport);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        // The viewport uses the whole view as its screen area and must know it before
        // updateViewport can size the content.
        viewport.setScreenViewRect(0, 0, w, h);

        updateViewport();
    }

    @Override
    public void onViewportUpdated() {
        // Starting at -1 gives the first visible row index 0; a hidden row receives the index of
        // the last visible row before it.
        int visibleIndex = -1;
        Planlet scrollToTop = null;
        for (Planlet p : planlets) {
            if (p.isVisible()) visibleIndex++;

            if (p.getId() == pendingFocusId) {
                pendingFocusId = -1;
                scrollToTop = p;
            }
            p.updateScreenPos(viewport, visibleIndex);
        }

        for (DependencyLine dep : dependencyLines) dep.updatePosition();

        // When the animator is ready, it receives the new positions; otherwise the view simply
        // redraws with them.
        if (layoutManager.isReady()) {
            layoutManager.update(planlets, dependencyLines);
        } else {
            invalidate();
        }

        // The viewport animates so the focused bar's horizontal middle and its row's content Y
        // become the viewport center.
        if (scrollToTop != null) {
            ObjectAnimator topAnim = ObjectAnimator
                    .ofObject(viewport, "centerX", new DoubleEvaluator(),
                            scrollToTop.getContentX() + scrollToTop.getContentWidth() / 2d);
            ObjectAnimator leftAnim = ObjectAnimator
                    .ofObject(viewport, "centerY", new DoubleEvaluator(),
                            scrollToTop.getContentY());
            AnimatorSet set = new AnimatorSet();
            set.setDuration(250)
                    .setInterpolator(new DecelerateInterpolator());
            set.playTogether(topAnim, leftAnim);
            set.start();
        }

        // Copied after all updates, so later calls to updateViewport rebuild the viewport at the
        // position it just reached.
        centerX = viewport.getCenterX();
        topY = viewport.getTop();
    }

    /**
     * Removes all data from the view and resets the position to today at the top.
     */
    public void clear() {
        // The viewport is reset to today at the top while dataLoaded is still true, so
        // updateViewport applies that position before the flag is cleared.
        planlets.clear();
        dependencyLines.clear();
        expandedIds = new HashSet<>();
        centerX = System.currentTimeMillis();
        topY = 0;
        updateViewport();

        dataLoaded = false;
    }

    public void setCenterX(double centerX) {
        this.centerX = centerX;
    }

    public void setGanttViewListener(GanttViewListener listener) {
        viewListener = listener;
    }

    public void setTopY(double topY) {
        this.topY = topY;
    }

    public void setData(List<com.telrirex.octopi.data.Planlet> modelPlanlets, List<PlanletDependency> deps) {
        // The old layout is captured only when rows already exist, so a reload can animate from
        // the previous positions.
        if (dataLoaded) layoutManager.capture(planlets, dependencyLines);

        dataLoaded = true;

        // Unlike setZoomLevel, this applies the saved level without animation; updateViewport at
        // the end sets the matching width.
        zoomLevel = AppPreferences.Companion.requireInstance().getGanttZoomLevel(PPApplication.getCurrentProject().getId());
        timeLine.setZoomLevel(zoomLevel);

        planlets.clear();
        planletsById.clear();
        Set<String> ids = new HashSet<>();
        Planlet prev = null;
        for (int i = 0; i < modelPlanlets.size(); i++) {
            Planlet p = new Planlet(modelPlanlets.get(i), i, hasBoardInSubtree(modelPlanlets.get(i), modelPlanlets));

            Planlet parent = findWbsParent(prev, p);
            p.setParent(parent);
            addToAncestors(parent, p);
            ids.add(String.valueOf(p.getId()));
            planlets.add(p);
            // Dependencies look up rows by their model planlet id, so they need this map.
            planletsById.put(p.getPlanlet().getId(), p);
            prev = p;
        }

        dependencyLines.clear();
        for (PlanletDependency dep : deps) {
            Planlet from = planletsById.get(dep.getFromId());
            Planlet to = planletsById.get(dep.getToId());
            // A dependency whose end points are not both present is dropped without a line.
            if (from != null && to != null) {
                dependencyLines.add(new DependencyLine(from, to));
            }
        }

        expandedIds = AppPreferences.Companion.requireInstance().getGanttPlanletExpanded(PPApplication.getCurrentProject().getId());
        // retainAll removes ids of rows that no longer exist, and preferences are rewritten only
        // when that changed the set.
        if (expandedIds.retainAll(ids)) {
            AppPreferences.Companion.requireInstance().setGanttPlanletExpanded(PPApplication.getCurrentProject().getId(), expandedIds);
        }
        // Rows are processed from last to first, so each row's descendants, which follow it, have
        // their state set before the row itself.
        for (int i = planlets.size() - 1; i >= 0; i--) {
            Planlet p = planlets.get(i);
            if (p.isParent()) {
                p.setExpanded(expandedIds.contains(String.valueOf(p.getId())));
            }
        }

        updateViewport();
    }

    /**
     * Only the position is saved; restoreState sets the fields, and the next updateViewport
     * applies them.
     */
    void saveState(Bundle state) {
        state.putDouble("PositionX", centerX);
        state.putDouble("PositionY", topY);
    }

    void restoreState(Bundle state) {
        centerX = state.getDouble("PositionX");
        topY = state.getDouble("PositionY");
    }

    /**
     * Evaluator interpolating Double values for the Gantt chart animations.
     */
    private static class DoubleEvaluator implements TypeEvaluator<Double> {

        @Override
        public Double evaluate(float fraction, Double startValue, Double endValue) {
            // Linear interpolation; for example, a start of 10, an end of 20 and a fraction of
            // 0.25 give 12.5.
            return startValue + (endValue - startValue) * fraction;
        }

    }

    /**
     * Runs a fling in screen pixels and turns each frame's change into a content-space pan.
     */
    private class ChartScroller extends Scroller {

        private int lastX;
        private int lastY;

        ChartScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        /**
         * <p>This method is here to help Flinging. Ie, continue moving from the top and left coordinates to the end
         * position.</p>
         */
        void panByScroll() {
            // While the fling runs, only the change since the last frame is panned, and another
            // frame is posted so computeScroll is called again.
            if (super.computeScrollOffset()) {

                int currentX = getCurrX();
                int currentY = getCurrY();

                viewport.pan(viewport.toContentViewDx(currentX - lastX), viewport.toContentViewDy(currentY - lastY));

                lastX = currentX;
                lastY = currentY;

                ViewCompat.postInvalidateOnAnimation(GanttView.this);
            }
        }

        void startFling(int velocityX, int velocityY) {
            forceFinished(true);

            // X starts at 0 and has no real bounds, while Y starts at the viewport top so the
            // vertical limits of 0 and maxBottom minus screen height stop the fling at the content
            // edges.
            lastX = 0;
            lastY = (int) viewport.getTop();

            // Both velocities are clamped to ±7000, and they are negated because content moves
            // against the finger.
            if (Math.abs(velocityX) > 7000)
                velocityX = velocityX < 0 ? -7000 : 7000;
            if (Math.abs(velocityY) > 7000)
                velocityY = velocityY < 0 ? -7000 : 7000;

            fling(
                    0, lastY,   // start
                    -velocityX, -velocityY, // velocities
                    Integer.MIN_VALUE, Integer.MAX_VALUE, 0,
                    (int) (viewport.getMaxBottom() - viewport.mScreenViewRect.height()));

            ViewCompat.postInvalidateOnAnimation(GanttView.this);
        }
    }

    private class ChartGestureHandler implements ChartTouchListener.TouchCallback {

        private boolean panning;

        @Override
        public void onZoomSnap(boolean zoomIn) {
            // A fling on the zoom control moves exactly one level.
            AnalyticsEvent.PLAN_GANT_ZOOM.withInfo("Fling").send();
            GanttView.applyZoomLevel(GanttView.this, getZoomLevel(GanttView.this).step(zoomIn));
        }

        @Override
        public void onSettle() {
            AnalyticsEvent.PLAN_GANT_ZOOM.withInfo("Pinch").send();
            // After a pinch ends, the view snaps to the level nearest the current pixels per day.
            GanttView.applyZoomLevel(GanttView.this, getZoomLevel(GanttView.this).zoomForViewport(getViewport(GanttView.this)));
        }

        @Override
        public void onPanned(float distanceX, float distanceY) {
            // Pans are ignored while rows are animating, so the captured layout is not disturbed;
            // the listener must already be set, since it is called without a check.
            if (getLayoutManager(GanttView.this).isAnimating()) return;
            getViewport(GanttView.this).pan(getViewport(GanttView.this).toContentViewDx(distanceX), getViewport(GanttView.this).toContentViewDy(distanceY));

            getViewListener(GanttView.this).onChartChanged();
        }

        @Override
        public void onInteractionStart() {
            panning = true;
        }

        @Override
        public void onInteractionEnd() {
            panning = false;
        }

        @Override
        public void onZoom(float scaleFactor, float pivotX) {
            if (getLayoutManager(GanttView.this).isAnimating()) return;

            if (getZoomLevel(GanttView.this) == ZoomLevel.YEAR) {
                // At YEAR the pinch is amplified: the scale's deviation from 1 is multiplied by
                // 2.1, so 0.9 becomes 0.79.
                scaleFactor += (scaleFactor - 1f) * 1.1f;

                // Stop zooming out once a day would be narrower than 0.45 pixels on screen.
                final double v1 = getViewport(GanttView.this).getWidth() / TimeUnit.DAYS.toMillis(1);
                final double pix = getViewport(GanttView.this).mScreenViewRect.width() / v1;
                // The check uses the width from before this zoom, so one more step can go a little
                // below 0.45 pixels per day.
                if (pix < 0.45) return;
            }
            getViewport(GanttView.this).zoom(scaleFactor, pivotX);
            // Only the timeline follows the live zoom; the stored level changes when onSettle
            // runs.
            getTimeLine(GanttView.this).setZoomLevel(getZoomLevel(GanttView.this).zoomForViewport(getViewport(GanttView.this)));
        }

        @Override
        public void onFling2(float velocityX, float velocityY) {
            if (getLayoutManager(GanttView.this).isAnimating()) return;

            getScroller(GanttView.this).startFling((int) velocityX, (int) velocityY);
        }

        @Override
        public void onDown2() {
            // A new touch down stops any running fling.
            getScroller(GanttView.this).forceFinished(true);
        }

        @Override
        public void onItemTapped(Row.TappedItem item, Planlet planlet) {
            if (getLayoutManager(GanttView.this).isAnimating()) return;

            switch (item) {
                case BAR:
                    getViewListener(GanttView.this).onPlanletSelected(planlet.getPlanlet());
                    break;
                case ARROW:
                    AnalyticsEvent.PLAN_GANTT_COLLAPSE_EXPAND.track();
                    String id = String.valueOf(planlet.getId());
                    // remove returns false when the id is absent, so the id is added instead,
                    // toggling its membership.
                    if (!getExpandedIds(GanttView.this).remove(id)) getExpandedIds(GanttView.this).add(id);
                    AppPreferences.Companion.requireInstance().setGanttPlanletExpanded(PPApplication.getCurrentProject().getId(), getExpandedIds(GanttView.this));
                    // The layout is captured before expansion changes so the animator can move
                    // rows to their new places; maxBottom is then recomputed because the set of
                    // visible rows has changed.
                    getLayoutManager(GanttView.this).capture(getPlanlets(GanttView.this), getDependencyLines(GanttView.this));
                    planlet.setExpanded(!planlet.isExpanded());
                    getViewport(GanttView.this).setMaxBottom(computeMaxBottom(GanttView.this));
                    break;
            }
        }

        /**
         * canScrollVertically reads this, so upward scrolling stays with the chart during a touch
         * interaction.
         */
        boolean isPanning() {
            return panning;
        }
    }

    /**
     * Callbacks for a tap on a row's bar and for each pan the user makes.
     */
    public interface GanttViewListener {

        void onPlanletSelected(com.telrirex.octopi.data.Planlet planlet);

        void onChartChanged();
    }

}
