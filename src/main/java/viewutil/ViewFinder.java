package viewutil;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups used by the generated view bindings.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Finds the view with the id anywhere below rootView, rootView included.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View rootView, int id) {
        return (T) rootView.findViewById(id);
    }

    public static <T extends View> T findChild(View rootView, int id) {
        return findView(rootView, id);
    }

    /**
     * Finds the view with the id below one of rootView's children, skipping rootView itself;
     * null when rootView is no ViewGroup.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
