/*
 * Binds four dot images inside a PinView, which is the root and is also exposed again as pinView.
 * bind looks the dots up in order and throws with the first missing ID's resource name. The root
 * cast comes last.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.app_lock.PinView;

import viewutil.ViewFinder;

public final class PinDotsBinding {
  @NonNull
  private final PinView rootView;

  @NonNull
  public final ImageView dot1Image;

  @NonNull
  public final ImageView dot2Image;

  @NonNull
  public final ImageView dot3Image;

  @NonNull
  public final ImageView dot4Image;

  @NonNull
  public final PinView pinView;

  private PinDotsBinding(@NonNull PinView rootView, @NonNull ImageView dot1Image,
      @NonNull ImageView dot2Image, @NonNull ImageView dot3Image, @NonNull ImageView dot4Image,
      @NonNull PinView pinView) {
    this.rootView = rootView;
    this.dot1Image = dot1Image;
    this.dot2Image = dot2Image;
    this.dot3Image = dot3Image;
    this.dot4Image = dot4Image;
    this.pinView = pinView;
  }

  @NonNull
  public PinView getRoot() {
    return rootView;
  }

  @NonNull
  public static PinDotsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The dots map to IDs offset by one: dot1Image is pin_2 through dot4Image at pin_5. A
      // missing pin_3 is reported as pin_3 even though the field is dot2Image.
      id = R.id.pin_2;
      ImageView dot1Image = ViewFinder.findChildViewById(rootView, id);
      if (dot1Image == null) {
        break missingId;
      }

      id = R.id.pin_3;
      ImageView dot2Image = ViewFinder.findChildViewById(rootView, id);
      if (dot2Image == null) {
        break missingId;
      }

      id = R.id.pin_4;
      ImageView dot3Image = ViewFinder.findChildViewById(rootView, id);
      if (dot3Image == null) {
        break missingId;
      }

      id = R.id.pin_5;
      ImageView dot4Image = ViewFinder.findChildViewById(rootView, id);
      if (dot4Image == null) {
        break missingId;
      }

      // Casting to PinView fails with ClassCastException for any other root. The same object
      // becomes both the private root and the public pinView field.
      PinView pinView = (PinView) rootView;

      return new PinDotsBinding((PinView) rootView, dot1Image, dot2Image, dot3Image, dot4Image,
          pinView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
