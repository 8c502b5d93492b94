package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * View binding for {@code pick_tags_fragment.xml}: a toolbar over the chips picker.
 */
public final class PickTagsFragmentBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;

    private PickTagsFragmentBinding(LinearLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PickTagsFragmentBinding bind(View rootView) {
        Toolbar toolbar = ViewFinder.findView(rootView, R.id.toolbar);
        if (toolbar == null) {
            String missingId = rootView.getResources().getResourceName(R.id.toolbar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new PickTagsFragmentBinding((LinearLayout) rootView, toolbar);
    }

    public static PickTagsFragmentBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pick_tags_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
