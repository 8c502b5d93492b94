/*
 * Binds portfolio_header_segment, whose root is itself a PortfolioHeaderSegment, to typed fields
 * for four TextView children. inflate creates the layout and passes the root to bind. bind casts
 * the root, then finds the title, subtitle, value and footer views in that order. If any of them
 * is absent, it throws and names that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.details_pane.PortfolioHeaderSegment;

import viewutil.ViewFinder;

public final class PortfolioHeaderSegmentBinding {
    @NonNull
    private final PortfolioHeaderSegment rootView;

    @NonNull
    public final PortfolioHeaderSegment headerSegment;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView footerView;

    private PortfolioHeaderSegmentBinding(@NonNull PortfolioHeaderSegment rootView,
            @NonNull PortfolioHeaderSegment headerSegment, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull TextView valueView,
            @NonNull TextView footerView) {
        this.rootView = rootView;
        this.headerSegment = headerSegment;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.footerView = footerView;
    }

    @NonNull
    public PortfolioHeaderSegment getRoot() {
        return rootView;
    }

    @NonNull
    public static PortfolioHeaderSegmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root for bind. When attachToParent is true, a non-null
        // parent is required because addView is called on it.
        View root = inflater.inflate(R.layout.portfolio_header_segment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PortfolioHeaderSegmentBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // The root is cast before any ID is assigned. A root of another type throws
            // ClassCastException here, and no lookups run.
            PortfolioHeaderSegment headerSegment = (PortfolioHeaderSegment) rootView;
            // Each lookup sets id first, so a break always leaves id holding the ID that was not
            // found.
            id = R.id.header_title;
            TextView titleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.header_subtitle;
            TextView subtitleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.header_value;
            TextView valueView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            // The only child ID here that does not share the header_ prefix.
            id = R.id.footerView;
            TextView footerView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            return new PortfolioHeaderSegmentBinding((PortfolioHeaderSegment) rootView,
                    headerSegment, titleView, subtitleView, valueView, footerView);
        }
        // getResourceName gives the package:type/entry form of the missing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
