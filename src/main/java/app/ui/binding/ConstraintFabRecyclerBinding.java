/*
 * Binds the constraint_fab_recycler layout, whose ConstraintLayout root must hold seven
 * descendants: a PPFloatingActionButton, a FrameLayout, a RecyclerView, a LinearLayout, two
 * TextViews and a PPSwipeRefreshLayout. inflate creates the tree and passes it to bind. bind looks
 * up each child by id in a fixed order and builds the holder only if every one is found. Otherwise
 * it throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.PPFloatingActionButton;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;

public final class ConstraintFabRecyclerBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PPFloatingActionButton fabButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * The refresh layout and the recycler are found independently. bind does not check how they are
   * nested, only that both exist somewhere under the root.
   */
  @NonNull
  public final PPSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView footerText;

  private ConstraintFabRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PPFloatingActionButton fabButton, @NonNull FrameLayout contentFrame,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout emptyLayout,
      @NonNull TextView emptyText, @NonNull PPSwipeRefreshLayout refreshLayout,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.fabButton = fabButton;
    this.contentFrame = contentFrame;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.refreshLayout = refreshLayout;
    this.footerText = footerText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintFabRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; nothing is
    // attached during inflation.
    View root = inflater.inflate(R.layout.constraint_fab_recycler, parent, false);
    // When attachToParent is true, the root is appended as the parent's last child before binding;
    // the returned holder is the same either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintFabRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the failing id in place for the error
    // message after the block.
    missingId: {
      id = R.id.fab;
      // findChildViewById searches below the root, not the root itself. A view found under fab
      // that is not a PPFloatingActionButton fails the unchecked assignment with
      // ClassCastException.
      PPFloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      PPSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; casting the root throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ConstraintFabRecyclerBinding((ConstraintLayout) rootView, fabButton, contentFrame,
          recyclerView, emptyLayout, emptyText, refreshLayout, footerText);
    }
    // For example, if list is present but layout_empty is not, id holds R.id.layout_empty at the
    // break and the message ends with that resource name. The views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
