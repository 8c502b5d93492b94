/*
 * Connects the checkable_rounded_row layout, rooted at a FrameLayout, to a caption, a checkbox, an
 * icon, a rounded profile image and a second text view. inflate creates the layout and passes its
 * root to bind. bind resolves the five children in a fixed order and constructs the holder only
 * when all are present; otherwise it throws, naming the first id it failed to find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telrirex.octopi.R;

public final class CheckableRoundedRowBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final CheckBox optionCheckbox;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final RoundedImageView profileImage;

  @NonNull
  public final TextView textView;

  private CheckableRoundedRowBinding(@NonNull final FrameLayout rootView,
      @NonNull final TextView labelText, @NonNull final CheckBox optionCheckbox,
      @NonNull final ImageView optionIcon, @NonNull final RoundedImageView profileImage,
      @NonNull final TextView textView) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.optionCheckbox = optionCheckbox;
    this.optionIcon = optionIcon;
    this.profileImage = profileImage;
    this.textView = textView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableRoundedRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkable_rounded_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableRoundedRowBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The labelText field is filled from the option_caption id, so the field name and the layout
      // id differ. Renaming either side means changing this lookup.
      id = R.id.option_caption;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.option_checkbox;
      CheckBox optionCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (optionCheckbox == null) {
        break missingId;
      }

      id = R.id.option_icon;
      ImageView optionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.profile_image;
      RoundedImageView profileImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a FrameLayout,
      // even when every child was found.
      return new CheckableRoundedRowBinding((FrameLayout) rootView, labelText, optionCheckbox,
          optionIcon, profileImage, textView);
    }
    // getResourceName turns the integer id into its package:type/entry name. For example, a
    // missing checkbox gives a message ending in id/option_checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
