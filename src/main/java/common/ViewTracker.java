package common;

import android.view.View;

import app.support.Logger;

/** Records in the app's log that a view the user can act on has been shown. */
public final class ViewTracker {

    /** The views that are reported. */
    public enum EventType {
        INVITE_MEMBER(analytics.EventType.INVITE_MEMBER);

        private final analytics.EventType type;

        EventType(analytics.EventType type) {
            this.type = type;
        }
    }

    private ViewTracker() { }

    /** Reports the view once it is on screen; a view that is gone or hidden is not reported. */
    public static void trackView(EventType eventType, View view) {
        if (view != null && view.isShown()) {
            Logger.logWithTag("ViewTracker", eventType.type.getLabel() + " view shown");
        }
    }
}
