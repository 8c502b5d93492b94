package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment;
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment;

import viewutil.ViewFinder;

/**
 * View binding for {@code planlet_details_tab.xml}: the planlet details tab's segments in the
 * layout that the custom fields are added to.
 */
public final class PlanletDetailsTabBinding {
    private final NestedScrollView rootView;

    public final LinearLayout detailsLayout;

    public final ExpandableTextSegment detailsDescription;

    public final TextSegment detailsDate;

    public final TextSegment detailsLockDate;

    public final TextSegment detailsBoard;

    public final TextSegment detailsTime;

    public final TextSegment detailsCards;

    public final TextSegment detailsDependencies;

    public final ExpandableTextSegment detailsAttachments;

    public final TextSegment detailsLabel;

    public final ExpandableTextSegment detailsGroup;

    private PlanletDetailsTabBinding(NestedScrollView rootView, LinearLayout detailsLayout, ExpandableTextSegment detailsDescription, TextSegment detailsDate, TextSegment detailsLockDate, TextSegment detailsBoard, TextSegment detailsTime, TextSegment detailsCards, TextSegment detailsDependencies, ExpandableTextSegment detailsAttachments, TextSegment detailsLabel, ExpandableTextSegment detailsGroup) {
        this.rootView = rootView;
        this.detailsLayout = detailsLayout;
        this.detailsDescription = detailsDescription;
        this.detailsDate = detailsDate;
        this.detailsLockDate = detailsLockDate;
        this.detailsBoard = detailsBoard;
        this.detailsTime = detailsTime;
        this.detailsCards = detailsCards;
        this.detailsDependencies = detailsDependencies;
        this.detailsAttachments = detailsAttachments;
        this.detailsLabel = detailsLabel;
        this.detailsGroup = detailsGroup;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    public static PlanletDetailsTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.planlet_details_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlanletDetailsTabBinding bind(View rootView) {
        int[] ids = {R.id.details_layout, R.id.details_description, R.id.details_date, R.id.details_lock_date, R.id.details_board, R.id.details_time, R.id.details_cards, R.id.details_dependencies, R.id.details_attachments, R.id.details_label, R.id.details_group};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new PlanletDetailsTabBinding((NestedScrollView) rootView, (LinearLayout) views[0], (ExpandableTextSegment) views[1], (TextSegment) views[2], (TextSegment) views[3], (TextSegment) views[4], (TextSegment) views[5], (TextSegment) views[6], (TextSegment) views[7], (ExpandableTextSegment) views[8], (TextSegment) views[9], (ExpandableTextSegment) views[10]);
    }
}
