package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * This class holds a {@link View} with its required child views bound to fields.
 */
public final class EdittextDialogBinding {
    private final LinearLayout rootView;

    public final EditText nameEdit;

    private EdittextDialogBinding(LinearLayout rootView, EditText nameEdit) {
        this.rootView = rootView;
        this.nameEdit = nameEdit;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Bind passed View to EdittextDialogBinding by finding each child view and bind to a field
     */
    public static EdittextDialogBinding bind(View rootView) {
        int id = R.id.name_edit;
        EditText nameEdit = ViewFinder.findView(rootView, id);
        if (nameEdit == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new EdittextDialogBinding((LinearLayout) rootView, nameEdit);
    }
}
