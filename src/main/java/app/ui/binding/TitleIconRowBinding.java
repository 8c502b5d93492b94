/*
 * Binds title_icon_row, a RelativeLayout with a title text, an icon image and a subtitle text.
 * inflate creates the layout and passes its root to bind. bind looks the views up in the order
 * title, icon, subtitle and throws, naming the first ID that is not found. The constructor is
 * private, so every instance comes from bind, with all its fields non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

public final class TitleIconRowBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView subtitleView;

    private TitleIconRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView,
            @NonNull ImageView iconView, @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleIconRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the row's own root. The root is then added to parent only if
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.title_icon_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleIconRowBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported by name.
        int id;
        // Any failed lookup breaks past the return to the throw, carrying the failing ID in id. If
        // the icon and the subtitle are both absent, only icon_view is reported.
        missingId: {
            id = R.id.row_title;
            TextView titleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.icon_view;
            ImageView iconView = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.row_subtitle;
            TextView subtitleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a RelativeLayout.
            return new TitleIconRowBinding((RelativeLayout) rootView, titleView, iconView,
                    subtitleView);
        }
        // The numeric ID is turned into its full resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
