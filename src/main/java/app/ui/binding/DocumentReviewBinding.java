/*
 * Binds the document review layout, a NestedScrollView holding text segments, two expandable
 * segments, two LinearLayouts and five review step segments, into final public fields. inflate
 * inflates the layout and passes the root to bind. bind resolves each child by id in a fixed
 * order, casts it to its declared class, and stops at the first missing view with a
 * NullPointerException that names it. Once built, the binding only holds references; it neither
 * creates nor changes views beyond what inflate attaches.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.documents.review.DocumentReviewStepSegment;
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment;
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment;

import viewutil.ViewFinder;

public final class DocumentReviewBinding {
  /**
   * The same object as scrollView. It is private, so callers reach it through getRoot.
   */
  private final NestedScrollView rootView;

  public final ExpandableTextSegment expandableSegment;

  public final LinearLayout layout;

  public final NestedScrollView scrollView;

  public final TextSegment segment1;

  public final TextSegment segment2;

  public final TextSegment segment3;

  public final ExpandableTextSegment expandableSegment2;

  public final LinearLayout layout2;

  public final DocumentReviewStepSegment reviewStep1;

  public final DocumentReviewStepSegment reviewStep2;

  public final DocumentReviewStepSegment reviewStep3;

  public final DocumentReviewStepSegment reviewStep4;

  public final DocumentReviewStepSegment reviewStep5;

  /**
   * Receives only non-null views, because bind calls it solely after every lookup has passed its
   * null check.
   */
  private DocumentReviewBinding(NestedScrollView rootView,
      ExpandableTextSegment expandableSegment, LinearLayout layout,
      NestedScrollView scrollView, TextSegment segment1,
      TextSegment segment2, TextSegment segment3,
      ExpandableTextSegment expandableSegment2, LinearLayout layout2,
      DocumentReviewStepSegment reviewStep1,
      DocumentReviewStepSegment reviewStep2,
      DocumentReviewStepSegment reviewStep3,
      DocumentReviewStepSegment reviewStep4,
      DocumentReviewStepSegment reviewStep5) {
    this.rootView = rootView;
    this.expandableSegment = expandableSegment;
    this.layout = layout;
    this.scrollView = scrollView;
    this.segment1 = segment1;
    this.segment2 = segment2;
    this.segment3 = segment3;
    this.expandableSegment2 = expandableSegment2;
    this.layout2 = layout2;
    this.reviewStep1 = reviewStep1;
    this.reviewStep2 = reviewStep2;
    this.reviewStep3 = reviewStep3;
    this.reviewStep4 = reviewStep4;
    this.reviewStep5 = reviewStep5;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Parent is used only for layout parameters during inflation. Adding the root to parent is done
   * explicitly afterwards, so attachToRoot true requires a non-null parent.
   */
  public static DocumentReviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.document_review, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Thirteen named lookups plus one cast of the root. Before each lookup, id is set to the id
   * being searched, so the error path after the labelled block can report exactly which view was
   * missing.
   */
  public static DocumentReviewBinding bind(View rootView) {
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

      // The scroll view is the root itself, not a child. If the root is of another class, this
      // cast throws ClassCastException once the two lookups before it have passed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.segment1;
      TextSegment segment1 = (TextSegment) ViewFinder.findChildViewById(rootView, id);
      if (segment1 == null) {
        break missingId;
      }

      id = R.id.segment2;
      TextSegment segment2 = (TextSegment) ViewFinder.findChildViewById(rootView, id);
      if (segment2 == null) {
        break missingId;
      }

      id = R.id.segment3;
      TextSegment segment3 = (TextSegment) ViewFinder.findChildViewById(rootView, id);
      if (segment3 == null) {
        break missingId;
      }

      id = R.id.expandable_segment2;
      ExpandableTextSegment expandableSegment2 =
          (ExpandableTextSegment) ViewFinder.findChildViewById(rootView, id);
      if (expandableSegment2 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      // The five review steps are looked up one by one, from reviewStep1 to reviewStep5. If
      // several are absent, only the lowest-numbered one is reported, because the first null
      // breaks out.
      id = R.id.reviewStep1;
      DocumentReviewStepSegment reviewStep1 =
          (DocumentReviewStepSegment) ViewFinder.findChildViewById(rootView, id);
      if (reviewStep1 == null) {
        break missingId;
      }

      id = R.id.reviewStep2;
      DocumentReviewStepSegment reviewStep2 =
          (DocumentReviewStepSegment) ViewFinder.findChildViewById(rootView, id);
      if (reviewStep2 == null) {
        break missingId;
      }

      id = R.id.reviewStep3;
      DocumentReviewStepSegment reviewStep3 =
          (DocumentReviewStepSegment) ViewFinder.findChildViewById(rootView, id);
      if (reviewStep3 == null) {
        break missingId;
      }

      id = R.id.reviewStep4;
      DocumentReviewStepSegment reviewStep4 =
          (DocumentReviewStepSegment) ViewFinder.findChildViewById(rootView, id);
      if (reviewStep4 == null) {
        break missingId;
      }

      id = R.id.reviewStep5;
      DocumentReviewStepSegment reviewStep5 =
          (DocumentReviewStepSegment) ViewFinder.findChildViewById(rootView, id);
      if (reviewStep5 == null) {
        break missingId;
      }

      // rootView is passed both as the private root and as scrollView, so the two fields refer to
      // one object.
      return new DocumentReviewBinding((NestedScrollView) rootView, expandableSegment, layout,
          scrollView, segment1, segment2, segment3, expandableSegment2, layout2, reviewStep1,
          reviewStep2, reviewStep3, reviewStep4, reviewStep5);
    }
    // For example, if reviewStep3 is null, id was last set to R.id.reviewStep3, so the thrown
    // message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
