/*
 * Binds the radio_form layout: a ScrollView root with two radio buttons, a RadioGroup, a
 * container, an amount label, a footer and an embedded item details panel bound through
 * ItemDetailsBinding. inflate builds the layout and hands its root to bind. bind checks the
 * children in order and binds the nested panel as soon as its view is found. It builds the binding
 * once every check passes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

import viewutil.ViewFinder;

/**
 * View binding for {@code radio_form.xml}.
 */
public final class RadioFormBinding {
    /**
     * Set from the root view rather than by a lookup, so this field and getRoot return the same
     * ScrollView.
     */
    @NonNull
    public final ScrollView scroll;

    /**
     * A nested binding whose twelve views are resolved by ItemDetailsBinding.bind.
     */
    @NonNull
    public final ItemDetailsBinding details;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final RadioButton radioFirst;

    @NonNull
    public final RadioButton radioSecond;

    @NonNull
    public final RadioGroup group;

    @NonNull
    public final TextViewDrawableSize amount;

    @NonNull
    private final ScrollView rootView;

    private RadioFormBinding(@NonNull ScrollView rootView, @NonNull RadioButton radioFirst,
            @NonNull ScrollView scroll, @NonNull ItemDetailsBinding details,
            @NonNull LinearLayout container, @NonNull RadioButton radioSecond,
            @NonNull RadioGroup group, @NonNull TextViewDrawableSize amount,
            @NonNull LinearLayout footer) {
        this.rootView = rootView;
        this.radioFirst = radioFirst;
        this.scroll = scroll;
        this.details = details;
        this.container = container;
        this.radioSecond = radioSecond;
        this.group = group;
        this.amount = amount;
        this.footer = footer;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioFormBinding bind(@NonNull View rootView) {
        int id;
        // Each break below jumps to the throw with id at the ID that failed. A missing first radio
        // button reaches the throw by falling off the end of the block.
        missingId: {
            id = R.id.radio_first;
            RadioButton radioFirst = ViewFinder.findChildViewById(rootView, R.id.radio_first);
            if (radioFirst != null) {
                // The root is cast right after the first radio button is found. A root that is not
                // a ScrollView throws ClassCastException before details is looked up.
                ScrollView scroll = (ScrollView) rootView;
                id = R.id.details;
                View details = ViewFinder.findChildViewById(rootView, R.id.details);
                if (details != null) {
                    // Binding here means a panel missing one of its own children throws
                    // ItemDetailsBinding's exception, naming the inner ID, before the container
                    // lookup runs.
                    ItemDetailsBinding binding_details = ItemDetailsBinding.bind(details);
                    id = R.id.radio_container;
                    LinearLayout container = ViewFinder.findChildViewById(rootView, R.id.radio_container);
                    if (container != null) {
                        id = R.id.radio_second;
                        RadioButton radioSecond = ViewFinder.findChildViewById(rootView, R.id.radio_second);
                        if (radioSecond != null) {
                            id = R.id.group;
                            RadioGroup group = ViewFinder.findChildViewById(rootView, R.id.group);
                            if (group != null) {
                                id = R.id.radio_amount;
                                TextViewDrawableSize amount = ViewFinder.findChildViewById(rootView, R.id.radio_amount);
                                if (amount != null) {
                                    id = R.id.radio_footer;
                                    LinearLayout footer = ViewFinder.findChildViewById(rootView, R.id.radio_footer);
                                    if (footer != null) {
                                        // scroll is passed twice, once as the root and once as the
                                        // scroll field.
                                        return new RadioFormBinding(scroll, radioFirst, scroll,
                                                binding_details, container, radioSecond, group,
                                                amount, footer);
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
        // For example, if the group is found but radio_amount is not, id is R.id.radio_amount and
        // the footer is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RadioFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the ScrollView itself; attaching to parent
        // happens only on request, and then parent must not be null.
        View root = inflater.inflate(R.layout.radio_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
