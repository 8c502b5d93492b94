/*
 * Holds typed references to one avatar row's views: an icon, a rounded avatar image, a name label
 * and a check mark under a LinearLayout root. inflate builds the layout and passes its root to
 * bind; callers with an existing root call bind directly. bind returns a binding only when all
 * four children are found by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * View binding for {@code avatar_row.xml}.
 */
public final class AvatarRowBinding {
    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView icon;

    /** The name view, under the name the list rows use for their text. */
    @NonNull
    public final TextView text;

    @NonNull
    public final ImageView check;

    /**
     * Readable through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    private AvatarRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull RoundedImageView avatar, @NonNull TextView name, @NonNull ImageView check) {
        this.rootView = rootView;
        this.icon = icon;
        this.avatar = avatar;
        this.name = name;
        // text and name are the same TextView, so a change made through either field shows in the
        // other.
        this.text = name;
        this.check = check;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarRowBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves this labeled block with id still holding the ID being looked up,
        // and the throw below reports it. A missing icon or avatar leaves by reaching the end of
        // the block rather than by a break.
        missingId: {
            id = R.id.row_icon;
            ImageView icon = ViewFinder.findChildViewById(rootView, R.id.row_icon);
            if (icon != null) {
                id = R.id.avatar;
                RoundedImageView avatar = ViewFinder.findChildViewById(rootView, R.id.avatar);
                if (avatar != null) {
                    id = R.id.name;
                    TextView name = ViewFinder.findChildViewById(rootView, R.id.name);
                    if (name != null) {
                        id = R.id.check;
                        ImageView check = ViewFinder.findChildViewById(rootView, R.id.check);
                        if (check == null) {
                            break missingId;
                        }
                        return new AvatarRowBinding((LinearLayout) rootView, icon, avatar, name, check);
                    }
                    break missingId;
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name, so the message names the
        // missing view instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AvatarRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the row's own root while parent still
        // supplies layout parameters. Attaching is done by hand, so a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.avatar_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
