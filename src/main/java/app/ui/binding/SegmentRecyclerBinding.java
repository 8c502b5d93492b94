package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment;

import viewutil.ViewFinder;

/**
 * Binds a LinearLayout holding one TextSegment and a RecyclerView into final fields. The inflate
 * methods inflate the layout and pass the root to bind, which throws naming the first id that has
 * no matching child.
 */
public final class SegmentRecyclerBinding {
  private final LinearLayout rootView;

  public final TextSegment segment;

  public final RecyclerView recyclerView;

  private SegmentRecyclerBinding(LinearLayout rootView, TextSegment segment,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.segment = segment;
    this.recyclerView = recyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A shorthand for inflating with no parent and no attachment. The root is then created without
   * layout parameters from a parent.
   */
  public static SegmentRecyclerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because inflate is always called with false, attachment happens only through the explicit
   * addView, which needs a non-null parent.
   */
  public static SegmentRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.segment_recycler, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up segment and then recycler_view. The LinearLayout cast of the root runs only once both
   * have been found.
   */
  public static SegmentRecyclerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.segment;
      TextSegment segment = (TextSegment) ViewFinder.findChildViewById(rootView, id);
      if (segment == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SegmentRecyclerBinding((LinearLayout) rootView, segment, recyclerView);
    }
    // For example, if recycler_view is absent, id holds R.id.recycler_view, which is the name the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
