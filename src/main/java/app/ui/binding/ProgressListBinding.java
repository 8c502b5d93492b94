/*
 * Binds a progress list section: a LinearLayout root holding a container, an icon, a title, a
 * RecyclerView list, a PPProgressBar and a text input. bind takes an already inflated root and
 * resolves the six children by their progress IDs in order. It returns a binding only when every
 * child is present; otherwise it throws with the name of the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.PPProgressBar;

import viewutil.ViewFinder;

public final class ProgressListBinding {
    /**
     * A child found under R.id.progress_container, separate from the root that bind receives.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final EditText input;

    @NonNull
    public final PPProgressBar progress;

    @NonNull
    private final LinearLayout rootView;

    private ProgressListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull ImageView icon, @NonNull TextView title, @NonNull RecyclerView list,
            @NonNull PPProgressBar progress, @NonNull EditText input) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.list = list;
        this.progress = progress;
        this.input = input;
    }

    @NonNull
    public static ProgressListBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves the block for the throw with id still naming the failed lookup. A missing
        // container reaches the throw by falling off the end.
        missingId: {
            id = R.id.progress_container;
            LinearLayout container = ViewFinder.findChildViewById(rootView, R.id.progress_container);
            if (container != null) {
                id = R.id.progress_icon;
                ImageView icon = ViewFinder.findChildViewById(rootView, R.id.progress_icon);
                if (icon != null) {
                    id = R.id.progress_title;
                    TextView title = ViewFinder.findChildViewById(rootView, R.id.progress_title);
                    if (title != null) {
                        id = R.id.progress_list;
                        RecyclerView list = ViewFinder.findChildViewById(rootView, R.id.progress_list);
                        if (list != null) {
                            id = R.id.progress;
                            // The progress bar is fifth in the order, so a layout that lacks both
                            // it and the input reports only the progress ID.
                            PPProgressBar progress = ViewFinder.findChildViewById(rootView, R.id.progress);
                            if (progress != null) {
                                id = R.id.progress_input;
                                EditText input = ViewFinder.findChildViewById(rootView, R.id.progress_input);
                                if (input != null) {
                                    // The root is cast last. A root that is not a LinearLayout
                                    // throws ClassCastException only after all six children were
                                    // found.
                                    return new ProgressListBinding((LinearLayout) rootView, container, icon, title, list, progress, input);
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // For example, a root whose progress_title lookup returns null gives a message naming that
        // ID, and the list is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
