/*
 * Collects the views of the part_details_pane layout into typed final fields, so callers do not
 * have to look each one up again. inflate creates the layout and passes its root to bind. bind
 * finds each required child by ID, in a fixed order, and either builds the binding or throws an
 * exception that names the first ID it could not find. The root must be a NestedScrollView. One
 * nested child is wrapped in an IconLabelBinding instead of being exposed as a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment;
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment;

import viewutil.ViewFinder;

public final class DetailsPaneBinding3 {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ExpandableTextSegment descriptionSegment;

    @NonNull
    public final LinearLayout linksLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextSegment firstSegment;

    @NonNull
    public final IconLabelBinding includedBinding;

    @NonNull
    public final TextSegment secondSegment;

    @NonNull
    public final TextSegment thirdSegment;

    private DetailsPaneBinding3(@NonNull NestedScrollView rootView,
            @NonNull ExpandableTextSegment descriptionSegment, @NonNull LinearLayout linksLayout,
            @NonNull NestedScrollView scrollView, @NonNull TextSegment firstSegment,
            @NonNull IconLabelBinding includedBinding, @NonNull TextSegment secondSegment,
            @NonNull TextSegment thirdSegment) {
        this.rootView = rootView;
        this.descriptionSegment = descriptionSegment;
        this.linksLayout = linksLayout;
        this.scrollView = scrollView;
        this.firstSegment = firstSegment;
        this.includedBinding = includedBinding;
        this.secondSegment = secondSegment;
        this.thirdSegment = thirdSegment;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailsPaneBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root, which bind expects, while
        // parent still supplies the root's layout parameters. When attachToParent is true, parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.part_details_pane, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailsPaneBinding3 bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return and reaching
        // the throw with id still set to the missing ID. Lookups stop at the first miss: if
        // firstSegment and thirdSegment are both absent, only firstSegment is reported.
        missingId: {
            id = R.id.descriptionSegment;
            ExpandableTextSegment descriptionSegment = (ExpandableTextSegment) ViewFinder.findChildViewById(rootView, id);
            if (descriptionSegment == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout linksLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (linksLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a NestedScrollView.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.firstSegment;
            TextSegment firstSegment = (TextSegment) ViewFinder.findChildViewById(rootView, id);
            if (firstSegment == null) {
                break missingId;
            }

            id = R.id.includedBinding;
            View includedBinding = ViewFinder.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            // Reached only after the null check, so IconLabelBinding.bind always receives a found
            // view.
            IconLabelBinding binding_includedBinding = IconLabelBinding.bind(includedBinding);

            id = R.id.secondSegment;
            TextSegment secondSegment = (TextSegment) ViewFinder.findChildViewById(rootView, id);
            if (secondSegment == null) {
                break missingId;
            }

            id = R.id.thirdSegment;
            TextSegment thirdSegment = (TextSegment) ViewFinder.findChildViewById(rootView, id);
            if (thirdSegment == null) {
                break missingId;
            }

            return new DetailsPaneBinding3((NestedScrollView) rootView, descriptionSegment,
                    linksLayout, scrollView, firstSegment, binding_includedBinding, secondSegment,
                    thirdSegment);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
