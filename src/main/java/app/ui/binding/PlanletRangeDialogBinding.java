package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * View binding for {@code planlet_range_dialog.xml}: the start and end dates and the duration in
 * days.
 */
public final class PlanletRangeDialogBinding {
    private final LinearLayout rootView;

    public final TextView rangeStartDateTextView;

    public final TextView rangeEndDateTextView;

    public final EditText durationTextView;

    private PlanletRangeDialogBinding(LinearLayout rootView, TextView rangeStartDateTextView,
            TextView rangeEndDateTextView, EditText durationTextView) {
        this.rootView = rootView;
        this.rangeStartDateTextView = rangeStartDateTextView;
        this.rangeEndDateTextView = rangeEndDateTextView;
        this.durationTextView = durationTextView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PlanletRangeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.planlet_range_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlanletRangeDialogBinding bind(View rootView) {
        int[] ids = {R.id.range_start_date_text_view, R.id.range_end_date_text_view,
                R.id.duration_text_view};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new PlanletRangeDialogBinding((LinearLayout) rootView, (TextView) views[0],
                (TextView) views[1], (EditText) views[2]);
    }
}
