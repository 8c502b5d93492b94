/*
 * Binds a details form whose LinearLayout root holds a header, a footer, an icon, a label, a text
 * input, a bottom bar with an attach icon and label, two RecyclerViews, a MaxHeightScrollView and
 * a nested summary section bound through ScrollTextBinding. bind takes an already inflated root
 * and checks twelve child IDs in a fixed order, each inside the previous null check. It stops at
 * the first missing view and throws with that view's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.MaxHeightScrollView;

import viewutil.ViewFinder;

public final class DetailsFormBinding {
    @NonNull
    public final RecyclerView items;

    /**
     * This view is not looked up by ID: bind stores the root LinearLayout here, so body and the
     * root are the same view.
     */
    @NonNull
    public final LinearLayout body;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final EditText input;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final MaxHeightScrollView scroll;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final ImageView attachIcon;

    @NonNull
    public final TextView attachLabel;

    /**
     * A nested binding over the included summary section rather than a single view. Its own
     * children are resolved by ScrollTextBinding.bind.
     */
    @NonNull
    public final ScrollTextBinding summary;

    @NonNull
    private final LinearLayout rootView;

    private DetailsFormBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout header,
            @NonNull ConstraintLayout footer, @NonNull ImageView icon, @NonNull TextView label,
            @NonNull EditText input, @NonNull LinearLayout body,
            @NonNull LinearLayout bottomBar, @NonNull ImageView attachIcon,
            @NonNull TextView attachLabel, @NonNull RecyclerView list,
            @NonNull ScrollTextBinding summary, @NonNull RecyclerView items,
            @NonNull MaxHeightScrollView scroll) {
        this.rootView = rootView;
        this.header = header;
        this.footer = footer;
        this.icon = icon;
        this.label = label;
        this.input = input;
        this.body = body;
        this.bottomBar = bottomBar;
        this.attachIcon = attachIcon;
        this.attachLabel = attachLabel;
        this.list = list;
        this.summary = summary;
        this.items = items;
        this.scroll = scroll;
    }

    @NonNull
    public static DetailsFormBinding bind(@NonNull View rootView) {
        int id;
        // Each break below jumps past the return to the throw, with id left at the ID that came
        // back null. A missing header instead leaves by reaching the end of the block.
        missingId: {
            id = R.id.details_header;
            ConstraintLayout header = ViewFinder.findChildViewById(rootView, R.id.details_header);
            if (header != null) {
                id = R.id.footer;
                ConstraintLayout footer = ViewFinder.findChildViewById(rootView, R.id.footer);
                if (footer != null) {
                    id = R.id.icon;
                    ImageView icon = ViewFinder.findChildViewById(rootView, R.id.icon);
                    if (icon != null) {
                        id = R.id.details_label;
                        TextView label = ViewFinder.findChildViewById(rootView, R.id.details_label);
                        if (label != null) {
                            id = R.id.input;
                            EditText input = ViewFinder.findChildViewById(rootView, R.id.input);
                            if (input != null) {
                                // The root is cast only after the first five lookups succeed. A
                                // root of another type therefore throws ClassCastException once
                                // header, footer, icon, label and input have all been found.
                                LinearLayout rootView_ = (LinearLayout) rootView;
                                id = R.id.bottom_bar;
                                LinearLayout bottomBar = ViewFinder.findChildViewById(rootView, R.id.bottom_bar);
                                if (bottomBar != null) {
                                    id = R.id.attach_icon;
                                    ImageView attachIcon = ViewFinder.findChildViewById(rootView, R.id.attach_icon);
                                    if (attachIcon != null) {
                                        id = R.id.attach_label;
                                        TextView attachLabel = ViewFinder.findChildViewById(rootView, R.id.attach_label);
                                        if (attachLabel != null) {
                                            id = R.id.list;
                                            RecyclerView list = ViewFinder.findChildViewById(rootView, R.id.list);
                                            if (list != null) {
                                                id = R.id.summary;
                                                // Kept as a plain View because it is handed whole to
                                                // ScrollTextBinding.bind.
                                                View summary = ViewFinder.findChildViewById(rootView, R.id.summary);
                                                if (summary != null) {
                                                    // If the summary section lacks one of its own
                                                    // children, this call throws with that inner ID's
                                                    // name, and the lookups for items and scroll never
                                                    // run.
                                                    ScrollTextBinding binding_summary
                                                            = ScrollTextBinding.bind(summary);
                                                    id = R.id.items;
                                                    RecyclerView items = ViewFinder.findChildViewById(rootView, R.id.items);
                                                    if (items != null) {
                                                        id = R.id.scroll;
                                                        MaxHeightScrollView scroll = ViewFinder.findChildViewById(rootView, R.id.scroll);
                                                        if (scroll != null) {
                                                            // The arguments follow the constructor's order, not
                                                            // the lookup order. rootView_ is passed twice, once
                                                            // as the root and once as body.
                                                            return new DetailsFormBinding(rootView_, header, footer, icon, label, input, rootView_, bottomBar, attachIcon, attachLabel, list, binding_summary, items, scroll);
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
        }
        // For example, if every view up to list is found but summary is absent, id holds
        // R.id.summary and the message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
