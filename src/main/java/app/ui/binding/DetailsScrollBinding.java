/*
 * Binds the scrolling details layout by resolving its segment views, inner LinearLayout and
 * NestedScrollView root into final public fields. inflate creates the view tree and delegates to
 * bind, which checks each id in order and throws a NullPointerException naming the first one that
 * is absent. All fields are assigned once, in the private constructor, only after every lookup has
 * succeeded.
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

public final class DetailsScrollBinding {
  /**
   * Shares its instance with contentScrollView. getRoot returns it with the root's concrete type.
   */
  private final NestedScrollView rootView;

  public final TextSegment firstSegment;

  public final ExpandableTextSegment expandableSegment;

  public final LinearLayout layout;

  public final NestedScrollView contentScrollView;

  public final TextSegment secondSegment;

  public final TextSegment thirdSegment;

  public final TextSegment fourthSegment;

  public final TextSegment fifthSegment;

  private DetailsScrollBinding(NestedScrollView rootView,
      TextSegment firstSegment, ExpandableTextSegment expandableSegment,
      LinearLayout layout, NestedScrollView contentScrollView,
      TextSegment secondSegment, TextSegment thirdSegment,
      TextSegment fourthSegment, TextSegment fifthSegment) {
    this.rootView = rootView;
    this.firstSegment = firstSegment;
    this.expandableSegment = expandableSegment;
    this.layout = layout;
    this.contentScrollView = contentScrollView;
    this.secondSegment = secondSegment;
    this.thirdSegment = thirdSegment;
    this.fourthSegment = fourthSegment;
    this.fifthSegment = fifthSegment;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The inflater never attaches the view itself. Attachment happens through addView only when
   * attachToRoot is true, and a null parent in that case makes addView fail.
   */
  public static DetailsScrollBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.details_scroll, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in the order first_segment, expandable_segment, layout, second_segment
   * through fifth_segment. Each one overwrites id before searching, so the failure path always
   * reports the id that was being sought.
   */
  public static DetailsScrollBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.first_segment;
      TextSegment firstSegment = (TextSegment) ViewFinder.findChildViewById(rootView, id);
      if (firstSegment == null) {
        break missingId;
      }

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

      // The root is cast here, between the layout and second_segment lookups. A root that is not a
      // NestedScrollView therefore throws ClassCastException before the remaining four segments
      // are checked.
      NestedScrollView contentScrollView = (NestedScrollView) rootView;

      id = R.id.second_segment;
      TextSegment secondSegment = (TextSegment) ViewFinder.findChildViewById(rootView, id);
      if (secondSegment == null) {
        break missingId;
      }

      id = R.id.third_segment;
      TextSegment thirdSegment = (TextSegment) ViewFinder.findChildViewById(rootView, id);
      if (thirdSegment == null) {
        break missingId;
      }

      id = R.id.fourth_segment;
      TextSegment fourthSegment = (TextSegment) ViewFinder.findChildViewById(rootView, id);
      if (fourthSegment == null) {
        break missingId;
      }

      id = R.id.fifth_segment;
      TextSegment fifthSegment = (TextSegment) ViewFinder.findChildViewById(rootView, id);
      if (fifthSegment == null) {
        break missingId;
      }

      // Both rootView and contentScrollView receive the same root object.
      return new DetailsScrollBinding((NestedScrollView) rootView, firstSegment, expandableSegment,
          layout, contentScrollView, secondSegment, thirdSegment, fourthSegment, fifthSegment);
    }
    // For example, when fourth_segment is absent, the break leaves id at R.id.fourth_segment, and
    // that resource's full name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
