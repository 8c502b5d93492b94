package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * This class holds a {@link View} with its required child views bound to fields.
 */
public final class SearchFieldBinding {
    private final FrameLayout rootView;

    public final EditText searchInput;

    /**
     * Only bind creates instances, and this class has no inflate or getRoot method.
     */
    private SearchFieldBinding(FrameLayout rootView, EditText searchInput) {
        this.rootView = rootView;
        this.searchInput = searchInput;
    }

    /**
     * Bind passed View to SearchFieldBinding by finding each child view and bind to a field
     */
    public static SearchFieldBinding bind(View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // With a single required view, the only failure this block can report is a missing
        // searchInput.
        missingId:
        {
            id = R.id.searchInput;
            EditText searchInput = ViewFinder.findView(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException rather than the
            // missing-view exception.
            return new SearchFieldBinding((FrameLayout) rootView, searchInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
