/*
 * Binds the drawable_text layout: a ConstraintLayout root holding title, subtitle and value
 * TextViews, a TextViewDrawableSize and a LinearLayout. inflate builds the tree from the layout
 * and passes it to bind. bind fetches those five children by id and returns them with the root, or
 * throws a NullPointerException naming the first id that yields no view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

import viewutil.ViewFinder;

public final class DrawableTextBinding {
    private final ConstraintLayout root;

    /**
     * Found under R.id.drawable_title_text; the title and subtitle ids carry a drawable_ prefix
     * that the field names lack.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Must be a TextViewDrawableSize under R.id.icon_text, or the cast in bind throws
     * ClassCastException.
     */
    public final TextViewDrawableSize iconText;

    public final TextView valueText;

    public final LinearLayout contentLayout;

    private DrawableTextBinding(ConstraintLayout root, TextView titleText,
            TextView subtitleText, TextViewDrawableSize iconText,
            TextView valueText, LinearLayout contentLayout) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconText = iconText;
        this.valueText = valueText;
        this.contentLayout = contentLayout;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching so the parent only lends layout parameters; when attachToParent
     * is true a null parent fails at addView.
     */
    public static DrawableTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.drawable_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks title, subtitle, icon, value and content in that order, so with subtitle and value
     * both missing the message names drawable_subtitle_text. The root is cast to ConstraintLayout
     * only in the constructor call, after all five lookups succeed.
     */
    public static DrawableTextBinding bind(View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.drawable_title_text;
            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.drawable_subtitle_text;
            TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.icon_text;
            TextViewDrawableSize iconText = (TextViewDrawableSize) ViewFinder.findChildViewById(rootView, id);
            if (iconText == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView valueText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            return new DrawableTextBinding((ConstraintLayout) rootView, titleText, subtitleText,
                    iconText, valueText, contentLayout);
        }
        // id is the lookup that returned null; getResourceName renders it as package:type/entry
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
