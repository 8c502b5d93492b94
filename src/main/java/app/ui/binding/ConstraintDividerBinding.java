/*
 * Attaches the constraint_divider layout, rooted at a ConstraintLayout, to two text views and
 * three plain View children. bind checks the children one by one in this order: date_area,
 * divider_foot, label_text, second_divider, second_text. Only a full set yields an instance.
 * inflate inflates the layout and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;

public final class ConstraintDividerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerFoot;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView textView;

  private ConstraintDividerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View divider, @NonNull final View dividerFoot,
      @NonNull final TextView labelText, @NonNull final View secondDivider,
      @NonNull final TextView textView) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerFoot = dividerFoot;
    this.labelText = labelText;
    this.secondDivider = secondDivider;
    this.textView = textView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintDividerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    View root = inflater.inflate(R.layout.constraint_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintDividerBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The divider field is resolved through the date_area id. The divider, dividerFoot and
      // secondDivider lookups keep the plain View type, so no cast can fail for them.
      id = R.id.date_area;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_foot;
      View dividerFoot = ViewBindings.findChildViewById(rootView, id);
      if (dividerFoot == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // textView is read from the second_text id, so the field name and the id differ here.
      id = R.id.second_text;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ConstraintDividerBinding((ConstraintLayout) rootView, divider, dividerFoot,
          labelText, secondDivider, textView);
    }
    // Only the first missing id is reported. If both label_text and second_text are absent, the
    // message names label_text, because the block exits at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
