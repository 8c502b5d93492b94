/*
 * Binds a row whose root is a LinearLayout and returns it only when both its sized label and its
 * value text are found under the root by their integer ids.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

public final class ItemRowBinding {

    public final TextViewDrawableSize sizedLabel;

    public final TextView valueText;
    private final LinearLayout rootView;
    private ItemRowBinding(LinearLayout rootView, TextViewDrawableSize sizedLabel, TextView valueText) {
        this.rootView = rootView;
        this.sizedLabel = sizedLabel;
        this.valueText = valueText;
    }

    public static ItemRowBinding bind(View rootView) {
        int id;
        // The label is looked up first, so if both views are absent the error names this id.
        id = 2131362772;
        TextViewDrawableSize sizedLabel = ViewBindings.findChildViewById(rootView, id);
        if (sizedLabel != null) {
            id = 2131362808;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText != null) {
                // The root is cast to LinearLayout only after both children are found.
                return new ItemRowBinding((LinearLayout) rootView, sizedLabel, valueText);
            }
        }
        {
            // Turns the id that failed into its resource name for the message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    public LinearLayout getRoot() {
        return rootView;
    }

}
