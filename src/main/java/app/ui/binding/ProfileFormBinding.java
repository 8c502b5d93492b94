/*
 * Binds the profile_form layout, a ConstraintLayout root, into eighteen typed fields. inflate
 * builds the tree and passes it to bind. bind looks up seventeen child views by id and hands the
 * view under R.id.includedBinding to SelectBoardBinding.bind, storing the nested binding it
 * returns. A missing view stops bind with a NullPointerException naming the first absent id, and
 * whatever SelectBoardBinding.bind throws propagates uncaught.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telrirex.octopi.R;

import viewutil.ViewFinder;

public final class ProfileFormBinding {
    /**
     * The rootView passed to bind, cast to ConstraintLayout only when the binding is constructed.
     */
    private final ConstraintLayout root;

    public final ImageView avatarImage;

    /**
     * Looked up under R.id.profileNameText, so the field name and its id differ.
     */
    public final TextView nameText;

    public final TextView emailText;

    /**
     * Unlike avatarImage, which is a plain ImageView, the view under R.id.photo must be a
     * RoundedImageView for the cast to succeed.
     */
    public final RoundedImageView photo;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final ImageView iconOne;

    public final TextView labelText;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    /**
     * Nested binding over the view under R.id.includedBinding; it is resolved between iconFour and
     * iconFive.
     */
    public final SelectBoardBinding includedBinding;

    public final ImageView iconFive;

    public final TextView infoText;

    public final ImageView iconSix;

    /**
     * A ConstraintLayout child found under R.id.innerLayout, distinct from the root
     * ConstraintLayout.
     */
    public final ConstraintLayout innerLayout;

    public final TextView captionText;

    /**
     * Must be an EditText under R.id.inputField; it is the last view bind checks.
     */
    public final EditText inputField;

    private ProfileFormBinding(ConstraintLayout root, ImageView avatarImage,
            TextView nameText, TextView emailText,
            RoundedImageView photo, LinearLayout firstLayout,
            LinearLayout secondLayout, ImageView iconOne,
            TextView labelText, ImageView iconTwo, ImageView iconThree,
            ImageView iconFour, SelectBoardBinding includedBinding,
            ImageView iconFive, TextView infoText, ImageView iconSix,
            ConstraintLayout innerLayout, TextView captionText,
            EditText inputField) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.emailText = emailText;
        this.photo = photo;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.iconOne = iconOne;
        this.labelText = labelText;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.includedBinding = includedBinding;
        this.iconFive = iconFive;
        this.infoText = infoText;
        this.iconSix = iconSix;
        this.innerLayout = innerLayout;
        this.captionText = captionText;
        this.inputField = inputField;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates unattached so the parent only lends layout parameters, adds the view when
     * attachToParent is true, and binds it.
     */
    public static ProfileFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups follow the constructor's argument order, so the reported id is the first missing one
     * in that sequence. For example, if iconTwo and captionText are both absent, the message names
     * iconTwo. The root is cast to ConstraintLayout only in the final constructor call.
     */
    public static ProfileFormBinding bind(View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.avatarImage;
            ImageView avatarImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.profileNameText;
            TextView nameText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.emailText;
            TextView emailText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = R.id.photo;
            RoundedImageView photo = (RoundedImageView) ViewFinder.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.firstLayout;
            LinearLayout firstLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.secondLayout;
            LinearLayout secondLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.iconOne;
            ImageView iconOne = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = R.id.labelText;
            TextView labelText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.iconTwo;
            ImageView iconTwo = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = R.id.iconThree;
            ImageView iconThree = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = R.id.iconFour;
            ImageView iconFour = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }

            id = R.id.includedBinding;
            // Fetched as a plain View with no cast; its contents are checked by the nested bind.
            View includedBinding = ViewFinder.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            // SelectBoardBinding.bind runs before iconFive and the later views are checked, so an
            // error it raises wins even when later views are also missing.
            SelectBoardBinding included = SelectBoardBinding.bind(includedBinding);

            id = R.id.iconFive;
            ImageView iconFive = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconFive == null) {
                break missingId;
            }

            id = R.id.infoText;
            TextView infoText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.iconSix;
            ImageView iconSix = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconSix == null) {
                break missingId;
            }

            id = R.id.innerLayout;
            ConstraintLayout innerLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = R.id.captionText;
            TextView captionText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.inputField;
            EditText inputField = (EditText) ViewFinder.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            return new ProfileFormBinding((ConstraintLayout) rootView, avatarImage, nameText,
                    emailText, photo, firstLayout, secondLayout, iconOne, labelText, iconTwo,
                    iconThree, iconFour, included, iconFive, infoText, iconSix, innerLayout,
                    captionText, inputField);
        }
        // Reached only through a break, with id set to the lookup that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
