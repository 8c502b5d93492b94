/*
 * Holds typed references to the views of an issue details row whose root is a ConstraintLayout.
 * Only bind is offered, so callers pass a view that already exists. bind looks up nine children by
 * ID in a fixed order, then either returns a binding holding all of them or throws, naming the
 * first one that was not found. The root is stored twice: as the private root and as
 * containerLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

public final class IssueDetailsRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView valueText;

  private IssueDetailsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailText, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView footerText, @NonNull TextView headerText, @NonNull TextView labelText,
      @NonNull View dividerView, @NonNull TextView statusText, @NonNull View separatorView,
      @NonNull TextView valueText, @NonNull ImageView actionImage) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.actionImage = actionImage;
    this.detailText = detailText;
    this.footerText = footerText;
    this.headerText = headerText;
    this.labelText = labelText;
    this.statusText = statusText;
    this.dividerView = dividerView;
    this.separatorView = separatorView;
    this.valueText = valueText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueDetailsRowBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup. When a lookup returns null and control breaks out of the
    // labeled block, id therefore still names the view that failed.
    int id;
    missingId: {
      id = R.id.detail_text;
      TextView detailText = ViewFinder.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // containerLayout is the root itself cast, not a child lookup. A root of another type fails
      // here with ClassCastException rather than with the missing-view message.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.footer_text;
      TextView footerText = ViewFinder.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewFinder.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewFinder.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View dividerView = ViewFinder.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.issue_status_text;
      TextView statusText = ViewFinder.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View separatorView = ViewFinder.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewFinder.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.action_image;
      ImageView actionImage = ViewFinder.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The constructor's parameter order
      // differs from the field order, so arguments must follow the parameter list.
      return new IssueDetailsRowBinding((ConstraintLayout) rootView, detailText, containerLayout,
          footerText, headerText, labelText, dividerView, statusText, separatorView, valueText,
          actionImage);
    }
    // Example: with detail_text present but footer_text absent, the second check breaks out. id
    // still holds footer_text's ID, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
