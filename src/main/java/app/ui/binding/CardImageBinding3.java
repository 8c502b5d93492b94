/*
 * Holds typed references to the views of the card_image3 layout so callers need not look them up
 * by id. inflate builds the view tree from the layout and hands it to bind. bind can also take a
 * tree inflated elsewhere: it finds each required child under the root and builds the holder. All
 * fields are final and set once, so a view swapped into the tree later is not picked up.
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
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.board.CustomCardView;

public final class CardImageBinding3 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CustomCardView cardView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  private CardImageBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull CustomCardView cardView,
      @NonNull ConstraintLayout layout, @NonNull ImageView imageView,
      @NonNull RoundedImageView roundedImage, @NonNull TextView labelText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cardView = cardView;
    this.layout = layout;
    this.imageView = imageView;
    this.roundedImage = roundedImage;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root from the
    // parent's layout params, while the actual add is left to the next step.
    View root = inflater.inflate(R.layout.card_image3, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child, only when the caller asks for it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardImageBinding3 bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so a break out of this labeled block leaves id
    // holding the first missing view's id. The code after the block names that id in the
    // exception. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.tv_first;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches. The generic result is assigned unchecked, so a view
      // of another type under this id fails here with ClassCastException.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.card;
      CustomCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.icon_new_toggle;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.card_image;
      RoundedImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.tv_fourth;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The view under et_fifth_input is held as a TextView, so any TextView subclass with that id
      // binds.
      id = R.id.et_fifth_input;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CardImageBinding3((ConstraintLayout) rootView, titleText, subtitleText, cardView,
          layout, imageView, roundedImage, labelText, valueText);
    }
    // Turns the numeric id into its full resource name. For example, a missing tv_second gives a
    // name ending in id/tv_second, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
