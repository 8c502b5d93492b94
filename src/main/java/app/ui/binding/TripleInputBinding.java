/*
 * Binds an already inflated LinearLayout that holds three EditText inputs and two LinearLayout
 * rows to typed fields. The views are looked up in the order input1, row1, input2, row2, input3.
 * There is no inflate method, so callers pass the view to bind, which throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * This class holds a {@link View} with its required child views bound to fields.
 */
public final class TripleInputBinding {
    private final LinearLayout rootView;

    public final EditText input1;

    public final LinearLayout row1;

    public final EditText input2;

    public final LinearLayout row2;

    public final EditText input3;

    private TripleInputBinding(LinearLayout rootView, EditText input1, LinearLayout row1, EditText input2,
                               LinearLayout row2, EditText input3) {
        this.rootView = rootView;
        this.input1 = input1;
        this.row1 = row1;
        this.input2 = input2;
        this.row2 = row2;
        this.input3 = input3;
    }

    /**
     * Bind passed View to TripleInputBinding by finding each child view and bind to a field
     */
    public static TripleInputBinding bind(View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // id holds the id being looked up, so after a break it names the view that was missing;
        // e.g. an absent row2 leaves id as R.id.row2, and input3 is never looked up.
        missingId:
        {
            id = R.id.input1;
            EditText input1 = ViewFinder.findView(rootView, id);
            if (input1 == null) {
                break missingId;
            }

            id = R.id.row1;
            LinearLayout row1 = ViewFinder.findView(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = R.id.input2;
            EditText input2 = ViewFinder.findView(rootView, id);
            if (input2 == null) {
                break missingId;
            }

            id = R.id.row2;
            LinearLayout row2 = ViewFinder.findView(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = R.id.input3;
            EditText input3 = ViewFinder.findView(rootView, id);
            if (input3 == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type fails here with
            // a ClassCastException.
            return new TripleInputBinding((LinearLayout) rootView, input1, row1, input2, row2, input3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
