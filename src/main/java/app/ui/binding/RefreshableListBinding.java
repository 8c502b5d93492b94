package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;

import viewutil.ViewFinder;

/**
 * This class holds a {@link View} with its required child views bound to fields.
 */
public final class RefreshableListBinding {
    private final FrameLayout rootView;

    public final LinearLayout header;

    public final TextView emptyText;

    public final FrameLayout container;

    public final RecyclerView recyclerView;

    public final PPSwipeRefreshLayout refreshLayout;

    private RefreshableListBinding(FrameLayout rootView, LinearLayout header, TextView emptyText,
                                   FrameLayout container, RecyclerView recyclerView, PPSwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.header = header;
        this.emptyText = emptyText;
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout into a new RefreshableListBinding, adding it to parent when attachToParent is set
     */
    public static RefreshableListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent for layout params but is never attached by the
        // inflater itself.
        View root = inflater.inflate(R.layout.refreshable_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind passed View to RefreshableListBinding by finding each child view and bind to a field
     */
    public static RefreshableListBinding bind(View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Lookups run in field order, and the first missing view ends the block with its id kept
        // for the error.
        missingId:
        {
            id = R.id.header;
            LinearLayout header = ViewFinder.findView(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewFinder.findView(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The root view itself serves as the container.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findView(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            PPSwipeRefreshLayout refreshLayout = ViewFinder.findView(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // container is passed twice, once as the root and once as the container field, so both
            // fields refer to the same view.
            return new RefreshableListBinding(container, header, emptyText, container, recyclerView,
                    refreshLayout);
        }
        // Reached only through a break, and id then holds the id of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
