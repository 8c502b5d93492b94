/*
 * Wraps the views of the card_item layout so callers reach them as typed fields instead of
 * repeated lookups. inflate builds the view tree from the layout and hands it to bind. bind
 * resolves four child views by id, checks each for null and stores them with the root. A missing
 * child ends in a NullPointerException that names its resource. The root must itself be a
 * CustomCardView, and the root and card fields then hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.board.CustomCardView;

import viewutil.ViewFinder;

public final class CardItemBinding2 {
    /**
     * Same object as card, since both come from casting the rootView given to bind; getRoot
     * returns it.
     */
    private final CustomCardView root;

    /**
     * Found under R.id.title_text; a constructed binding never holds null here because bind throws
     * on a missing view first.
     */
    public final TextView titleText;

    public final RoundedImageView image;

    public final View divider;

    public final TextView subtitleText;

    public final CustomCardView card;

    private CardItemBinding2(CustomCardView root, TextView titleText,
            RoundedImageView image, View divider,
            TextView subtitleText, CustomCardView card) {
        this.root = root;
        this.titleText = titleText;
        this.image = image;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.card = card;
    }

    public CustomCardView getRoot() {
        return root;
    }

    /**
     * Lookups run in a fixed order and stop at the first null, so only one missing id is reported
     * even when several are absent. For example, with image and divider both missing, the message
     * names image. The root cast comes after the lookups, so a root of the wrong type surfaces as
     * a ClassCastException only once all four children are found.
     */
    public static CardItemBinding2 bind(View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.title_text;
            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.image;
            RoundedImageView image = (RoundedImageView) ViewFinder.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewFinder.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            CustomCardView card = (CustomCardView) rootView;

            return new CardItemBinding2((CustomCardView) rootView, titleText, image, divider,
                    subtitleText, card);
        }
        // Reached only through a break, with id holding the lookup that returned null;
        // getResourceName turns it into a package:type/entry string such as one ending in
        // id/subtitle_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToParent false so the parent only supplies layout parameters, then adds
     * the view itself when asked; with attachToParent true a null parent fails at addView.
     */
    public static CardItemBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
