package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * This class holds a {@link View} with its required child views bound to fields.
 */
public final class ComposeContainerBinding {
    private final FrameLayout rootView;

    public final ComposeView composeView;

    public final FrameLayout contentFrame;

    public final FrameLayout containerFrame;

    private ComposeContainerBinding(FrameLayout rootView, ComposeView composeView, FrameLayout contentFrame,
                                    FrameLayout containerFrame) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.contentFrame = contentFrame;
        this.containerFrame = containerFrame;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout into a new ComposeContainerBinding, adding it to parent when attachToParent is set
     */
    public static ComposeContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent for layout params without attaching it, and
        // attaching happens only when requested.
        View root = inflater.inflate(R.layout.compose_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind passed View to ComposeContainerBinding by finding each child view and bind to a field
     */
    public static ComposeContainerBinding bind(View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Only composeView and contentFrame are looked up, so the error can name only one of these
        // two.
        missingId:
        {
            id = R.id.composeView;
            ComposeView composeView = ViewFinder.findView(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.contentFrame;
            FrameLayout contentFrame = ViewFinder.findView(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // containerFrame is the root itself, so no lookup is done and no missing-id path
            // exists for it.
            FrameLayout containerFrame = (FrameLayout) rootView;

            // rootView and containerFrame end up as the same object.
            return new ComposeContainerBinding((FrameLayout) rootView, composeView, contentFrame, containerFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
