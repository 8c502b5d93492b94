package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * View binding for {@code planlet_create_planlet.xml}: the WBS badge, the kind icon, the title
 * field, the start date (hintText) and the end date with its label (subtitleText, titleText).
 */
public final class PlanletCreatePlanletBinding {
    private final LinearLayout rootView;

    public final TextView badgeText;

    public final ImageView icon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView hintText;

    public final EditText planletTitle;

    private PlanletCreatePlanletBinding(LinearLayout rootView, TextView badgeText, ImageView icon,
            TextView titleText, TextView subtitleText, TextView hintText, EditText planletTitle) {
        this.rootView = rootView;
        this.badgeText = badgeText;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.planletTitle = planletTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PlanletCreatePlanletBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.planlet_create_planlet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlanletCreatePlanletBinding bind(View rootView) {
        int[] ids = {R.id.badge_text, R.id.icon, R.id.title_text, R.id.subtitle_text, R.id.hint_text,
                R.id.planlet_title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new PlanletCreatePlanletBinding((LinearLayout) rootView, (TextView) views[0],
                (ImageView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4],
                (EditText) views[5]);
    }
}
