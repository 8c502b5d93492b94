package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * View binding for {@code option_row.xml}: one option of a multi-select custom field.
 */
public final class OptionRowBinding {
    private final LinearLayout rootView;

    public final CheckBox checkBox;
    public final EditText optionText;
    public final View extraView;

    private OptionRowBinding(LinearLayout rootView, CheckBox checkBox, EditText optionText, View extraView) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.optionText = optionText;
        this.extraView = extraView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static OptionRowBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.checkBox;
            CheckBox checkBox = ViewFinder.findView(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.option_text;
            EditText optionText = ViewFinder.findView(rootView, id);
            if (optionText == null) {
                break missingId;
            }
            id = R.id.extra_view;
            View extraView = ViewFinder.findView(rootView, id);
            if (extraView == null) {
                break missingId;
            }
            return new OptionRowBinding((LinearLayout) rootView, checkBox, optionText, extraView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static OptionRowBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.option_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
