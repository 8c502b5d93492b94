/*
 * Binds a list screen whose root is a FrameLayout. It exposes a RecyclerView, an add button, an
 * empty-state group with text and icon, an inner FrameLayout and a PPSwipeRefreshLayout. inflate
 * builds the tree from R.layout.list_layout, optionally adds it to a parent, and passes the root
 * to bind. bind looks up the seven children in a fixed order and throws with the name of the first
 * one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.PPFloatingActionButton;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;

public final class ListLayoutBinding {

    public final PPFloatingActionButton addButton;

    public final ConstraintLayout emptyStateLayout;

    public final TextView emptyText;

    public final ImageView emptyIcon;

    /**
     * Taken from R.id.frame_layout_2 and searched for beneath the root, so it is a separate view
     * from the FrameLayout that getRoot returns.
     */
    public final FrameLayout frameLayout;

    public final RecyclerView recyclerView;

    public final PPSwipeRefreshLayout swipeRefresh;
    private final FrameLayout rootView;
    private ListLayoutBinding(FrameLayout rootView, RecyclerView recyclerView, PPFloatingActionButton addButton, ConstraintLayout emptyStateLayout, TextView emptyText, FrameLayout frameLayout, PPSwipeRefreshLayout swipeRefresh, ImageView emptyIcon) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.addButton = addButton;
        this.emptyStateLayout = emptyStateLayout;
        this.emptyText = emptyText;
        this.frameLayout = frameLayout;
        this.swipeRefresh = swipeRefresh;
        this.emptyIcon = emptyIcon;
    }

    public static ListLayoutBinding bind(View rootView) {
        int id;
        // The RecyclerView is checked first, so a tree without it is rejected before any other id
        // is tried.
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.add_button;
            PPFloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton != null) {
                id = R.id.empty_state_layout;
                ConstraintLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
                if (emptyStateLayout != null) {
                    id = R.id.empty_text;
                    TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                    if (emptyText != null) {
                        id = R.id.frame_layout_2;
                        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                        if (frameLayout != null) {
                            // Bound to R.id.swipe_refresh_2; no id named swipe_refresh is used
                            // here.
                            id = R.id.swipe_refresh_2;
                            PPSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
                            if (swipeRefresh != null) {
                                id = R.id.empty_icon;
                                ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
                                if (emptyIcon != null) {
                                    // Reached only after all seven lookups succeed. The root is
                                    // cast to FrameLayout here, so a root of another class fails
                                    // with a ClassCastException.
                                    return new ListLayoutBinding((FrameLayout) rootView, recyclerView, addButton, emptyStateLayout, emptyText, frameLayout, swipeRefresh, emptyIcon);
                                }
                            }
                        }
                    }
                }
            }
        }
        {
            // id holds the last id tried. For example, if empty_text is absent, the first three
            // lookups succeed and the message names empty_text.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    public static ListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.list_layout;
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the root. When attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the FrameLayout root given to bind.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

}
