/*
 * Binds the frame_rounded_image layout, a FrameLayout root holding a RoundedImageView and a
 * TextView. inflate builds the tree and calls bind. bind finds both children by id and builds the
 * holder, or throws NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telrirex.octopi.R;

public final class FrameRoundedImageBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final TextView labelText;

  private FrameRoundedImageBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView roundedImage, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.roundedImage = roundedImage;
    this.labelText = labelText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameRoundedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent shapes the root's layout params without receiving
    // it yet.
    View root = inflater.inflate(R.layout.frame_rounded_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameRoundedImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break hands the missing id to the exception after the
    // block.
    missingId: {
      id = R.id.frame_image;
      // The image is found under frame_image and must be a RoundedImageView or subclass, else the
      // unchecked assignment throws ClassCastException.
      RoundedImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Reached only when both views were found; the root cast fails with ClassCastException
      // unless the root is a FrameLayout.
      return new FrameRoundedImageBinding((FrameLayout) rootView, roundedImage, labelText);
    }
    // Converts the id left by the break to its resource name, for example one ending in
    // id/label_text when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
