package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * This class holds a {@link View} with its required child views bound to fields.
 */
public final class ProfileHeaderBinding {
    private final ConstraintLayout rootView;

    public final RoundedImageView avatar;

    public final ImageView icon;

    public final TextView title;

    public final TextView subtitle;

    private ProfileHeaderBinding(ConstraintLayout rootView, RoundedImageView avatar, ImageView icon, TextView title,
                                 TextView subtitle) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout into a new ProfileHeaderBinding, adding it to parent when attachToParent is set
     */
    public static ProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the parent's layout params on the root without
        // attaching it, so the decision to attach stays with the flag below.
        View root = inflater.inflate(R.layout.profile_header, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind passed View to ProfileHeaderBinding by finding each child view and bind to a field
     */
    public static ProfileHeaderBinding bind(View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The labelled block exits early on the first lookup that returns null, leaving id set to
        // that view's id for the error message below.
        missingId:
        {
            id = R.id.avatar;
            RoundedImageView avatar = ViewFinder.findView(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewFinder.findView(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder.findView(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewFinder.findView(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The cast assumes the root of the bound view is a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new ProfileHeaderBinding((ConstraintLayout) rootView, avatar, icon, title, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message names the resource, which makes a layout and binding mismatch easy to trace.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
