/*
 * Wraps the document_header layout, whose root is itself a DocumentHeaderSegment, so there are no
 * children to look up and both fields refer to that one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.details_pane.DocumentHeaderSegment;

/**
 * View binding for {@code document_header.xml}.
 */
public final class DocumentHeaderBinding {
    @NonNull
    private final DocumentHeaderSegment rootView;

    @NonNull
    public final DocumentHeaderSegment header;

    private DocumentHeaderBinding(@NonNull DocumentHeaderSegment rootView,
            @NonNull DocumentHeaderSegment header) {
        this.rootView = rootView;
        this.header = header;
    }

    @NonNull
    public DocumentHeaderSegment getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentHeaderBinding bind(@NonNull View rootView) {
        // This explicit check gives a null root a message with the parameter name, since no child
        // lookup runs first to fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a DocumentHeaderSegment throws ClassCastException here. The same
        // object becomes both rootView and header.
        DocumentHeaderSegment header = (DocumentHeaderSegment) rootView;
        return new DocumentHeaderBinding(header, header);
    }

    @NonNull
    public static DocumentHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the segment itself; it is added to parent only
        // on request.
        View root = inflater.inflate(R.layout.document_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
