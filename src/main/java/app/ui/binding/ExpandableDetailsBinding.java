/*
 * Holds typed references to the views of expandable_details_fragment: a content layout, a scroll
 * view, five expandable text segments, a toolbar, and a title and a subtitle. The one-argument
 * inflate delegates to the three-argument form with no parent. That form inflates the layout and
 * calls bind. bind looks up each child by ID in a fixed order and throws at the first one that is
 * absent. Otherwise it builds an immutable binding whose root is a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment;

import viewutil.ViewFinder;

public final class ExpandableDetailsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ExpandableTextSegment segmentFirst;

    @NonNull
    public final ExpandableTextSegment segmentSecond;

    @NonNull
    public final ExpandableTextSegment segmentThird;

    @NonNull
    public final ExpandableTextSegment segmentFourth;

    @NonNull
    public final ExpandableTextSegment segmentFifth;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    private ExpandableDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull ScrollView scrollView,
            @NonNull ExpandableTextSegment segmentFirst,
            @NonNull ExpandableTextSegment segmentSecond,
            @NonNull ExpandableTextSegment segmentThird,
            @NonNull ExpandableTextSegment segmentFourth,
            @NonNull ExpandableTextSegment segmentFifth, @NonNull LinearLayout actionsLayout,
            @NonNull Toolbar toolbar, @NonNull TextView titleView,
            @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.segmentFirst = segmentFirst;
        this.segmentSecond = segmentSecond;
        this.segmentThird = segmentThird;
        this.segmentFourth = segmentFourth;
        this.segmentFifth = segmentFifth;
        this.actionsLayout = actionsLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes produce no layout parameters and nothing is
        // attached. The caller must add the returned root to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root, which bind expects. Attaching
        // happens separately, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.expandable_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandableDetailsBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported by name.
        int id;
        // A failed lookup leaves this block through break, bypassing the return. id then still
        // holds the ID that was missing, and the code after the block reports it.
        missingId: {
            id = R.id.content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.segmentFirst;
            ExpandableTextSegment segmentFirst = (ExpandableTextSegment) ViewFinder.findChildViewById(rootView, id);
            if (segmentFirst == null) {
                break missingId;
            }

            id = R.id.segmentSecond;
            ExpandableTextSegment segmentSecond = (ExpandableTextSegment) ViewFinder.findChildViewById(rootView, id);
            if (segmentSecond == null) {
                break missingId;
            }

            id = R.id.segmentThird;
            ExpandableTextSegment segmentThird = (ExpandableTextSegment) ViewFinder.findChildViewById(rootView, id);
            if (segmentThird == null) {
                break missingId;
            }

            id = R.id.segmentFourth;
            ExpandableTextSegment segmentFourth = (ExpandableTextSegment) ViewFinder.findChildViewById(rootView, id);
            if (segmentFourth == null) {
                break missingId;
            }

            // The lookup for segmentFifth uses this ID, so a missing segmentSeven view is the one
            // named in the error.
            id = R.id.segmentSeven;
            ExpandableTextSegment segmentFifth = (ExpandableTextSegment) ViewFinder.findChildViewById(rootView, id);
            if (segmentFifth == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout. The constructor
            // call repeats the same cast for rootView.
            LinearLayout actionsLayout = ((LinearLayout) rootView);

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView subtitleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            return new ExpandableDetailsBinding((LinearLayout) rootView, contentLayout, scrollView,
                    segmentFirst, segmentSecond, segmentThird, segmentFourth, segmentFifth,
                    actionsLayout, toolbar, titleView, subtitleView);
        }
        // For example, if only the toolbar is absent, every lookup before R.id.toolbar succeeds,
        // id stays R.id.toolbar, and the message shows that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
