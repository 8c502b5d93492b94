/*
 * Binds a list screen whose root is a pull-to-refresh layout wrapping a container and a
 * RecyclerView. inflate creates the layout and passes it to bind, which requires both children and
 * reuses the root as the swipeRefresh field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;

public final class SwipeRefreshListBinding {
  private final PPSwipeRefreshLayout rootView;

  public final LinearLayout listContainer;

  public final RecyclerView recyclerView;

  /**
   * The same object as rootView, which getRootView also returns.
   */
  public final PPSwipeRefreshLayout swipeRefresh;

  private SwipeRefreshListBinding(PPSwipeRefreshLayout rootView, LinearLayout listContainer,
      RecyclerView recyclerView, PPSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public PPSwipeRefreshLayout getRootView() {
    return rootView;
  }

  public static SwipeRefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given to the inflater without attaching; the root joins the parent only
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.swipe_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SwipeRefreshListBinding bind(View rootView) {
    int id;
    // A failed lookup leaves the block with the id of the missing view.
    missingId: {
      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view_2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a wrong root type surfaces as ClassCastException
      // only when both children exist.
      PPSwipeRefreshLayout swipeRefresh = (PPSwipeRefreshLayout) rootView;

      return new SwipeRefreshListBinding((PPSwipeRefreshLayout) rootView, listContainer,
          recyclerView, swipeRefresh);
    }
    // Reached only by a break, with id at list_container or recycler_view_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
