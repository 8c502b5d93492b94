/*
 * Binds a small layout made of a NestedScrollView root, an ExpandableTextSegment, a LinearLayout
 * and one TextSegment. inflate inflates the layout and passes the root to bind. bind resolves the
 * children in order and either returns an immutable binding or throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment;
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment;

import viewutil.ViewFinder;

public final class ExpandableSegmentBinding {
  private final NestedScrollView rootView;

  public final ExpandableTextSegment expandableSegment;

  public final LinearLayout layout;

  public final NestedScrollView scrollView;

  public final TextSegment segment;

  private ExpandableSegmentBinding(NestedScrollView rootView,
      ExpandableTextSegment expandableSegment, LinearLayout layout,
      NestedScrollView scrollView, TextSegment segment) {
    this.rootView = rootView;
    this.expandableSegment = expandableSegment;
    this.layout = layout;
    this.scrollView = scrollView;
    this.segment = segment;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The view is always inflated unattached. It is added to parent only when attachToRoot is true,
   * which requires a non-null parent.
   */
  public static ExpandableSegmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.expandable_segment, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is expandable_segment, then layout, then text_segment. The root cast sits between
   * the second and third lookups, so a wrong root class surfaces as ClassCastException before
   * text_segment is checked.
   */
  public static ExpandableSegmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.expandable_segment;
      ExpandableTextSegment expandableSegment =
          (ExpandableTextSegment) ViewFinder.findChildViewById(rootView, id);
      if (expandableSegment == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root doubles as the scroll view, so this field and the private root are the same
      // instance.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.text_segment;
      TextSegment segment = (TextSegment) ViewFinder.findChildViewById(rootView, id);
      if (segment == null) {
        break missingId;
      }

      return new ExpandableSegmentBinding((NestedScrollView) rootView, expandableSegment, layout,
          scrollView, segment);
    }
    // id still holds the failed lookup's value. For example, a missing text_segment yields a
    // message ending with R.id.text_segment's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
