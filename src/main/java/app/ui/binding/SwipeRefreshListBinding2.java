/*
 * Binds the swipe_refresh_list layout: a PPSwipeRefreshLayout root around a LinearLayout under
 * R.id.empty_layout and a RecyclerView under R.id.recycler_view. inflate builds the tree and
 * passes it to bind. bind finds the two children by id and stores them with the root, which is
 * also exposed as swipeRefresh.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;

import viewutil.ViewFinder;

public final class SwipeRefreshListBinding2 {
    /**
     * Same object as swipeRefresh; both are the rootView passed to bind.
     */
    private final PPSwipeRefreshLayout root;

    public final LinearLayout emptyLayout;

    public final RecyclerView recyclerView;

    public final PPSwipeRefreshLayout swipeRefresh;

    private SwipeRefreshListBinding2(PPSwipeRefreshLayout root, LinearLayout emptyLayout,
            RecyclerView recyclerView, PPSwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    public PPSwipeRefreshLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching so the parent only lends layout parameters; when attachToParent
     * is true a null parent fails at addView.
     */
    public static SwipeRefreshListBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.swipe_refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * emptyLayout is checked before recyclerView, so with both missing the message names
     * empty_layout. The root cast happens only after both lookups succeed, so a wrong root type
     * then surfaces as ClassCastException.
     */
    public static SwipeRefreshListBinding2 bind(View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.empty_layout;
            LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            PPSwipeRefreshLayout swipeRefresh = (PPSwipeRefreshLayout) rootView;

            return new SwipeRefreshListBinding2((PPSwipeRefreshLayout) rootView, emptyLayout,
                    recyclerView, swipeRefresh);
        }
        // id holds the id whose lookup returned null, turned into a package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
