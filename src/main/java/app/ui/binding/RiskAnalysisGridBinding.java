/*
 * Collects the views of a risk analysis grid under a RiskAnalysisGridView root: nine item views, a
 * GridLayout, a label with its container, a description and a footer. bind looks them up by id in
 * a fixed order. It either returns a holder in which every field is non-null or throws a
 * NullPointerException naming the first missing id. RiskAnalysisSegmentBinding calls this bind on
 * a child it finds, so a failure here also surfaces through that caller's bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.issues.details.RiskAnalysisGridView;
import com.telrirex.octopi.ui.issues.details.RiskAnalysisGridViewItem;

public final class RiskAnalysisGridBinding {
    /**
     * Root of the bound tree, cast in bind; getRoot returns it.
     */
    private final RiskAnalysisGridView rootView;

    /**
     * Declared first, but looked up after the nine items and passed to the constructor after
     * item9.
     */
    public final GridLayout gridLayout;

    public final RiskAnalysisGridViewItem item1;

    public final RiskAnalysisGridViewItem item2;

    public final RiskAnalysisGridViewItem item3;

    public final RiskAnalysisGridViewItem item4;

    public final RiskAnalysisGridViewItem item5;

    public final RiskAnalysisGridViewItem item6;

    public final RiskAnalysisGridViewItem item7;

    public final RiskAnalysisGridViewItem item8;

    public final RiskAnalysisGridViewItem item9;

    public final TextView label;

    public final LinearLayout labelContainer;

    public final TextView description;

    public final LinearLayout footer;

    /**
     * item1 to item9 share one type, so swapping two of them in the call from bind would still
     * compile and bind the wrong cells. Keep that call aligned with this parameter order, which
     * differs from the field declaration order.
     */
    private RiskAnalysisGridBinding(RiskAnalysisGridView rootView, RiskAnalysisGridViewItem item1,
            RiskAnalysisGridViewItem item2, RiskAnalysisGridViewItem item3, RiskAnalysisGridViewItem item4,
            RiskAnalysisGridViewItem item5, RiskAnalysisGridViewItem item6, RiskAnalysisGridViewItem item7,
            RiskAnalysisGridViewItem item8, RiskAnalysisGridViewItem item9, GridLayout gridLayout, TextView label,
            LinearLayout labelContainer, TextView description, LinearLayout footer) {
        this.rootView = rootView;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.item7 = item7;
        this.item8 = item8;
        this.item9 = item9;
        this.gridLayout = gridLayout;
        this.label = label;
        this.labelContainer = labelContainer;
        this.description = description;
        this.footer = footer;
    }

    public RiskAnalysisGridView getRoot() {
        return rootView;
    }

    public static RiskAnalysisGridBinding bind(View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception
        int id;
        // Order is item_1 to item_9, then grid, label, label_container, grid_description and
        // footer. For example, if item_4 and footer are both absent, only item_4 is named.
        missingId: {
            id = R.id.item_1;
            RiskAnalysisGridViewItem item1 = ViewBindings.findChildViewById(rootView, id);
            if (item1 == null) {
                break missingId;
            }

            id = R.id.item_2;
            RiskAnalysisGridViewItem item2 = ViewBindings.findChildViewById(rootView, id);
            if (item2 == null) {
                break missingId;
            }

            id = R.id.item_3;
            RiskAnalysisGridViewItem item3 = ViewBindings.findChildViewById(rootView, id);
            if (item3 == null) {
                break missingId;
            }

            id = R.id.item_4;
            RiskAnalysisGridViewItem item4 = ViewBindings.findChildViewById(rootView, id);
            if (item4 == null) {
                break missingId;
            }

            id = R.id.item_5;
            RiskAnalysisGridViewItem item5 = ViewBindings.findChildViewById(rootView, id);
            if (item5 == null) {
                break missingId;
            }

            id = R.id.item_6;
            RiskAnalysisGridViewItem item6 = ViewBindings.findChildViewById(rootView, id);
            if (item6 == null) {
                break missingId;
            }

            id = R.id.item_7;
            RiskAnalysisGridViewItem item7 = ViewBindings.findChildViewById(rootView, id);
            if (item7 == null) {
                break missingId;
            }

            id = R.id.item_8;
            RiskAnalysisGridViewItem item8 = ViewBindings.findChildViewById(rootView, id);
            if (item8 == null) {
                break missingId;
            }

            id = R.id.item_9;
            RiskAnalysisGridViewItem item9 = ViewBindings.findChildViewById(rootView, id);
            if (item9 == null) {
                break missingId;
            }

            // Every lookup starts from rootView. findChildViewById searches the subtrees of
            // rootView's children, so nesting depth does not matter, but the root itself is never
            // matched.
            id = R.id.grid;
            GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
            if (gridLayout == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.label_container;
            LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
            if (labelContainer == null) {
                break missingId;
            }

            id = R.id.grid_description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // Reached only when all fourteen children were found; the root cast throws a
            // ClassCastException if the view is not a RiskAnalysisGridView.
            return new RiskAnalysisGridBinding((RiskAnalysisGridView) rootView, item1, item2, item3, item4, item5,
                    item6, item7, item8, item9, gridLayout, label, labelContainer, description, footer);
        }
        // The message names the last id assigned before the break, which is the first one found
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
