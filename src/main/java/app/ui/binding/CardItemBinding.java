/*
 * Holds direct references to every required view of a card item layout, so callers need not look
 * views up again. The static bind method walks an already inflated card root and looks up each
 * child by id in a fixed order. It passes all of them to the private constructor, and the first id
 * it cannot find stops binding with a NullPointerException naming that id. The title bar child is
 * wrapped in its own TitleBarBinding during the walk. After construction every field is final, and
 * the root is kept both as the private rootView and as the public cardView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.board.CustomCardView;
import com.telrirex.octopi.uiglobal.views.NoTouchRecyclerView;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

/**
 * Instances come only from bind, since the constructor is private, and every view field here has
 * passed a null check before construction.
 */
public final class CardItemBinding {
  /**
   * The card root given to bind, cast to CustomCardView; the same object is also exposed as
   * cardView.
   */
  private final CustomCardView rootView;

  public final TextViewDrawableSize badgeCount;

  public final TextViewDrawableSize commentCount;

  public final ConstraintLayout content;

  public final TextView dueDate;

  public final View divider;

  public final NoTouchRecyclerView checklist;

  public final FlexboxLayout labels;

  public final ProgressBar progress;

  public final TextViewDrawableSize pinCount;

  public final TextView subtitle;

  public final CustomCardView cardView;

  public final RoundedImageView avatar;

  public final RoundedImageView thumbnail;

  public final ConstraintLayout footer;

  public final RelativeLayout overlay;

  public final LinearLayout tagContainer;

  public final View spacer;

  /**
   * Binding for the nested title bar layout, built from the title_bar child, so the title bar's
   * own views are reached through this object.
   */
  public final TitleBarBinding titleBar;

  public final TextView title;

  public final TextViewDrawableSize shareCount;

  public final TextView errorText;

  public final ImageView attachmentIcon;

  public final TextViewDrawableSize viewCount;

  public final ImageView icon;

  public final TextViewDrawableSize likeCount;

  public final TextViewDrawableSize watchCount;

  public final TextView timestamp;

  /**
   * Parameters follow the lookup order in bind, not the field order, and each is assigned to the
   * field of the same name. Seven parameters share the TextViewDrawableSize type, so swapping two
   * arguments still compiles and silently binds the wrong views. Adding a view means changing the
   * parameters, the assignments and the call in bind together.
   */
  private CardItemBinding(CustomCardView rootView, TextView dueDate, ConstraintLayout content,
      TextView subtitle, TitleBarBinding titleBar, ProgressBar progress, RoundedImageView avatar,
      LinearLayout tagContainer, TextView title, NoTouchRecyclerView checklist,
      CustomCardView cardView, ImageView attachmentIcon, RoundedImageView thumbnail,
      TextViewDrawableSize badgeCount, ImageView icon, FlexboxLayout labels,
      TextViewDrawableSize commentCount, TextViewDrawableSize pinCount, ConstraintLayout footer,
      TextViewDrawableSize shareCount, TextViewDrawableSize viewCount,
      TextViewDrawableSize likeCount, View divider, TextView errorText,
      TextViewDrawableSize watchCount, TextView timestamp, RelativeLayout overlay, View spacer) {
    this.rootView = rootView;
    this.title = title;
    this.content = content;
    this.subtitle = subtitle;
    this.titleBar = titleBar;
    this.progress = progress;
    this.avatar = avatar;
    this.tagContainer = tagContainer;
    this.dueDate = dueDate;
    this.checklist = checklist;
    this.cardView = cardView;
    this.icon = icon;
    this.thumbnail = thumbnail;
    this.commentCount = commentCount;
    this.attachmentIcon = attachmentIcon;
    this.labels = labels;
    this.likeCount = likeCount;
    this.viewCount = viewCount;
    this.footer = footer;
    this.shareCount = shareCount;
    this.watchCount = watchCount;
    this.pinCount = pinCount;
    this.divider = divider;
    this.errorText = errorText;
    this.badgeCount = badgeCount;
    this.timestamp = timestamp;
    this.overlay = overlay;
    this.spacer = spacer;
  }

  /**
   * Returns the same instance as the public cardView field.
   */
  public CustomCardView getRootView() {
    return rootView;
  }

  /**
   * Expects an inflated card whose root is a CustomCardView; every required id must sit somewhere
   * below that root, and the walk stops at the first id that is absent.
   */
  public static CardItemBinding bind(View rootView) {
    int id;
    // A failed lookup leaves the block with the id of the missing view.
    missingId: {
      id = R.id.due_date_2;
      // findChildViewById returns null, rather than throwing, when no descendant carries the id,
      // which is why each lookup is followed by a null check.
      TextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its host view is found, so an exception from
      // TitleBarBinding.bind for one of its own views leaves this method before the remaining card
      // lookups run.
      TitleBarBinding titleBarBinding = TitleBarBinding.bind(titleBar);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.avatar_2;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tag_container;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.checklist;
      NoTouchRecyclerView checklist = ViewBindings.findChildViewById(rootView, id);
      if (checklist == null) {
        break missingId;
      }

      // The root is cast only after the first nine lookups, so a root of another type raises
      // ClassCastException only when those nine children were found.
      CustomCardView cardView = (CustomCardView) rootView;

      id = R.id.attachment_icon;
      ImageView attachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentIcon == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      RoundedImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.badge_count;
      TextViewDrawableSize badgeCount = ViewBindings.findChildViewById(rootView, id);
      if (badgeCount == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.labels_2;
      FlexboxLayout labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.comment_count;
      TextViewDrawableSize commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.pin_count;
      TextViewDrawableSize pinCount = ViewBindings.findChildViewById(rootView, id);
      if (pinCount == null) {
        break missingId;
      }

      id = R.id.footer_2;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.share_count;
      TextViewDrawableSize shareCount = ViewBindings.findChildViewById(rootView, id);
      if (shareCount == null) {
        break missingId;
      }

      id = R.id.view_count;
      TextViewDrawableSize viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextViewDrawableSize likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.watch_count;
      TextViewDrawableSize watchCount = ViewBindings.findChildViewById(rootView, id);
      if (watchCount == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.overlay;
      RelativeLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The same root reaches the constructor twice, as rootView and as cardView, so both fields
      // refer to one view.
      return new CardItemBinding((CustomCardView) rootView, dueDate, content, subtitle,
          titleBarBinding, progress, avatar, tagContainer, title, checklist, cardView,
          attachmentIcon, thumbnail, badgeCount, icon, labels, commentCount, pinCount, footer,
          shareCount, viewCount, likeCount, divider, errorText, watchCount, timestamp, overlay,
          spacer);
    }
    // getResourceName turns the numeric id into a package:type/entry string, for example one
    // ending in id/subtitle when the subtitle lookup failed, so the message names the layout id
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
