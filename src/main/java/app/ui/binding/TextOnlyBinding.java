/*
 * Wraps the text_only layout, whose root is a single TextView, so bind needs no child lookups and
 * both fields point to that one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrirex.octopi.R;

public final class TextOnlyBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private TextOnlyBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextOnlyBinding bind(@NonNull View rootView) {
        // This explicit check reports a null root with the parameter name, because no lookup runs
        // first to fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a TextView throws ClassCastException here.
        TextView text = (TextView) rootView;
        return new TextOnlyBinding(text, text);
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the TextView itself; attaching on request
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.text_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
