/*
 * Wraps an existing icon-and-label row. bind casts the root, then finds the icon image and the
 * label text by ID, throwing for whichever is absent first. There is no inflate method, so the
 * view is created elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

public final class IconLabelBinding {
  private final LinearLayout rootView;

  public final LinearLayout content;

  public final ImageView icon;

  public final TextView label;

  private IconLabelBinding(LinearLayout rootView, LinearLayout content,
      ImageView icon, TextView label) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.label = label;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static IconLabelBinding bind(View rootView) {
    int id;
    missingId: {
      // content is the root itself, not a child. The cast comes before every lookup, so a root
      // that is not a LinearLayout fails with ClassCastException before any ID is checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.icon;
      ImageView icon = (ImageView) ViewFinder.findChild(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewFinder.findChild(rootView, R.id.label);
      if (label == null) {
        break missingId;
      }

      return new IconLabelBinding((LinearLayout) rootView, content, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
