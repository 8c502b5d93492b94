/*
 * Turns a stream of scroll deltas into swipe events, tracking the vertical and horizontal axes
 * independently. Each axis accumulates distance in its current direction and restarts at zero when
 * the sign of the delta flips. It notifies the listener once that distance passes the system touch
 * slop and the direction differs from the last one reported on that axis. reset clears both axes
 * between gestures.
 */
package app.support;

import android.content.Context;
import android.view.ViewConfiguration;

public class SwipeDetector {

    public enum SwipeDirection { UP, DOWN, LEFT, RIGHT }

    public interface SwipeListener {
        void onSwipe(SwipeDirection direction);
    }

    private int verticalDistance;
    private int horizontalDistance;
    private SwipeDirection notifiedHorizontal;
    private SwipeDirection notifiedVertical;
    private SwipeDirection horizontalDirection;
    private SwipeDirection verticalDirection;
    private final SwipeListener swipeListener;
    private final int touchSlop;

    public SwipeDetector(Context context, SwipeListener swipeListener) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.swipeListener = swipeListener;
    }

    public void reset() {
        notifiedHorizontal = null;
        notifiedVertical = null;
        verticalDirection = null;
        horizontalDirection = null;
        verticalDistance = 0;
        horizontalDistance = 0;
    }

    public void onScroll(int dx, int dy) {
        if (dy != 0) {
            // A zero delta leaves its axis untouched, so a purely horizontal scroll keeps the
            // vertical state as it was.
            SwipeDirection detectedVerticalDirection = dy < 0 ? SwipeDirection.UP : SwipeDirection.DOWN;
            if (detectedVerticalDirection != verticalDirection) {
                verticalDirection = detectedVerticalDirection;
                verticalDistance = 0;
            }
            verticalDistance += dy;
        }
        if (dx != 0) {
            SwipeDirection detectedHorizontalDirection = dx < 0 ? SwipeDirection.LEFT : SwipeDirection.RIGHT;
            if (detectedHorizontalDirection != horizontalDirection) {
                horizontalDirection = detectedHorizontalDirection;
                horizontalDistance = 0;
            }
            horizontalDistance += dx;
        }

        // Example with slop 8: dy 5 then 5 gives distance 10 and one DOWN event, and further
        // downward scrolling stays silent. dy -3 then -6 switches to UP and reports UP at distance
        // -9. abs handles the negative sums of UP and LEFT. The listener never receives null,
        // since both values start null and reset clears both together.
        if (notifiedVertical != verticalDirection && Math.abs(verticalDistance) > touchSlop) {
            notifiedVertical = verticalDirection;
            swipeListener.onSwipe(verticalDirection);
        }
        if (notifiedHorizontal != horizontalDirection && Math.abs(horizontalDistance) > touchSlop) {
            notifiedHorizontal = horizontalDirection;
            swipeListener.onSwipe(horizontalDirection);
        }
    }
}
