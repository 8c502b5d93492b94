/*
 * Looks up eight LinearLayout rows by id inside an already inflated LinearLayout root and holds
 * them in public final fields. bind is the only entry point. It tries row_1 to row_8 in order and
 * either returns the filled binding or throws a NullPointerException naming the first row it could
 * not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;

public final class LinearStackBinding {
    /**
     * Root cast from the argument to bind; a root of another type fails that cast with a
     * ClassCastException.
     */
    private final LinearLayout rootView;

    public final LinearLayout row1;

    public final LinearLayout row2;

    public final LinearLayout row3;

    public final LinearLayout row4;

    public final LinearLayout row5;

    public final LinearLayout row6;

    public final LinearLayout row7;

    public final LinearLayout row8;

    private LinearStackBinding(LinearLayout rootView, LinearLayout row1, LinearLayout row2, LinearLayout row3,
            LinearLayout row4, LinearLayout row5, LinearLayout row6, LinearLayout row7, LinearLayout row8) {
        this.rootView = rootView;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.row8 = row8;
    }

    public static LinearStackBinding bind(View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception
        int id;
        // Rows are checked strictly in order. For example, if row_5 is absent, the break leaves id
        // at R.id.row_5 and rows 6 to 8 are never looked up.
        missingId: {
            id = R.id.row_1;
            LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = R.id.row_2;
            LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = R.id.row_3;
            LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }

            id = R.id.row_4;
            LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
            if (row4 == null) {
                break missingId;
            }

            id = R.id.row_5;
            LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
            if (row5 == null) {
                break missingId;
            }

            id = R.id.row_6;
            LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
            if (row6 == null) {
                break missingId;
            }

            id = R.id.row_7;
            LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
            if (row7 == null) {
                break missingId;
            }

            id = R.id.row_8;
            LinearLayout row8 = ViewBindings.findChildViewById(rootView, id);
            if (row8 == null) {
                break missingId;
            }

            // Reached only when all eight rows were found, so every row field is non-null.
            return new LinearStackBinding((LinearLayout) rootView, row1, row2, row3, row4, row5, row6, row7, row8);
        }
        // Converts the remembered id to its resource name for the message; an id unknown to the
        // resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
