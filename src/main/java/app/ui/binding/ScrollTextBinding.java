/*
 * Binds the scroll_text layout: a LinearLayout root with a container, a ScrollView and a text
 * view. It serves as a top-level binding through inflate. It also serves as the nested summary
 * inside DetailsFormBinding, where bind is handed a child view that has already been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

public final class ScrollTextBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView text;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    private final LinearLayout rootView;

    private ScrollTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull ScrollView scroll, @NonNull TextView text) {
        this.rootView = rootView;
        this.container = container;
        this.scroll = scroll;
        this.text = text;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollTextBinding bind(@NonNull View rootView) {
        int id;
        // A missing container or scroll reaches the end of this block, and a missing text breaks
        // out of it. Each path reaches the throw with id naming the view not found.
        missingId: {
            id = R.id.text_container;
            LinearLayout container = ViewFinder.findChildViewById(rootView, R.id.text_container);
            if (container != null) {
                id = R.id.text_scroll;
                ScrollView scroll = ViewFinder.findChildViewById(rootView, R.id.text_scroll);
                if (scroll != null) {
                    id = R.id.text;
                    TextView text = ViewFinder.findChildViewById(rootView, R.id.text);
                    if (text != null) {
                        // The root is cast last, so a root of another type throws
                        // ClassCastException only after all three children were found.
                        return new ScrollTextBinding((LinearLayout) rootView, container, scroll,
                                text);
                    }
                    break missingId;
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the inflated view gets no layout parameters from one and is left unattached
     * for the caller to place.
     */
    @NonNull
    public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the layout's root; when attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.scroll_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
