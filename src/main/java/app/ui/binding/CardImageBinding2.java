/*
 * Binds the card_image layout, a CustomCardView root that holds a rounded image and a text label.
 * bind checks both children by ID before building the binding. inflate builds the layout and hands
 * its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.board.CustomCardView;

import viewutil.ViewFinder;

/**
 * View binding for {@code card_image.xml}.
 */
public final class CardImageBinding2 {
    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final TextView label;

    @NonNull
    private final CustomCardView rootView;

    private CardImageBinding2(@NonNull CustomCardView rootView, @NonNull RoundedImageView image,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.image = image;
        this.label = label;
    }

    @NonNull
    public CustomCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardImageBinding2 bind(@NonNull View rootView) {
        int id;
        // If image is missing, control reaches the end of the block; if label is missing, the
        // break leaves it. In both cases id names the view that was not found.
        missingId: {
            id = R.id.image;
            RoundedImageView image = ViewFinder.findChildViewById(rootView, R.id.image);
            if (image != null) {
                id = R.id.label;
                TextView label = ViewFinder.findChildViewById(rootView, R.id.label);
                if (label != null) {
                    // The cast throws ClassCastException when the root is not a CustomCardView,
                    // even after both children were found.
                    return new CardImageBinding2((CustomCardView) rootView, image, label);
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardImageBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout's root is returned rather than the parent, so bind receives the
        // CustomCardView itself.
        View root = inflater.inflate(R.layout.card_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
