/*
 * Exposes the views of the scroll_segment layout, rooted at a NestedScrollView, including two
 * separately included sections that are each bound with ChecklistItemBinding. inflate builds the
 * tree and calls bind. bind finds each child by id in a fixed order and delegates the two included
 * sections to ChecklistItemBinding.bind. It returns a holder with every field non-null or throws a
 * NullPointerException naming the first missing id.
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

public final class ScrollSegmentBinding {
    /**
     * Same object as scrollView: both come from casting the root in bind.
     */
    private final NestedScrollView rootView;

    public final NestedScrollView scrollView;

    /**
     * header and detailsChecklist are distinct ChecklistItemBinding instances over different
     * included views, found under the header and details_checklist ids.
     */
    public final ChecklistItemBinding header;

    public final ExpandableTextSegment expandableText;

    public final TextSegment text;

    public final LinearLayout container;

    public final ExpandableTextSegment detailsDescription;

    public final TextSegment detailsDueDate;

    public final ChecklistItemBinding detailsChecklist;

    private ScrollSegmentBinding(NestedScrollView rootView, ChecklistItemBinding header,
            ExpandableTextSegment expandableText, TextSegment text, LinearLayout container,
            NestedScrollView scrollView, ExpandableTextSegment detailsDescription,
            TextSegment detailsDueDate, ChecklistItemBinding detailsChecklist) {
        this.rootView = rootView;
        this.header = header;
        this.expandableText = expandableText;
        this.text = text;
        this.container = container;
        this.scrollView = scrollView;
        this.detailsDescription = detailsDescription;
        this.detailsDueDate = detailsDueDate;
        this.detailsChecklist = detailsChecklist;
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
    public static ScrollSegmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root is returned rather than parent.
        var view = inflater.inflate(R.layout.scroll_segment, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the view for easier access
     *
     * @param rootView view
     * @return binding
     */
    public static ScrollSegmentBinding bind(View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception
        int id;
        // Lookup order is header, expandable_text, text, container, details_description,
        // details_due_date, details_checklist. The first null breaks out with id still set to that
        // view's id.
        missingId: {
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // Any view missing inside the header section throws from the nested bind, before
            // expandable_text is looked up.
            ChecklistItemBinding binding_header = ChecklistItemBinding.bind(header);

            id = R.id.expandable_text;
            ExpandableTextSegment expandableText = ViewBindings.findChildViewById(rootView, id);
            if (expandableText == null) {
                break missingId;
            }

            id = R.id.text;
            TextSegment text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.details_description;
            ExpandableTextSegment detailsDescription = ViewBindings.findChildViewById(rootView, id);
            if (detailsDescription == null) {
                break missingId;
            }

            id = R.id.details_due_date;
            TextSegment detailsDueDate = ViewBindings.findChildViewById(rootView, id);
            if (detailsDueDate == null) {
                break missingId;
            }

            id = R.id.details_checklist;
            View detailsChecklist = ViewBindings.findChildViewById(rootView, id);
            if (detailsChecklist == null) {
                break missingId;
            }
            // Binding this second section also fails fast, with the missing inner id, before the
            // root is cast.
            ChecklistItemBinding binding_detailsChecklist = ChecklistItemBinding.bind(detailsChecklist);

            // Cast rather than looked up, since findChildViewById never matches the root. The cast
            // comes after all the lookups, so a root of the wrong type shows up as a
            // ClassCastException only once every child has been found.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            // Reached only when every lookup and both nested binds succeeded.
            return new ScrollSegmentBinding((NestedScrollView) rootView, binding_header, expandableText, text,
                    container, scrollView, detailsDescription, detailsDueDate,
                    binding_detailsChecklist);
        }
        // Names the first missing id of this layout; failures inside included sections are raised
        // by their own bind methods instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
