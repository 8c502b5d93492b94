/*
 * Gives typed access to the two image buttons and the title text inside an InlineEditToolbar view.
 * Unlike inflating bindings, this one only binds: the caller supplies an existing root, which must
 * itself be an InlineEditToolbar. bind checks the children in order and throws, naming the first
 * ID that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.InlineEditToolbar;

import viewutil.ViewFinder;

public final class InlineEditToolbarBinding {
    @NonNull
    private final InlineEditToolbar rootView;

    @NonNull
    public final ImageButton firstButton;

    @NonNull
    public final ImageButton secondButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final InlineEditToolbar toolbar;

    private InlineEditToolbarBinding(@NonNull InlineEditToolbar rootView,
            @NonNull ImageButton firstButton, @NonNull ImageButton secondButton,
            @NonNull TextView titleView, @NonNull InlineEditToolbar toolbar) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    @NonNull
    public InlineEditToolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static InlineEditToolbarBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported by name.
        int id;
        // Any null lookup breaks to the throw with id left at the failing ID. Because every break
        // follows an assignment, id is always set when it is read there.
        missingId: {
            id = R.id.first_button;
            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.second_button;
            ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.inline_edit_title;
            TextView titleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Throws ClassCastException if the supplied view is not an InlineEditToolbar.
            InlineEditToolbar toolbar = (InlineEditToolbar) rootView;

            return new InlineEditToolbarBinding((InlineEditToolbar) rootView, firstButton,
                    secondButton, titleView, toolbar);
        }
        // The full resource name, rather than the raw integer, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
