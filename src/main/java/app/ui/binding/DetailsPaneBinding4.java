/*
 * Binds a details pane whose root is a NestedScrollView. It exposes a container, three TextSegment
 * views and two ExpandableTextSegment views as typed fields. inflate builds the tree from
 * R.layout.details_pane_2 and delegates to bind. bind looks up the six children by id in a fixed
 * order and throws with the resource name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment;
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment;

public final class DetailsPaneBinding4 {

    public final LinearLayout linearLayout;
    public final TextSegment segmentThree;
    public final TextSegment segmentOne;
    /**
     * Not looked up by id: bind sets it to the root itself, so this field and getRoot() always
     * return the same object.
     */
    public final NestedScrollView scrollView;
    public final TextSegment segmentTwo;
    public final ExpandableTextSegment expandableSegmentTwo;
    public final ExpandableTextSegment expandableSegmentOne;
    /**
     * Holds the same NestedScrollView as scrollView; bind casts the root once for each field.
     */
    private final NestedScrollView rootView;
    private DetailsPaneBinding4(NestedScrollView rootView, LinearLayout linearLayout, NestedScrollView scrollView, TextSegment segmentOne, ExpandableTextSegment expandableSegmentOne, TextSegment segmentTwo, ExpandableTextSegment expandableSegmentTwo, TextSegment segmentThree) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
        this.segmentOne = segmentOne;
        this.expandableSegmentOne = expandableSegmentOne;
        this.segmentTwo = segmentTwo;
        this.expandableSegmentTwo = expandableSegmentTwo;
        this.segmentThree = segmentThree;
    }

    /**
     * Lookup order is container, segment_one, expandable_segment_one, segment_two,
     * expandable_segment_two, segment_three. The first absent id in that order is the one
     * reported.
     */
    public static DetailsPaneBinding4 bind(View rootView) {
        int id;
        id = R.id.container;
        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout != null) {
            // This cast runs only after the container lookup succeeds. A root of another class
            // that also lacks R.id.container therefore ends in the NullPointerException below, not
            // a ClassCastException.
            NestedScrollView scrollView = (NestedScrollView) rootView;
            id = R.id.segment_one;
            TextSegment segmentOne = ViewBindings.findChildViewById(rootView, id);
            if (segmentOne != null) {
                id = R.id.expandable_segment_one;
                ExpandableTextSegment expandableSegmentOne = ViewBindings.findChildViewById(rootView, id);
                if (expandableSegmentOne != null) {
                    id = R.id.segment_two;
                    TextSegment segmentTwo = ViewBindings.findChildViewById(rootView, id);
                    if (segmentTwo != null) {
                        id = R.id.expandable_segment_two;
                        ExpandableTextSegment expandableSegmentTwo = ViewBindings.findChildViewById(rootView, id);
                        if (expandableSegmentTwo != null) {
                            id = R.id.segment_three;
                            TextSegment segmentThree = ViewBindings.findChildViewById(rootView, id);
                            if (segmentThree != null) {
                                // The second cast acts on the same object as the one above, so it
                                // cannot fail once that one has passed.
                                return new DetailsPaneBinding4((NestedScrollView) rootView, linearLayout, scrollView, segmentOne, expandableSegmentOne, segmentTwo, expandableSegmentTwo, segmentThree);
                            }
                        }
                    }
                }
            }
        }
        {
            // id holds the last id tried. For example, if segmentOne was found but
            // expandable_segment_one was not, the message names expandable_segment_one.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    public static DetailsPaneBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.details_pane_2;
        // Passing parent with attachToRoot false sizes the root with the parent's layout params
        // without adding it. The addView that follows needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

}
