/*
 * Binds an item details panel: a LinearLayout root with an icon, title, subtitle, date, checkbox,
 * name and note inputs, status, a tags RecyclerView, owner, amount and total. bind resolves the
 * twelve children one after another, each nested in the previous null check, and builds the
 * binding only when all twelve exist. RadioFormBinding and ScrollFormBinding call this bind on a
 * child view they have found. A view missing here therefore makes their bind fail with this
 * method's message and inner ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

import viewutil.ViewFinder;

public final class ItemDetailsBinding {
    /**
     * Looked up under R.id.image, not under an ID named icon.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final CheckBox checkbox;

    /**
     * Typed as TextViewDrawableSize rather than as a plain TextView.
     */
    @NonNull
    public final TextViewDrawableSize amount;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final TextView owner;

    @NonNull
    public final EditText noteInput;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView total;

    @NonNull
    public final RecyclerView tags;

    @NonNull
    public final TextView date;

    @NonNull
    private final LinearLayout rootView;

    private ItemDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView date,
            @NonNull CheckBox checkbox, @NonNull EditText nameInput, @NonNull EditText noteInput,
            @NonNull TextView status, @NonNull RecyclerView tags, @NonNull TextView owner, @NonNull TextViewDrawableSize amount,
            @NonNull TextView total) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
        this.checkbox = checkbox;
        this.nameInput = nameInput;
        this.noteInput = noteInput;
        this.status = status;
        this.tags = tags;
        this.owner = owner;
        this.amount = amount;
        this.total = total;
    }

    @NonNull
    public static ItemDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Every break below leads to the shared throw, with id holding the ID whose lookup
        // returned null. A missing first view reaches the end of the block instead.
        missingId: {
            // The lookup order fixes which ID is reported when several views are absent: only the
            // first missing one is named.
            id = R.id.image;
            ImageView icon = ViewFinder.findChildViewById(rootView, R.id.image);
            if (icon != null) {
                id = R.id.title;
                TextView title = ViewFinder.findChildViewById(rootView, R.id.title);
                if (title != null) {
                    id = R.id.subtitle;
                    TextView subtitle = ViewFinder.findChildViewById(rootView, R.id.subtitle);
                    if (subtitle != null) {
                        id = R.id.date;
                        TextView date = ViewFinder.findChildViewById(rootView, R.id.date);
                        if (date != null) {
                            id = R.id.checkbox;
                            CheckBox checkbox = ViewFinder.findChildViewById(rootView, R.id.checkbox);
                            if (checkbox != null) {
                                id = R.id.name_input;
                                EditText nameInput = ViewFinder.findChildViewById(rootView, R.id.name_input);
                                if (nameInput != null) {
                                    id = R.id.note_input;
                                    EditText noteInput = ViewFinder.findChildViewById(rootView, R.id.note_input);
                                    if (noteInput != null) {
                                        id = R.id.status;
                                        TextView status = ViewFinder.findChildViewById(rootView, R.id.status);
                                        if (status != null) {
                                            id = R.id.tags;
                                            RecyclerView tags = ViewFinder.findChildViewById(rootView, R.id.tags);
                                            if (tags != null) {
                                                id = R.id.owner;
                                                TextView owner = ViewFinder.findChildViewById(rootView, R.id.owner);
                                                if (owner != null) {
                                                    id = R.id.amount;
                                                    TextViewDrawableSize amount = ViewFinder.findChildViewById(rootView, R.id.amount);
                                                    if (amount != null) {
                                                        id = R.id.total;
                                                        TextView total = ViewFinder.findChildViewById(rootView, R.id.total);
                                                        if (total != null) {
                                                            // The arguments follow the constructor's parameter
                                                            // order, which differs from both the lookup order
                                                            // and the field order. Each argument is a distinct
                                                            // view found above.
                                                            return new ItemDetailsBinding((LinearLayout) rootView, icon, title, subtitle, date, checkbox, nameInput, noteInput, status, tags, owner, amount, total);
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
                break missingId;
            }
        }
        // For example, if everything through tags is found but owner is absent, the break after
        // the owner check leaves id as R.id.owner, and the message carries that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
