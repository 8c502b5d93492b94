/*
 * Binds the constraint_rounded_image layout: a ConstraintLayout root holding a RoundedImageView
 * and two TextViews. inflate creates the tree and calls bind. bind finds the three children by id
 * and fails with NullPointerException naming the first one absent.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.telrirex.octopi.R;

public final class ConstraintRoundedImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under rounded_image. The field is typed as the library RoundedImageView, so a plain
   * ImageView with that id fails the assignment with ClassCastException.
   */
  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ConstraintRoundedImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView roundedImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.roundedImage = roundedImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintRoundedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; the optional add
    // happens next.
    View root = inflater.inflate(R.layout.constraint_rounded_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintRoundedImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rounded_image;
      RoundedImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }

      // titleText is looked up under name_text; the id, not the field name, is what must match the
      // layout.
      id = R.id.name_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new ConstraintRoundedImageBinding((ConstraintLayout) rootView, roundedImage,
          titleText, subtitleText);
    }
    // Only a break reaches here, with id holding the first missing view's id, which is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
