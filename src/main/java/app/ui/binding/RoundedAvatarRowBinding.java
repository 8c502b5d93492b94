/*
 * Builds or wraps an avatar row in a ConstraintLayout: a rounded avatar, an icon, title, subtitle
 * and count texts, and an indicator view. inflate makes the view from rounded_avatar_row and hands
 * it to bind. bind checks six children by ID in order, casts the root and returns the binding, or
 * throws with the first missing ID's resource name. The root is kept twice, privately and as
 * contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telrirex.octopi.R;

import viewutil.ViewFinder;

public final class RoundedAvatarRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View indicatorView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  private RoundedAvatarRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View indicatorView, @NonNull RoundedImageView avatarImage,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView countText,
      @NonNull TextView subtitleText, @NonNull ImageView iconImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.iconImage = iconImage;
    this.indicatorView = indicatorView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedAvatarRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off and adding afterwards keeps one code path for both cases.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.rounded_avatar_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedAvatarRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator_view;
      View indicatorView = ViewFinder.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // The avatar, title, subtitle and icon use row_ prefixed IDs, while indicator_view and
      // count_text do not. These constants must match the layout's IDs exactly.
      id = R.id.row_avatar_image;
      RoundedImageView avatarImage = ViewFinder.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // contentLayout is cast between the avatar and count lookups. A root that is not a
      // ConstraintLayout throws ClassCastException before count_text is ever checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.count_text;
      TextView countText = ViewFinder.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.row_subtitle_text;
      TextView subtitleText = ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.row_icon_image;
      ImageView iconImage = ViewFinder.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.row_title_text;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RoundedAvatarRowBinding((ConstraintLayout) rootView, indicatorView, avatarImage,
          contentLayout, countText, subtitleText, iconImage, titleText);
    }
    // Example: if only row_title_text is absent, the five earlier lookups succeed and the message
    // names row_title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
