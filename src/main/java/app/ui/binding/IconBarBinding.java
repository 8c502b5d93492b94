/*
 * Binds a bar whose root is a LinearLayout and holds six ImageView and three RelativeLayout
 * children. The children are found by fixed integer ids rather than named resource constants. Only
 * bind is offered, so callers pass a tree they have already inflated. bind checks the nine ids in
 * a fixed order and throws, naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

public final class IconBarBinding {

    public final ImageView iconFive;

    public final ImageView iconSix;

    public final ImageView iconThree;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconFour;

    public final RelativeLayout containerOne;

    public final RelativeLayout containerThree;

    public final RelativeLayout containerTwo;
    /**
     * The root given to bind, cast to LinearLayout only after all nine children are found.
     */
    private final LinearLayout rootView;
    private IconBarBinding(LinearLayout rootView, ImageView iconFive, ImageView iconSix, ImageView iconThree, ImageView iconOne, ImageView iconTwo, ImageView iconFour, RelativeLayout containerOne, RelativeLayout containerThree, RelativeLayout containerTwo) {
        this.rootView = rootView;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconThree = iconThree;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconFour = iconFour;
        this.containerOne = containerOne;
        this.containerThree = containerThree;
        this.containerTwo = containerTwo;
    }

    /**
     * The lookup order differs from the field order: iconFive, iconSix, iconThree, iconOne,
     * iconTwo, iconFour, then containerOne, containerThree, containerTwo. This order decides which
     * id the error reports when several are absent.
     */
    public static IconBarBinding bind(View rootView) {
        int id;
        // Each id is a plain integer literal, so nothing links it to a named resource at compile
        // time. A lookup succeeds only if a child under the root carries exactly this value.
        id = 2131362100;
        ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
        if (iconFive != null) {
            id = 2131362102;
            ImageView iconSix = ViewBindings.findChildViewById(rootView, id);
            if (iconSix != null) {
                id = 2131362103;
                ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
                if (iconThree != null) {
                    id = 2131362464;
                    ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
                    if (iconOne != null) {
                        id = 2131362789;
                        ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
                        if (iconTwo != null) {
                            id = 2131363175;
                            ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
                            if (iconFour != null) {
                                id = 2131363415;
                                RelativeLayout containerOne = ViewBindings.findChildViewById(rootView, id);
                                if (containerOne != null) {
                                    id = 2131363416;
                                    RelativeLayout containerThree = ViewBindings.findChildViewById(rootView, id);
                                    if (containerThree != null) {
                                        id = 2131363417;
                                        RelativeLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
                                        if (containerTwo != null) {
                                            // Reached only when all nine lookups returned a view.
                                            // A root that is not a LinearLayout fails here with a
                                            // ClassCastException.
                                            return new IconBarBinding((LinearLayout) rootView, iconFive, iconSix, iconThree, iconOne, iconTwo, iconFour, containerOne, containerThree, containerTwo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        {
            // getResourceName throws Resources.NotFoundException for an id that no resource has.
            // If that happens, it replaces the NullPointerException below.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /**
     * Returns the LinearLayout root given to bind.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

}
