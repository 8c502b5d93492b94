package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * Has no inflate method; bind expects an inflated view whose root is a ConstraintLayout.
 */
public final class ProfileEditBinding {
  private final ConstraintLayout rootView;

  public final RoundedImageView avatar;

  public final ConstraintLayout content;

  public final EditText title;

  public final TextView subtitle;

  public final EditText name;

  public final EditText email;

  public final ImageView image;

  public final ImageView icon;

  private ProfileEditBinding(ConstraintLayout rootView,
      RoundedImageView avatar, ConstraintLayout content,
      EditText title, TextView subtitle, EditText name,
      EditText email, ImageView image, ImageView icon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.title = title;
    this.subtitle = subtitle;
    this.name = name;
    this.email = email;
    this.image = image;
    this.icon = icon;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileEditBinding bind(View rootView) {
    int id;
    missingId: {
      // Every view is required; any null lookup breaks out, and the thrown message names the
      // resource of that id.
      id = R.id.avatar;
      RoundedImageView avatar = (RoundedImageView) ViewFinder.findChild(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      // content is the root, taken between lookups, so a wrong root type fails before title is
      // searched.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.title;
      EditText title = (EditText) ViewFinder.findChild(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewFinder.findChild(rootView, R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = (EditText) ViewFinder.findChild(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = (EditText) ViewFinder.findChild(rootView, R.id.email);
      if (email == null) {
        break missingId;
      }

      id = 2131363372;
      ImageView image = (ImageView) ViewFinder.findChild(rootView, 2131363372);
      if (image == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewFinder.findChild(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      // The root is cast again here; content and rootView hold the same object.
      return new ProfileEditBinding((ConstraintLayout) rootView, avatar, content, title, subtitle, name, email, image, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
