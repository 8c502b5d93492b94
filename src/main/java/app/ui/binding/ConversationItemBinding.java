/*
 * Binds the conversation_item layout, a CustomCardView root with header, body, reply and footer
 * sections, into twenty view fields plus a nested ConversationImageGridBinding. inflate creates
 * the tree from the layout and passes it to bind. bind looks up each child by id, then locates the
 * grid view and delegates to ConversationImageGridBinding.bind, so the grid's children are checked
 * within the same call. Any missing view, at either level, stops binding with a
 * NullPointerException that names the absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.board.CustomCardView;
import com.telrirex.octopi.ui.conversations.ConversationTextView;

import viewutil.ViewFinder;

public final class ConversationItemBinding {
    /**
     * Same object as cardView; both are the rootView handed to bind.
     */
    private final CustomCardView root;

    public final LinearLayout headerLayout;

    public final TextView nameText;

    public final TextView timeText;

    public final LinearLayout bodyLayout;

    public final RoundedImageView avatar;

    /**
     * rootView cast to CustomCardView partway through bind, after the avatar lookup and before the
     * divider lookup.
     */
    public final CustomCardView cardView;

    /**
     * Looked up under R.id.conversationDivider and kept as a plain View, so no cast on it can
     * fail.
     */
    public final View divider;

    public final TextView dateText;

    public final TextView statusText;

    /**
     * The view under R.id.messageText must be a ConversationTextView or the cast in bind throws
     * ClassCastException.
     */
    public final ConversationTextView messageText;

    public final TextView countText;

    public final RelativeLayout replyLayout;

    public final RoundedImageView replyAvatar;

    public final RelativeLayout footerLayout;

    public final TextView footerNameText;

    public final TextView footerTimeText;

    public final TextView footerText;

    public final TextView footerStatusText;

    public final TextView footerCountText;

    public final LinearLayout actionsLayout;

    /**
     * Built by ConversationImageGridBinding.bind from the view under R.id.gridView; its lookups
     * take that grid view as their root, not this item's root.
     */
    public final ConversationImageGridBinding gridBinding;

    private ConversationItemBinding(CustomCardView root, LinearLayout headerLayout,
            TextView nameText, TextView timeText,
            LinearLayout bodyLayout, RoundedImageView avatar,
            CustomCardView cardView, View divider,
            TextView dateText, TextView statusText,
            ConversationTextView messageText, TextView countText,
            RelativeLayout replyLayout, RoundedImageView replyAvatar,
            RelativeLayout footerLayout, TextView footerNameText,
            TextView footerTimeText, TextView footerText,
            TextView footerStatusText, TextView footerCountText,
            LinearLayout actionsLayout, ConversationImageGridBinding gridBinding) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.nameText = nameText;
        this.timeText = timeText;
        this.bodyLayout = bodyLayout;
        this.avatar = avatar;
        this.cardView = cardView;
        this.divider = divider;
        this.dateText = dateText;
        this.statusText = statusText;
        this.messageText = messageText;
        this.countText = countText;
        this.replyLayout = replyLayout;
        this.replyAvatar = replyAvatar;
        this.footerLayout = footerLayout;
        this.footerNameText = footerNameText;
        this.footerTimeText = footerTimeText;
        this.footerText = footerText;
        this.footerStatusText = footerStatusText;
        this.footerCountText = footerCountText;
        this.actionsLayout = actionsLayout;
        this.gridBinding = gridBinding;
    }

    public CustomCardView getRoot() {
        return root;
    }

    /**
     * Checks header, body and avatar first, casts the root, then checks divider, status, reply,
     * footer and actions views, and finally binds the grid. Because each null stops the chain,
     * only the first gap is reported; if both replyLayout and actionsLayout are absent, the
     * message names replyLayout.
     */
    public static ConversationItemBinding bind(View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.headerLayout;
            LinearLayout headerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.bodyLayout;
            LinearLayout bodyLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.avatar;
            RoundedImageView avatar = (RoundedImageView) ViewFinder.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // The cast sits after five lookups, so a root that is not a CustomCardView throws
            // ClassCastException only if those first five children were found.
            CustomCardView cardView = (CustomCardView) rootView;

            id = R.id.conversationDivider;
            View divider = ViewFinder.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView dateText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.messageText;
            ConversationTextView messageText = (ConversationTextView) ViewFinder.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.replyLayout;
            RelativeLayout replyLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (replyLayout == null) {
                break missingId;
            }

            id = R.id.replyAvatar;
            RoundedImageView replyAvatar = (RoundedImageView) ViewFinder.findChildViewById(rootView, id);
            if (replyAvatar == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            RelativeLayout footerLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.footerNameText;
            TextView footerNameText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (footerNameText == null) {
                break missingId;
            }

            id = R.id.footerTimeText;
            TextView footerTimeText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (footerTimeText == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.footerStatusText;
            TextView footerStatusText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (footerStatusText == null) {
                break missingId;
            }

            id = R.id.footerCountText;
            TextView footerCountText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (footerCountText == null) {
                break missingId;
            }

            id = R.id.actionsLayout;
            LinearLayout actionsLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            // Fetched as a plain View; its type is checked by the nested bind, which casts it to
            // ImageGrid.
            id = R.id.gridView;
            View gridView = ViewFinder.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }
            // An exception from the nested bind is not caught. Its message names the grid's
            // missing id, such as top_image, rather than an id of this layout, and it leaves this
            // method without reaching the error lines below.
            ConversationImageGridBinding gridBinding = ConversationImageGridBinding.bind(gridView);

            return new ConversationItemBinding((CustomCardView) rootView, headerLayout, nameText,
                    timeText, bodyLayout, avatar, cardView, divider, dateText, statusText,
                    messageText, countText, replyLayout, replyAvatar, footerLayout, footerNameText,
                    footerTimeText, footerText, footerStatusText, footerCountText, actionsLayout,
                    gridBinding);
        }
        // id holds the last id assigned before the break; for example, it is R.id.footerText when
        // footerNameText and footerTimeText were found but footerText was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates unattached so the parent only supplies layout parameters, adds the view when
     * attachToParent is true (parent must then be non-null), and binds it.
     */
    public static ConversationItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.conversation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
