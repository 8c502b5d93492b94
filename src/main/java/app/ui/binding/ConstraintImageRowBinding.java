/*
 * Gives typed access to the constraint_image_row layout, rooted at a ConstraintLayout: a date
 * area, a header action icon and text, a FrameLayout for date actions, and a date text. The static
 * inflate method inflates the layout and forwards the root to bind. bind resolves each child by id
 * in declaration order and either builds the holder with all five references or throws an
 * exception naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;

public final class ConstraintImageRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so any widget type carrying the date_area id satisfies this binding.
   */
  @NonNull
  public final View dateArea;

  @NonNull
  public final ImageView headerActionIcon;

  @NonNull
  public final TextView headerActionText;

  @NonNull
  public final FrameLayout layoutDateActions;

  @NonNull
  public final TextView textDate;

  private ConstraintImageRowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View dateArea, @NonNull final ImageView headerActionIcon,
      @NonNull final TextView headerActionText, @NonNull final FrameLayout layoutDateActions,
      @NonNull final TextView textDate) {
    this.rootView = rootView;
    this.dateArea = dateArea;
    this.headerActionIcon = headerActionIcon;
    this.headerActionText = headerActionText;
    this.layoutDateActions = layoutDateActions;
    this.textDate = textDate;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintImageRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent goes to the inflater only so that layout params can be derived from it.
    // Attachment happens through addView when attachToParent is true, and bind runs afterwards
    // either way.
    View root = inflater.inflate(R.layout.constraint_image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintImageRowBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.date_area;
      View dateArea = ViewBindings.findChildViewById(rootView, id);
      if (dateArea == null) {
        break missingId;
      }

      id = R.id.header_action_icon;
      ImageView headerActionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerActionIcon == null) {
        break missingId;
      }

      id = R.id.header_action_text;
      TextView headerActionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerActionText == null) {
        break missingId;
      }

      id = R.id.layout_date_actions;
      FrameLayout layoutDateActions = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDateActions == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // Reaching this return means all five lookups succeeded. The only remaining failure is the
      // cast of rootView, which requires the passed view to be a ConstraintLayout.
      return new ConstraintImageRowBinding((ConstraintLayout) rootView, dateArea, headerActionIcon,
          headerActionText, layoutDateActions, textDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
