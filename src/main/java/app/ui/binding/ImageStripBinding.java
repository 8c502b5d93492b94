/*
 * Binds a strip of six image views, their container and a label, all found by id under a
 * LinearLayout root. Only bind is declared, so the caller passes an already inflated view. bind
 * checks the eight children in a fixed order and either returns a holder in which every field is
 * non-null or throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;

public final class ImageStripBinding {
    /**
     * Holds the bound root, cast in bind; a root that is not a LinearLayout fails there with a
     * ClassCastException.
     */
    private final LinearLayout rootView;

    public final ImageView image1;

    public final ImageView image2;

    public final ImageView image3;

    public final ImageView image4;

    public final ImageView image5;

    public final ImageView image6;

    public final LinearLayout container;

    public final TextView label;

    private ImageStripBinding(LinearLayout rootView, ImageView image1, ImageView image2, ImageView image3,
            ImageView image4, ImageView image5, ImageView image6, LinearLayout container, TextView label) {
        this.rootView = rootView;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.container = container;
        this.label = label;
    }

    public static ImageStripBinding bind(View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception
        int id;
        // Checks run image_1 through image_6, then image_container, then image_label. The first
        // null breaks out with id left at that view's id, so when an earlier view is also missing,
        // a later missing view goes unreported.
        missingId: {
            id = R.id.image_1;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image_2;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.image_3;
            ImageView image3 = ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.image_4;
            ImageView image4 = ViewBindings.findChildViewById(rootView, id);
            if (image4 == null) {
                break missingId;
            }

            id = R.id.image_5;
            ImageView image5 = ViewBindings.findChildViewById(rootView, id);
            if (image5 == null) {
                break missingId;
            }

            id = R.id.image_6;
            ImageView image6 = ViewBindings.findChildViewById(rootView, id);
            if (image6 == null) {
                break missingId;
            }

            id = R.id.image_container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.image_label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the cast throws a ClassCastException
            // if the root is not a LinearLayout.
            return new ImageStripBinding((LinearLayout) rootView, image1, image2, image3, image4, image5, image6,
                    container, label);
        }
        // The message uses whichever id was assigned last; for example, a missing image_3 yields a
        // message ending in id/image_3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
