/*
 * Binds an edit form laid out in a LinearLayout, holding title, subtitle, hint and badge texts, a
 * CustomEditText, an inner container and an icon, into final public fields. There is no inflate
 * here, so the caller supplies an existing root to bind. bind resolves the seven children in
 * order, casts each to its declared class, and throws a NullPointerException naming the first id
 * it could not find. The root is cast to LinearLayout only when the binding is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.board.CustomEditText;

import viewutil.ViewFinder;

public final class EditFormBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final CustomEditText editText;

  public final TextView hintText;

  public final LinearLayout container;

  public final ImageView icon;

  public final TextView badgeText;

  /**
   * Called only with non-null views, from the single successful path of bind.
   */
  private EditFormBinding(LinearLayout rootView, TextView titleText,
      TextView subtitleText, CustomEditText editText,
      TextView hintText, LinearLayout container, ImageView icon,
      TextView badgeText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.editText = editText;
    this.hintText = hintText;
    this.container = container;
    this.icon = icon;
    this.badgeText = badgeText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each step sets id before searching, so the id variable always matches the lookup that last
   * ran. A found view of the wrong class throws ClassCastException at its cast and is never
   * reported as missing.
   */
  public static EditFormBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.edit_text;
      CustomEditText editText = (CustomEditText) ViewFinder.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens last, after all seven children have been found.
      return new EditFormBinding((LinearLayout) rootView, titleText, subtitleText, editText,
          hintText, container, icon, badgeText);
    }
    // For example, if icon is absent, id holds R.id.icon and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
