/*
 * Gives typed access to the views of the coordinator_screen layout so callers avoid repeated id
 * lookups. inflate builds the view tree and hands it to bind. bind finds each required child by
 * id, stops at the first one that is absent and throws a NullPointerException naming it. Otherwise
 * it returns an immutable holder whose public fields point at the found views. getRoot returns the
 * CoordinatorLayout root that the layout needs for the cast in bind to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;

/**
 * Binding for the list screen
 */
public final class CoordinatorScreenBinding {
    /**
     * Root of the bound tree, cast from the view passed to bind; a root of any other type fails
     * that cast with a ClassCastException.
     */
    private final CoordinatorLayout rootView;

    public final ConstraintLayout layout;

    public final TextView title;

    public final TextView subtitle;

    public final ImageView icon;

    public final TextView emptyText;

    public final RecyclerView list;

    public final PPSwipeRefreshLayout refreshLayout;

    public final Toolbar toolbar;

    private CoordinatorScreenBinding(CoordinatorLayout rootView, ConstraintLayout layout, TextView title,
            TextView subtitle, ImageView icon, TextView emptyText, RecyclerView list,
            PPSwipeRefreshLayout refreshLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.layout = layout;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.emptyText = emptyText;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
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
    public static CoordinatorScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the returned view is the layout root rather than
        // parent, and attaching is done by hand below; a non-null parent still supplies the layout
        // params.
        var view = inflater.inflate(R.layout.coordinator_screen, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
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
    public static CoordinatorScreenBinding bind(View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception
        int id;
        // Labeled block: a failed lookup breaks out to the throw below with id still holding the
        // missing view's id, while success returns from inside, so the code after the block runs
        // only on failure. Lookups follow field order, so if both title and list are missing, only
        // title is reported.
        missingId: {
            id = R.id.layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            PPSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all eight children were found, so no field of the binding is null.
            return new CoordinatorScreenBinding((CoordinatorLayout) rootView, layout, title, subtitle, icon, emptyText,
                    list, refreshLayout, toolbar);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message; an
        // id it cannot resolve makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
