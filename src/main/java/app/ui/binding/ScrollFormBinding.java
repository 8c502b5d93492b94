/*
 * Binds the scroll_form layout: a ScrollView root that holds an embedded item details panel and a
 * LinearLayout container. bind binds the panel through ItemDetailsBinding as soon as its view is
 * found, then looks up the container. inflate builds the layout and hands its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * View binding for {@code scroll_form.xml}.
 */
public final class ScrollFormBinding {
    @NonNull
    public final ItemDetailsBinding panel;

    @NonNull
    public final LinearLayout container;

    @NonNull
    private final ScrollView rootView;

    private ScrollFormBinding(@NonNull ScrollView rootView, @NonNull ItemDetailsBinding panel,
            @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.panel = panel;
        this.container = container;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollFormBinding bind(@NonNull View rootView) {
        int id;
        // A missing panel reaches the end of the block and a missing container breaks out of it.
        // Either way, id names the absent view at the throw.
        missingId: {
            id = R.id.panel;
            View panel = ViewFinder.findChildViewById(rootView, R.id.panel);
            if (panel != null) {
                // If the panel lacks one of its own children, this call throws with the inner ID's
                // name, and the container is never looked up.
                ItemDetailsBinding binding_panel = ItemDetailsBinding.bind(panel);
                id = R.id.container;
                LinearLayout container = ViewFinder.findChildViewById(rootView, R.id.container);
                if (container != null) {
                    // The cast runs only after both lookups succeed, so a root that is not a
                    // ScrollView throws ClassCastException at this point.
                    return new ScrollFormBinding((ScrollView) rootView, binding_panel, container);
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the ScrollView itself; attaching to parent
        // happens only on request, and then parent must not be null.
        View root = inflater.inflate(R.layout.scroll_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
