/*
 * Inflates or wraps the card-details layout, whose root is a CustomCardView, and keeps typed
 * references to its title, subtitle and progress bar. inflate builds the tree and passes it to
 * bind. bind looks each child up by ID in a fixed order, then either returns the binding or throws
 * a NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.board.CustomCardView;
import com.telrirex.octopi.uiglobal.views.PPProgressBar;

import viewutil.ViewFinder;

public final class BoardCardBinding {
  private final CustomCardView rootView;

  public final TextView textSubtitle;

  public final PPProgressBar ppProgress;

  public final TextView textTitle;

  private BoardCardBinding(CustomCardView rootView,
      TextView textSubtitle, PPProgressBar ppProgress,
      TextView textTitle) {
    this.rootView = rootView;
    this.textSubtitle = textSubtitle;
    this.ppProgress = ppProgress;
    this.textTitle = textTitle;
  }

  public CustomCardView getRoot() {
    return rootView;
  }

  public static BoardCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, and addView
    // attaches the root only when asked. Because bind runs afterwards, a missing child throws
    // while the root is already in parent.
    View root = inflater.inflate(R.layout.layout_card_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BoardCardBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the missing view. For example, if
    // pp_progress is absent, text_subtitle has already passed and the message ends with the full
    // resource name of pp_progress.
    missingId: {
      id = R.id.text_subtitle;
      TextView textSubtitle = (TextView) ViewFinder.findChild(rootView, R.id.text_subtitle);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.pp_progress;
      PPProgressBar ppProgress = (PPProgressBar) ViewFinder.findChild(rootView, R.id.pp_progress);
      if (ppProgress == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewFinder.findChild(rootView, R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found, so a root of another type
      // fails with ClassCastException rather than the missing-ID message.
      return new BoardCardBinding((CustomCardView) rootView, textSubtitle, ppProgress, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
