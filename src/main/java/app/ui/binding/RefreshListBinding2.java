/*
 * Binds a list screen built on a FrameLayout root: a LinearLayout and RelativeLayout, an image
 * with title and subtitle texts, a RecyclerView, and a PPSwipeRefreshLayout. inflate inflates the
 * layout and passes the root to bind. bind resolves the seven children in the order shown, casting
 * each one. It throws a NullPointerException naming the first missing id, or returns a binding
 * whose final fields never change. The root is cast to FrameLayout only when the binding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;

import viewutil.ViewFinder;

public final class RefreshListBinding2 {
  private final FrameLayout rootView;

  public final LinearLayout layout;

  public final RelativeLayout relativeLayout;

  public final ImageView imageView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final RecyclerView recyclerView;

  public final PPSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Receives only non-null children, because bind calls it solely after all seven lookups have
   * succeeded.
   */
  private RefreshListBinding2(FrameLayout rootView, LinearLayout layout,
      RelativeLayout relativeLayout, ImageView imageView,
      TextView titleText, TextView subtitleText,
      RecyclerView recyclerView, PPSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.layout = layout;
    this.relativeLayout = relativeLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches the view by itself. The root is added to parent only when
   * attachToRoot is true, so a null parent with attachToRoot true makes addView fail.
   */
  public static RefreshListBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.refresh_list, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id before its search, which lets the shared error path report the exact view
   * that was absent. A view found under an id but of a different class throws ClassCastException
   * at its cast, not the missing-view exception.
   */
  public static RefreshListBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.list_layout;
      LinearLayout layout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.list_title_text;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.list_subtitle_text;
      TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The swipe refresh layout is checked last. If it alone is missing, the other six views have
      // still been found but are discarded, and no binding is returned.
      id = R.id.swipe_refresh_layout;
      PPSwipeRefreshLayout swipeRefreshLayout =
          (PPSwipeRefreshLayout) ViewFinder.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast, after every child lookup has passed.
      return new RefreshListBinding2((FrameLayout) rootView, layout, relativeLayout, imageView,
          titleText, subtitleText, recyclerView, swipeRefreshLayout);
    }
    // For example, a null list_recycler_view leaves id at R.id.list_recycler_view, and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
