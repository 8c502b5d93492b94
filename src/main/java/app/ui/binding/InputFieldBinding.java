package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * This class holds a {@link View} with its required child views bound to fields.
 */
public final class InputFieldBinding {
    private final FrameLayout rootView;

    public final EditText searchInput;

    /**
     * Built only through bind, and this class exposes no root getter or inflate method.
     */
    private InputFieldBinding(FrameLayout rootView, EditText searchInput) {
        this.rootView = rootView;
        this.searchInput = searchInput;
    }

    /**
     * Bind passed View to InputFieldBinding by finding each child view and bind to a field
     */
    public static InputFieldBinding bind(View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The single lookup means a missing searchInput is the only missing-view error this block
        // can raise.
        missingId:
        {
            id = R.id.searchInput;
            EditText searchInput = ViewFinder.findView(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails the cast here instead of producing the
            // missing-view exception.
            return new InputFieldBinding((FrameLayout) rootView, searchInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
