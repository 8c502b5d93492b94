/*
 * Binds the card_item layout, whose root is a CustomCardView, to typed fields for the avatar,
 * title, progress bar, conversation text, subtitle, drawable text, label, footer and an action
 * row. bind looks up each child in declaration order and stops at the first absent one, throwing a
 * NullPointerException that names its resource id; only a complete set yields a binding. The
 * action row is not exposed as a plain view but wrapped in a ConversationImageGridBinding, so its
 * own children are reached through that nested binding. Only the three-argument inflate exists
 * here, so callers pass a parent (or null) and an attach flag explicitly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.board.CustomCardView;
import com.telrirex.octopi.ui.conversations.ConversationTextView;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

import viewutil.ViewFinder;

/**
 * This class holds a {@link View} with its required child views bound to fields.
 */
public final class CardItemBinding3 {
    /**
     * Typed as CustomCardView because bind casts the root to it; any other root type fails with a
     * ClassCastException in bind.
     */
    private final CustomCardView rootView;

    public final RoundedImageView avatar;

    public final TextView title;

    public final ProgressBar progress;

    public final ConversationTextView conversationText;

    public final TextView subtitle;

    public final TextViewDrawableSize drawableText;

    public final TextView label;

    public final LinearLayout footer;

    /**
     * Holds a nested binding built from the cardActionRow view, not the view itself.
     */
    public final ConversationImageGridBinding actionRow;

    private CardItemBinding3(CustomCardView rootView, RoundedImageView avatar, TextView title, ProgressBar progress,
                             ConversationTextView conversationText, TextView subtitle, TextViewDrawableSize drawableText,
                             TextView label, LinearLayout footer, ConversationImageGridBinding actionRow) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.title = title;
        this.progress = progress;
        this.conversationText = conversationText;
        this.subtitle = subtitle;
        this.drawableText = drawableText;
        this.label = label;
        this.footer = footer;
        this.actionRow = actionRow;
    }

    public CustomCardView getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout into a new CardItemBinding3, adding it to parent when attachToParent is set
     */
    public static CardItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the card's own root, with parent used only for
        // its layout params; when attachToParent is set, the root is added to parent afterwards.
        View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind passed View to CardItemBinding3 by finding each child view and bind to a field
     */
    public static CardItemBinding3 bind(View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Each step records its id before looking it up, so after a break id names the first
        // missing view and the remaining lookups are skipped.
        missingId:
        {
            id = R.id.cardAvatar;
            RoundedImageView avatar = ViewFinder.findView(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.cardTitle;
            TextView title = ViewFinder.findView(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewFinder.findView(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.conversationText;
            ConversationTextView conversationText = ViewFinder.findView(rootView, id);
            if (conversationText == null) {
                break missingId;
            }

            id = R.id.cardSubtitle;
            TextView subtitle = ViewFinder.findView(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.drawableText;
            TextViewDrawableSize drawableText = ViewFinder.findView(rootView, id);
            if (drawableText == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewFinder.findView(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayout footer = ViewFinder.findView(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.cardActionRow;
            // Found as a plain View first, so the null check can report cardActionRow by id before
            // the view is handed to the nested binding.
            View _actionRow = ViewFinder.findView(rootView, id);
            if (_actionRow == null) {
                break missingId;
            }
            // The nested bind runs only after this view is confirmed present; it resolves the
            // action row's own children.
            ConversationImageGridBinding actionRow = ConversationImageGridBinding.bind(_actionRow);

            return new CardItemBinding3((CustomCardView) rootView, avatar, title, progress, conversationText,
                    subtitle, drawableText, label, footer, actionRow);
        }
        // Turns the failed numeric id into its resource name for the exception message; e.g. a
        // missing label view reports the name of R.id.label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
