/*
 * Binds the section_list layout: a LinearLayout root with a header text, a RecyclerView list, a
 * title, a footer text, an icon and a text input. inflate builds the layout and calls bind. bind
 * resolves each child by ID in order and throws with the name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * View binding for {@code section_list.xml}.
 */
public final class SectionListBinding {
    /**
     * Found under R.id.status, the same ID that ItemDetailsBinding uses for its status view.
     */
    @NonNull
    public final TextView header;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView footer;

    /**
     * Found under R.id.tags.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final EditText input;

    @NonNull
    private final LinearLayout rootView;

    private SectionListBinding(@NonNull LinearLayout rootView, @NonNull TextView header,
            @NonNull RecyclerView list, @NonNull TextView title, @NonNull TextView footer,
            @NonNull ImageView icon, @NonNull EditText input) {
        this.rootView = rootView;
        this.header = header;
        this.title = title;
        this.list = list;
        this.footer = footer;
        this.icon = icon;
        this.input = input;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first two lookups use the status and tags IDs, and the remaining four use
            // section_ IDs. A missing header reaches the end of the block rather than a break.
            id = R.id.status;
            TextView header = ViewFinder.findChildViewById(rootView, R.id.status);
            if (header != null) {
                id = R.id.tags;
                RecyclerView list = ViewFinder.findChildViewById(rootView, R.id.tags);
                if (list != null) {
                    id = R.id.section_title;
                    TextView title = ViewFinder.findChildViewById(rootView, R.id.section_title);
                    if (title != null) {
                        id = R.id.section_footer;
                        TextView footer = ViewFinder.findChildViewById(rootView, R.id.section_footer);
                        if (footer != null) {
                            id = R.id.section_icon;
                            ImageView icon = ViewFinder.findChildViewById(rootView, R.id.section_icon);
                            if (icon != null) {
                                id = R.id.section_input;
                                EditText input = ViewFinder.findChildViewById(rootView, R.id.section_input);
                                if (input != null) {
                                    // The root is cast only after all six children are found. A
                                    // root that is not a LinearLayout throws ClassCastException
                                    // here.
                                    return new SectionListBinding((LinearLayout) rootView, header, list, title, footer, icon, input);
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
        // For example, a root whose R.id.tags lookup returns null stops after the header check,
        // and the message names the tags ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SectionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the layout's own root; attaching is done by
        // hand and then needs a non-null parent.
        View root = inflater.inflate(R.layout.section_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
