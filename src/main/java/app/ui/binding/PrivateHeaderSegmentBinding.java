package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.details_pane.PrivateHeaderSegment;

/**
 * Binding for a layout whose root is itself the PrivateHeaderSegment, so root and segment are the
 * same object.
 */
public final class PrivateHeaderSegmentBinding {
    private final PrivateHeaderSegment rootView;

    public final PrivateHeaderSegment segment;

    private PrivateHeaderSegmentBinding(PrivateHeaderSegment rootView, PrivateHeaderSegment segment) {
        this.rootView = rootView;
        this.segment = segment;
    }

    public PrivateHeaderSegment getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout resource and returns the binding for easier access
     *
     * @param inflater layout inflater
     * @param parent parent view, may be null
     * @param attachToParent whether to attach to parent
     * @return binding
     */
    public static PrivateHeaderSegmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the view gets the parent's layout params without
        // being added; it is added below only when asked, and parent must be non-null then.
        var view = inflater.inflate(R.layout.private_header_segment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the view for easier access
     *
     * @param rootView view
     * @return binding
     */
    public static PrivateHeaderSegmentBinding bind(View rootView) {
        // Checked explicitly because there is no child lookup here that would otherwise reject a
        // null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same root is passed twice; a root of any other type fails with ClassCastException.
        return new PrivateHeaderSegmentBinding((PrivateHeaderSegment) rootView, (PrivateHeaderSegment) rootView);
    }
}
