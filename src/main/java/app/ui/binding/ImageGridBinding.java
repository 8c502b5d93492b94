/*
 * Wraps an existing image-grid view, resolving a ConstraintLayout container, a FrameLayout and
 * five image views numbered 0 to 4. bind checks them in a fixed order and throws for the first
 * absent ID. The constructor then publishes image1 to image4 a second time under spelled-out
 * names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

public final class ImageGridBinding {
  /**
   * Kept as a plain View because bind never casts the root, so any root type is accepted.
   */
  private final View rootView;

  public final ConstraintLayout content;

  public final ImageView image2;

  public final FrameLayout bottomRight;

  public final ImageView image3;

  public final ImageView image4;

  public final ImageView image1;

  public final ImageView image0;

  /** The names the My work list reads its four action images under. */
  public final ImageView imageOne;
  public final ImageView imageTwo;
  public final ImageView imageThree;
  public final ImageView imageFour;

  private ImageGridBinding(View rootView, ConstraintLayout content,
      ImageView image2, FrameLayout bottomRight,
      ImageView image3, ImageView image4, ImageView image1,
      ImageView image0) {
    this.rootView = rootView;
    this.content = content;
    this.image2 = image2;
    this.bottomRight = bottomRight;
    this.image3 = image3;
    this.image4 = image4;
    this.image1 = image1;
    this.image0 = image0;
    // Each alias refers to the same object as its numbered field, so imageOne and image1 are
    // interchangeable, and so on up to imageFour; image0 has no alias.
    this.imageOne = image1;
    this.imageTwo = image2;
    this.imageThree = image3;
    this.imageFour = image4;
  }

  public static ImageGridBinding bind(View rootView) {
    int id;
    missingId: {
      // content comes from the child ID content_2, not from the root, so it has to exist inside
      // the tree.
      id = R.id.content_2;
      ConstraintLayout content = (ConstraintLayout) ViewFinder.findChild(rootView, R.id.content_2);
      if (content == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = (ImageView) ViewFinder.findChild(rootView, R.id.image2);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.bottom_right;
      FrameLayout bottomRight = (FrameLayout) ViewFinder.findChild(rootView, R.id.bottom_right);
      if (bottomRight == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = (ImageView) ViewFinder.findChild(rootView, R.id.image3);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = (ImageView) ViewFinder.findChild(rootView, R.id.image4);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = (ImageView) ViewFinder.findChild(rootView, R.id.image1);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image0;
      ImageView image0 = (ImageView) ViewFinder.findChild(rootView, R.id.image0);
      if (image0 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order, so image1 and
      // image0 are passed last.
      return new ImageGridBinding(rootView, content, image2, bottomRight, image3, image4, image1, image0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
