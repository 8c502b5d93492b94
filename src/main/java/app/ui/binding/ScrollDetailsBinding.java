/*
 * Gives access to the views of the scroll_details layout: text and expandable segments, a
 * container, and two included sections exposed as nested bindings. inflate builds the tree and
 * calls bind. bind finds each child by id in a fixed order and binds the included sections through
 * their own bind methods. It either returns a holder with every field non-null or throws a
 * NullPointerException naming the first missing id. Binding the header goes three levels deep,
 * through RiskAnalysisSegmentBinding into RiskAnalysisGridBinding.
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

/**
 * Binding for the details page
 */
public final class ScrollDetailsBinding {
    /**
     * Same object as scrollView; bind casts the root once for each field.
     */
    private final NestedScrollView rootView;

    public final NestedScrollView scrollView;

    public final RiskAnalysisSegmentBinding header;

    public final ExpandableTextSegment description;

    public final LinearLayout container;

    public final TextSegment attachments;

    public final ExpandableTextSegment comments;

    public final TextSegment status;

    public final IssuePriorityBinding panel;

    public final TextSegment owner;

    public final TextSegment summary;

    /**
     * Bound from the expandable_text id.
     */
    public final ExpandableTextSegment notes;

    private ScrollDetailsBinding(NestedScrollView rootView, RiskAnalysisSegmentBinding header, TextSegment summary,
            ExpandableTextSegment description, ExpandableTextSegment notes, LinearLayout container,
            NestedScrollView scrollView, TextSegment attachments, IssuePriorityBinding panel,
            ExpandableTextSegment comments, TextSegment status, TextSegment owner) {
        this.rootView = rootView;
        this.header = header;
        this.summary = summary;
        this.description = description;
        this.notes = notes;
        this.container = container;
        this.scrollView = scrollView;
        this.attachments = attachments;
        this.panel = panel;
        this.comments = comments;
        this.status = status;
        this.owner = owner;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout resource and returns the binding for easier access
     *
     * @param inflater layout inflater
     * @param parent parent view, may be null
     * @param attachToParent whether to attach to parent
     * @return binding
     */
    public static ScrollDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root is returned; a non-null parent still
        // supplies layout params.
        var view = inflater.inflate(R.layout.scroll_details, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ScrollDetailsBinding bind(View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception
        int id;
        // Lookup order is risk_analysis, summary, description, expandable_text, container,
        // attachments, panel, comments, status, owner. The first null wins, and the nested bind
        // calls can throw earlier with ids from inside the included sections.
        missingId: {
            id = R.id.risk_analysis;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // A view missing anywhere in the header's nested chain throws from there, so the later
            // ids in this method are never checked.
            RiskAnalysisSegmentBinding binding_header = RiskAnalysisSegmentBinding.bind(header);

            id = R.id.summary;
            TextSegment summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }

            id = R.id.description;
            ExpandableTextSegment description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.expandable_text;
            ExpandableTextSegment notes = ViewBindings.findChildViewById(rootView, id);
            if (notes == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById searches only
            // below the root and never returns it.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.attachments;
            TextSegment attachments = ViewBindings.findChildViewById(rootView, id);
            if (attachments == null) {
                break missingId;
            }

            id = R.id.panel;
            View panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            // The panel's typed lookups are left to IssuePriorityBinding.bind, which runs before
            // comments, status and owner are checked.
            IssuePriorityBinding binding_panel = IssuePriorityBinding.bind(panel);

            id = R.id.comments;
            ExpandableTextSegment comments = ViewBindings.findChildViewById(rootView, id);
            if (comments == null) {
                break missingId;
            }

            id = R.id.status;
            TextSegment status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.owner;
            TextSegment owner = ViewBindings.findChildViewById(rootView, id);
            if (owner == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the field order; several
            // share a type, so a swap would still compile.
            return new ScrollDetailsBinding((NestedScrollView) rootView, binding_header, summary, description, notes,
                    container, scrollView, attachments, binding_panel, comments, status, owner);
        }
        // Names the first missing id of this layout in the message; ids missing in nested sections
        // are reported by the nested bind instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
