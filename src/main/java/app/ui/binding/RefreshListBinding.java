/*
 * Inflates or wraps a swipe-refresh layout that contains one RecyclerView, exposing the list child
 * and the root again as refresh. bind finds the list by ID and throws naming it if absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;

import viewutil.ViewFinder;

public final class RefreshListBinding {
  private final PPSwipeRefreshLayout rootView;

  public final RecyclerView list;

  /**
   * Same instance as rootView and as the value getRoot returns.
   */
  public final PPSwipeRefreshLayout refresh;

  private RefreshListBinding(PPSwipeRefreshLayout rootView,
      RecyclerView list, PPSwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.list = list;
    this.refresh = refresh;
  }

  public PPSwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static RefreshListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recycler_view_with_swipe_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewFinder.findChild(rootView, R.id.list);
      if (list == null) {
        break missingId;
      }

      // The root is cast after the list lookup, so a missing list is reported before a wrong root
      // type could fail with ClassCastException.
      PPSwipeRefreshLayout refresh = (PPSwipeRefreshLayout) rootView;

      return new RefreshListBinding((PPSwipeRefreshLayout) rootView, list, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
