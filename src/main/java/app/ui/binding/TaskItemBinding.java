/*
 * Binds a task row with a ConstraintLayout root holding an avatar, name and email text, three
 * icons, a status icon and five labels. inflate creates the row and passes it to bind, which looks
 * up fourteen children in order and then builds the binding. The root is exposed publicly as body.
 * A missing child stops binding with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telrirex.octopi.R;

public final class TaskItemBinding {
  /**
   * The root view; the same object is public as body.
   */
  private final ConstraintLayout rootView;

  public final RoundedImageView avatar;

  public final ConstraintLayout body;

  public final LinearLayout container;

  public final View divider;

  public final ImageView iconLeft;

  public final ImageView iconCenter;

  public final ImageView iconRight;

  public final TextView labelFive;

  public final TextView labelFour;

  public final TextView labelOne;

  public final TextView labelThree;

  public final TextView labelTwo;

  public final TextView emailText;

  public final TextView nameText;

  public final ImageView statusIcon;

  /**
   * Parameters follow the lookup order in bind. Seven TextView parameters share one type, so
   * swapping two arguments compiles and silently binds the wrong text views.
   */
  private TaskItemBinding(ConstraintLayout rootView, LinearLayout container, View divider,
      ImageView iconLeft, ImageView iconCenter, ImageView iconRight, RoundedImageView avatar,
      TextView labelFive, ImageView statusIcon, TextView labelFour, ConstraintLayout body,
      TextView labelOne, TextView labelThree, TextView labelTwo, TextView emailText,
      TextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.body = body;
    this.container = container;
    this.divider = divider;
    this.iconLeft = iconLeft;
    this.iconCenter = iconCenter;
    this.iconRight = iconRight;
    this.labelFive = labelFive;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.emailText = emailText;
    this.nameText = nameText;
    this.statusIcon = statusIcon;
  }

  /**
   * The inflater is handed the parent but never attaches; when attachToParent is true the row is
   * added as the parent's last child, and a null parent then throws NullPointerException.
   */
  public static TaskItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the row is already in the
    // parent.
    return bind(root);
  }

  /**
   * Expects the inflated task row; every one of the fourteen ids must appear below the root for a
   * binding to be returned.
   */
  public static TaskItemBinding bind(View rootView) {
    int id;
    // A failed lookup leaves the block with the id of the missing view.
    missingId: {
      id = R.id.container_2;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.spacer;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_center;
      ImageView iconCenter = ViewBindings.findChildViewById(rootView, id);
      if (iconCenter == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.avatar_3;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.label_four_2;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      // The root cast follows nine lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when those nine were found.
      ConstraintLayout body = (ConstraintLayout) rootView;

      id = R.id.label_one_2;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_three_2;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_two_2;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root reaches the constructor twice, as rootView and as body.
      return new TaskItemBinding((ConstraintLayout) rootView, container, divider, iconLeft,
          iconCenter, iconRight, avatar, labelFive, statusIcon, labelFour, body, labelOne,
          labelThree, labelTwo, emailText, nameText);
    }
    // name_text is the last check, so arriving here with that id means the other thirteen children
    // were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
