/*
 * Binds the card-image layout. inflate builds it, and bind resolves two image views and two text
 * views by ID, returning a binding whose fields point into that tree. Lookups run in a fixed
 * order, and the first one that returns null ends binding with a NullPointerException naming that
 * ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

public final class CardImageBinding {
  private final ConstraintLayout rootView;

  public final ImageView bottomImage;

  /**
   * Same object as the private rootView that getRoot returns, so the layout root is exposed under
   * two names.
   */
  public final ConstraintLayout root;

  public final ImageView topImage;

  public final TextView textTitle;

  public final TextView textSubtitle;

  private CardImageBinding(ConstraintLayout rootView, ImageView bottomImage,
      ConstraintLayout root, ImageView topImage,
      TextView textTitle, TextView textSubtitle) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.root = root;
    this.topImage = topImage;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_card_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_image;
      ImageView bottomImage = (ImageView) ViewFinder.findChild(rootView, R.id.bottom_image);
      if (bottomImage == null) {
        break missingId;
      }

      // The root needs no lookup, only a cast, so it is never null-checked. A root that is not a
      // ConstraintLayout fails here with ClassCastException before top_image is looked up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.top_image;
      ImageView topImage = (ImageView) ViewFinder.findChild(rootView, R.id.top_image);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewFinder.findChild(rootView, R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = (TextView) ViewFinder.findChild(rootView, R.id.text_subtitle);
      if (textSubtitle == null) {
        break missingId;
      }

      return new CardImageBinding((ConstraintLayout) rootView, bottomImage, root, topImage, textTitle, textSubtitle);
    }
    // getResourceName turns the numeric ID left in id into its full package:type/entry name, which
    // is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
