/*
 * Wraps the details form layout, whose root is a NestedScrollView, in an object that holds typed
 * references to its text segments, expandable segments, inner layout and the scroll view itself.
 * Callers get an instance either from inflate, which builds the layout and passes its root on, or
 * from bind on a view tree that already exists. bind looks up each child in a fixed order and
 * casts it. It then either builds the binding or throws, naming the first id it could not find.
 * Every field is final and set once in the private constructor, so a binding never changes after
 * bind returns.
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

public final class DetailsFormBinding2 {
  /**
   * Same instance as scrollView. It stays private and is exposed only through getRoot, typed to
   * the layout's root class.
   */
  private final NestedScrollView rootView;

  public final ExpandableTextSegment expandableSegment1;

  public final TextSegment segment1;

  public final TextSegment segment2;

  public final TextSegment segment3;

  public final TextSegment segment4;

  public final ExpandableTextSegment expandableSegment2;

  public final ExpandableTextSegment expandableSegment3;

  public final TextSegment segment5;

  public final LinearLayout layout;

  public final TextSegment segment6;

  public final NestedScrollView scrollView;

  public final TextSegment segment7;

  /**
   * Called only from bind after every lookup has returned non-null, so no argument reaching these
   * assignments is null.
   */
  private DetailsFormBinding2(NestedScrollView rootView,
      ExpandableTextSegment expandableSegment1, TextSegment segment1,
      TextSegment segment2, TextSegment segment3, TextSegment segment4,
      ExpandableTextSegment expandableSegment2,
      ExpandableTextSegment expandableSegment3, TextSegment segment5,
      LinearLayout layout, TextSegment segment6,
      NestedScrollView scrollView, TextSegment segment7) {
    this.rootView = rootView;
    this.expandableSegment1 = expandableSegment1;
    this.segment1 = segment1;
    this.segment2 = segment2;
    this.segment3 = segment3;
    this.segment4 = segment4;
    this.expandableSegment2 = expandableSegment2;
    this.expandableSegment3 = expandableSegment3;
    this.segment5 = segment5;
    this.layout = layout;
    this.segment6 = segment6;
    this.scrollView = scrollView;
    this.segment7 = segment7;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters. The root is then
   * added to parent here when asked, which means parent must be non-null whenever attachToRoot is
   * true, or addView fails.
   */
  public static DetailsFormBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.details_form, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id variable always holds the id of the lookup in progress, so a break out of the labelled
   * block leaves it naming the view that was absent. A view found under an id but of another class
   * fails its cast with ClassCastException instead of taking the missing-id path.
   */
  public static DetailsFormBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.expandableSegment1;
      ExpandableTextSegment expandableSegment1 =
          (ExpandableTextSegment) ViewFinder.findChildViewById(rootView, id);
      // A null result counts as a missing view. Breaking here skips every later lookup, so only
      // the first absent id in this order is ever reported.
      if (expandableSegment1 == null) {
        break missingId;
      }

      id = R.id.formSegment1;
      TextSegment segment1 = (TextSegment) ViewFinder.findChildViewById(rootView, id);
      if (segment1 == null) {
        break missingId;
      }

      id = R.id.formSegment2;
      TextSegment segment2 = (TextSegment) ViewFinder.findChildViewById(rootView, id);
      if (segment2 == null) {
        break missingId;
      }

      id = R.id.formSegment3;
      TextSegment segment3 = (TextSegment) ViewFinder.findChildViewById(rootView, id);
      if (segment3 == null) {
        break missingId;
      }

      id = R.id.segment4;
      TextSegment segment4 = (TextSegment) ViewFinder.findChildViewById(rootView, id);
      if (segment4 == null) {
        break missingId;
      }

      id = R.id.expandableSegment2;
      ExpandableTextSegment expandableSegment2 =
          (ExpandableTextSegment) ViewFinder.findChildViewById(rootView, id);
      if (expandableSegment2 == null) {
        break missingId;
      }

      id = R.id.expandableSegment3;
      ExpandableTextSegment expandableSegment3 =
          (ExpandableTextSegment) ViewFinder.findChildViewById(rootView, id);
      if (expandableSegment3 == null) {
        break missingId;
      }

      id = R.id.segment5;
      TextSegment segment5 = (TextSegment) ViewFinder.findChildViewById(rootView, id);
      if (segment5 == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.segment6;
      TextSegment segment6 = (TextSegment) ViewFinder.findChildViewById(rootView, id);
      if (segment6 == null) {
        break missingId;
      }

      // No lookup is made here because the root itself serves as the scroll view. The cast throws
      // ClassCastException if the root is not a NestedScrollView, after the ten lookups before it
      // have already succeeded.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.segment7;
      TextSegment segment7 = (TextSegment) ViewFinder.findChildViewById(rootView, id);
      if (segment7 == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so rootView and scrollView end up as
      // one object.
      return new DetailsFormBinding2((NestedScrollView) rootView, expandableSegment1, segment1,
          segment2, segment3, segment4, expandableSegment2, expandableSegment3, segment5, layout,
          segment6, scrollView, segment7);
    }
    // Reached only through a break. For example, if the segment4 lookup returns null, id still
    // equals R.id.segment4, and the exception message ends with that resource's full name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
