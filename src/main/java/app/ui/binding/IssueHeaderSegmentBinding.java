package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.details_pane.IssueHeaderSegment;

/**
 * Root and segment are the same IssueHeaderSegment instance.
 */
public final class IssueHeaderSegmentBinding {
    private final IssueHeaderSegment rootView;

    public final IssueHeaderSegment segment;

    private IssueHeaderSegmentBinding(IssueHeaderSegment rootView, IssueHeaderSegment segment) {
        this.rootView = rootView;
        this.segment = segment;
    }

    public IssueHeaderSegment getRoot() {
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
    public static IssueHeaderSegmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached to take layout params from parent, then added only when attachToParent
        // is true, which needs a non-null parent.
        var view = inflater.inflate(R.layout.issue_header_segment, parent, false);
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
    public static IssueHeaderSegmentBinding bind(View rootView) {
        // Explicit null check because no child lookup runs that would catch a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type fails this cast with ClassCastException.
        return new IssueHeaderSegmentBinding((IssueHeaderSegment) rootView, (IssueHeaderSegment) rootView);
    }
}
