/*
 * Binds the views of expandable_details_panel to typed fields: a content layout, a scroll view,
 * seven expandable text segments, a toolbar, and a title and a subtitle. The root is a
 * LinearLayout. inflate creates the layout, with or without a parent, and always finishes in bind.
 * bind resolves each child in the fixed order shown and stops at the first missing ID, throwing an
 * exception that names it. It never returns a partly filled binding. The constructor is private,
 * so bind is the only way to get an instance.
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

public final class ExpandableDetailsPanelBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ExpandableTextSegment segmentOne;

    @NonNull
    public final ExpandableTextSegment segmentTwo;

    @NonNull
    public final ExpandableTextSegment segmentThree;

    @NonNull
    public final ExpandableTextSegment segmentFour;

    @NonNull
    public final ExpandableTextSegment segmentFive;

    @NonNull
    public final ExpandableTextSegment segmentSix;

    @NonNull
    public final ExpandableTextSegment segmentSeven;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    private ExpandableDetailsPanelBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull ScrollView scrollView,
            @NonNull ExpandableTextSegment segmentOne, @NonNull ExpandableTextSegment segmentTwo,
            @NonNull ExpandableTextSegment segmentThree,
            @NonNull ExpandableTextSegment segmentFour,
            @NonNull ExpandableTextSegment segmentFive, @NonNull ExpandableTextSegment segmentSix,
            @NonNull ExpandableTextSegment segmentSeven,
            @NonNull LinearLayout actionsLayout, @NonNull Toolbar toolbar,
            @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.segmentOne = segmentOne;
        this.segmentTwo = segmentTwo;
        this.segmentThree = segmentThree;
        this.segmentFour = segmentFour;
        this.segmentFive = segmentFive;
        this.segmentSix = segmentSix;
        this.segmentSeven = segmentSeven;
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
    public static ExpandableDetailsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result. Use the three-argument form to
        // get layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableDetailsPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is called with false so it returns the layout root instead of parent. When
        // attachToParent is true, the code adds the root manually, and a null parent then causes a
        // NullPointerException.
        View root = inflater.inflate(R.layout.expandable_details_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandableDetailsPanelBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported by name.
        int id;
        // The labelled block gives one shared failure path: every break skips the constructor call
        // and reaches the throw below, with id set by the most recent assignment.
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

            id = R.id.segmentOne;
            ExpandableTextSegment segmentOne = (ExpandableTextSegment) ViewFinder.findChildViewById(rootView, id);
            if (segmentOne == null) {
                break missingId;
            }

            id = R.id.segmentTwo;
            ExpandableTextSegment segmentTwo = (ExpandableTextSegment) ViewFinder.findChildViewById(rootView, id);
            if (segmentTwo == null) {
                break missingId;
            }

            id = R.id.segmentThree;
            ExpandableTextSegment segmentThree = (ExpandableTextSegment) ViewFinder.findChildViewById(rootView, id);
            if (segmentThree == null) {
                break missingId;
            }

            id = R.id.segmentFour;
            ExpandableTextSegment segmentFour = (ExpandableTextSegment) ViewFinder.findChildViewById(rootView, id);
            if (segmentFour == null) {
                break missingId;
            }

            id = R.id.segmentFive;
            ExpandableTextSegment segmentFive = (ExpandableTextSegment) ViewFinder.findChildViewById(rootView, id);
            if (segmentFive == null) {
                break missingId;
            }

            id = R.id.segmentSix;
            ExpandableTextSegment segmentSix = (ExpandableTextSegment) ViewFinder.findChildViewById(rootView, id);
            if (segmentSix == null) {
                break missingId;
            }

            id = R.id.segmentSeven;
            ExpandableTextSegment segmentSeven = (ExpandableTextSegment) ViewFinder.findChildViewById(rootView, id);
            if (segmentSeven == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, before the toolbar
            // lookups run.
            LinearLayout actionsLayout = ((LinearLayout) rootView);

            // Any lookup can fail. For example, if segmentFour were absent, this lookup and every
            // later one would not run, and the error would name segmentFour.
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

            return new ExpandableDetailsPanelBinding((LinearLayout) rootView, contentLayout,
                    scrollView, segmentOne, segmentTwo, segmentThree, segmentFour, segmentFive,
                    segmentSix, segmentSeven, actionsLayout, toolbar, titleView, subtitleView);
        }
        // The exception is a NullPointerException whose message includes the full resource name,
        // so the missing view can be identified from the log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
