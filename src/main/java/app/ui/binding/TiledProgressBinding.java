/*
 * Binds the details children of an existing TiledProgressBar: label and title texts, badge and
 * icon images, an action LinearLayout, and top and bottom divider views. bind looks up the seven
 * details_ IDs in a fixed order and casts the root only after all are found. The first missing one
 * ends the lookups with a NullPointerException naming its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.TiledProgressBar;

import viewutil.ViewFinder;

public final class TiledProgressBinding {
  @NonNull
  private final TiledProgressBar rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  private TiledProgressBinding(@NonNull TiledProgressBar rootView,
      @NonNull TextView labelText, @NonNull ImageView badgeImage,
      @NonNull LinearLayout actionLayout, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull View bottomDivider, @NonNull View topDivider) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.badgeImage = badgeImage;
    this.bottomDivider = bottomDivider;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.titleText = titleText;
    this.topDivider = topDivider;
  }

  @NonNull
  public TiledProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static TiledProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start with the label and end with the top divider. With several children absent,
      // only the earliest in this order is reported.
      id = R.id.details_label_text;
      TextView labelText = ViewFinder.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.details_badge;
      ImageView badgeImage = ViewFinder.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.details_action_layout;
      LinearLayout actionLayout = ViewFinder.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.details_title_text;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.details_icon;
      ImageView iconImage = ViewFinder.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.details_bottom_divider;
      View bottomDivider = ViewFinder.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.details_top_divider;
      View topDivider = ViewFinder.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Casting to TiledProgressBar happens last, so a root of another type throws
      // ClassCastException only when every child exists. Constructor arguments follow lookup
      // order, not field order.
      return new TiledProgressBinding((TiledProgressBar) rootView, labelText, badgeImage,
          actionLayout, titleText, iconImage, bottomDivider, topDivider);
    }
    // Example: with details_icon missing, four lookups succeed, the fifth breaks out, and the
    // message ends with details_icon's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
