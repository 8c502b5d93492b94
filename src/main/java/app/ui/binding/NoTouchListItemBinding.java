/*
 * Builds or wraps a list item laid out in a ConstraintLayout and exposes its nine child views,
 * among them a NoTouchRecyclerView for nested items. inflate creates the view from
 * no_touch_list_item and always goes through bind, so inflated and existing views are checked the
 * same way. bind looks children up one at a time and stops at the first absent ID. It turns that
 * ID into a NullPointerException whose message carries the ID's resource name.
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
import com.telrirex.octopi.uiglobal.views.NoTouchRecyclerView;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

import viewutil.ViewFinder;

public final class NoTouchListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextViewDrawableSize badgeText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final NoTouchRecyclerView itemList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  private NoTouchListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull TextView nameText,
      @NonNull TextViewDrawableSize badgeText, @NonNull ImageView iconImage,
      @NonNull TextView timeText, @NonNull TextView subtitleText, @NonNull TextView statusText,
      @NonNull NoTouchRecyclerView itemList, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badgeText = badgeText;
    this.emptyText = emptyText;
    this.iconImage = iconImage;
    this.itemList = itemList;
    this.nameText = nameText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoTouchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false, so the view is never attached here. When attachToParent is true
    // the code adds the view itself, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.no_touch_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoTouchListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order. The reported missing ID is always the
      // earliest absent one in this sequence, not necessarily the first in the layout.
      id = R.id.avatar_image;
      RoundedImageView avatarImage = ViewFinder.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewFinder.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextViewDrawableSize badgeText = ViewFinder.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewFinder.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewFinder.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewFinder.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.item_list;
      NoTouchRecyclerView itemList = ViewFinder.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // emptyText is looked up by segment_text, the same ID IssuePriorityBinding uses for its text
      // segment.
      id = R.id.segment_text;
      TextView emptyText = ViewFinder.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all nine children are found. A root
      // of another type throws ClassCastException.
      return new NoTouchListItemBinding((ConstraintLayout) rootView, avatarImage, nameText,
          badgeText, iconImage, timeText, subtitleText, statusText, itemList, emptyText);
    }
    // id still holds the value set just before the failed lookup. For example, it names
    // status_text if the seventh lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
