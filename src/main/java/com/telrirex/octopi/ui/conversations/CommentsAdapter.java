/*
 * Binds conversation items to RecyclerView rows, using a placeholder layout for view type 1 and a
 * full comment row for every other type. Each row's itemView carries its ConversationItem as a
 * tag, set at the end of onBindViewHolder, and the holder's click handlers read it back to report
 * the comment to one CommentActionListener. The editMode flag and each item's highlighted state
 * decide which controls a row shows and whether it registers an entry with the shared
 * InlineEditToolbar, so a change to either takes effect only on the next bind. Stable ids come
 * from a counter-backed map keyed by comment id.
 */
package com.telrirex.octopi.ui.conversations;

import app.ui.binding.ConversationImageGridBinding;
import app.ui.binding.ConversationItemBinding;

import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.attachments.AttachmentView;
import app.support.RelativeDateFormatter;

import text.TextHelper;

import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Attachment;
import com.telrirex.octopi.data.Comment;
import com.telrirex.octopi.data.Project;
import com.telrirex.octopi.data.SimpleUser;
import com.telrirex.octopi.uiglobal.views.InlineEditToolbar;
import com.telrirex.octopi.utils.DocumentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callbacks for user actions on a row; the adapter only forwards events, except that after a
     * like it also rebinds the tapped row itself.
     */
    interface CommentActionListener {
        void onReplyClick(Comment comment);
        void onCommentsClick(Comment comment);
        /**
         * Receives the likes count view that belongs to the tapped button: the regular row's count
         * outside edit mode, the edit-mode count for the edit-mode like button.
         */
        void onLikeClick(Comment comment, TextView likesCount);
        void onImagesClick(ArrayList<Attachment> images, ImageView thumb);
        void onDocumentClick(DocumentUtils.DocumentObject document);
        void onItemClick(Comment comment);
        /**
         * Called only from onItemLongClick, so only in edit mode; touchupView is always the row's
         * date text.
         */
        void onItemLongClick(ConversationItem item, View touchupView);
        void onMentionClick(long userId);
    }

    /**
     * Shared toolbar holding edit entries keyed by content view; binds add, reuse or remove
     * entries, and resetSelection posts its refresh through this view.
     */
    private final InlineEditToolbar editToolbar;
    private final CommentActionListener listener;
    private final TextHelper textHelper;
    /**
     * Pixel margins read once from dimension resources: spacingSmall above rows whose comment
     * isComment(), spacingLarge above every other row and below the last row.
     */
    private final int spacingSmall;
    private final int spacingLarge;
    /**
     * Like button text colors: likedColor when the current user has liked the comment,
     * defaultColor otherwise.
     */
    private final int likedColor;
    private final int defaultColor;
    /**
     * The caller's list itself, not a copy; counts and lookups read it live, so the caller has to
     * notify the adapter after changing it.
     */
    private final List<ConversationItem> items;
    /**
     * Filled by setProjects and read only to set the project name label of a row.
     */
    private final LongSparseArray<Project> projectsById = new LongSparseArray<>();
    /**
     * Maps a comment id to the comment it replies to; outside edit mode a row whose id is a key
     * shows a reply header with the parent's author.
     */
    private Map<String, Comment> parentComments = new HashMap<>();
    private boolean editMode;
    /**
     * Gives each comment id a long id that stays the same across getItemId calls, which
     * setHasStableIds relies on.
     */
    private final StableIdMap stableIds = new StableIdMap();

    CommentsAdapter(InlineEditToolbar editToolbar, TextHelper textHelper, List<ConversationItem> items, CommentActionListener listener) {
        this.editToolbar = editToolbar;
        this.textHelper = textHelper;
        this.items = items;
        this.listener = listener;
        likedColor = PPApplication.getAppColor(R.color.color_primary);
        defaultColor = PPApplication.getAppColor(R.color.color_medium_gray);

        spacingLarge = PPApplication.getApp().getResources().getDimensionPixelSize(R.dimen.padding_common);
        spacingSmall = PPApplication.getApp().getResources().getDimensionPixelSize(R.dimen.padding_small);

        // With stable ids from getItemId, RecyclerView can match rows to the same comment across
        // data set changes.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is the placeholder; any other type gets a comment row, and onBindViewHolder fills
        // only type 0.
        if (viewType == 1) {
            return new PlaceholderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_placeholder_view, parent, false));
        }
        return new CommentViewHolder(ConversationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Clears the highlight on every item; with notify set, a refresh is requested only when at
     * least one item was highlighted, so nothing redraws otherwise.
     */
    void resetSelection(boolean notify) {
        boolean hasSelection = false;
        for (ConversationItem item : items) {
            if (item.isHighlighted()) {
                hasSelection = true;
            }
            item.setHighlighted(false);
        }

        if (notify && hasSelection) {
            // Posted through the toolbar view so the full refresh runs later on the UI thread
            // instead of inside the current call.
            editToolbar.post(this::notifyDataSetChanged);
        }
    }

    private void onAttachmentClick(AttachmentView attachmentView, View view) {
        listener.onDocumentClick(attachmentView.getAttachment());
    }

    /**
     * Returns false outside edit mode so the long press is not consumed; in edit mode it reports
     * the bound item with the row's date text and consumes the press.
     */
    private boolean onItemLongClick(CommentViewHolder holder, View view) {
        if (!editMode) {
            return false;
        }

        ConversationItem item = (ConversationItem) holder.itemView.getTag();
        listener.onItemLongClick(item, holder.dateText);
        return true;
    }

    /**
     * Hands out ids from one counter shared by comments and placeholders, starting at 1, so a
     * freshly assigned id never equals an earlier one.
     */
    private static class StableIdMap extends HashMap<String, Long> {
        private long lastId = 0;

        /**
         * Returns a new id on every call without storing it under any key.
         */
        long nextId() {
            return ++lastId;
        }

        /**
         * Assigns the next counter value the first time an id is seen and returns the stored value
         * afterwards; e.g. ids "a", "b", "a" give 1, 2, 1.
         */
        long getStableId(String id) {
            if (!containsKey(id)) {
                put(id, ++lastId);
            }

            return get(id);
        }
    }

    private static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds a comment row's views; its handlers read the ConversationItem from itemView's tag, so
     * they always act on whichever item was bound last.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private View replyContainer;
        private TextView replyText;
        private ImageView replyAvatar;
        private TextView authorName;
        private TextView projectName;
        private ImageView avatar;
        private ConversationTextView contentText;
        private TextView dateText;
        private TextView likeButton;
        private TextView commentButton;
        private TextView editLikeButton;
        private TextView likesCount;
        private TextView editLikesCount;
        private TextView commentsCount;
        private View countsRow;
        private View footer;
        private View actionRow;
        private ImageGrid imageGrid;
        private ImageView thirdImage;
        private ImageView fourthImage;
        private ImageView topImage;
        private ImageView secondImage;
        private View progressThree;
        private View progressFour;
        private View progressOne;
        private View progressTwo;
        private LinearLayout attachmentsContainer;
        /**
         * Set by a mention tap so the next content click is ignored once, keeping a single tap
         * from reporting both a mention click and an item click.
         */
        private boolean skipNextClick;

        /**
         * Handles taps on one grid image together with the progress view that belongs to it.
         */
        private class ImageClickListener implements View.OnClickListener {
            private final ImageView image;
            private final View container;

            ImageClickListener(ImageView image, View container) {
                this.image = image;
                this.container = container;
            }

            @Override
            public void onClick(View v) {
                // An image without an attachment tag reports all grid images to the listener with
                // this image as the thumbnail; a tagged image is instead handed back to
                // ImageGrid.loadAttachment with its progress view.
                if (image.getTag(R.id.attachment) == null) {
                    listener.onImagesClick(imageGrid.getImages(), image);
                } else {
                    ImageGrid.loadAttachment((Attachment) image.getTag(R.id.attachment), image, container, null);
                }
            }
        }

        CommentViewHolder(ConversationItemBinding binding) {
            super(binding.getRoot());
            bindViews(binding);

            // Without a listener no click handlers are attached here, so taps on the row and its
            // buttons report nothing.
            if (listener == null) {
                return;
            }

            itemView.setOnClickListener(this::onItemClick);
            contentText.setOnClickListener(this::onContentClick);
            contentText.setOnMentionedNameClickListener(this::onMentionClick);
            likeButton.setOnClickListener(this::onLikeClick);
            editLikeButton.setOnClickListener(this::onEditLikeClick);
            editLikesCount.setOnClickListener(this::onReplyClick);
            commentButton.setOnClickListener(this::onCommentsClick);
            // Taps on the grid container itself are handled exactly like taps on the third image.
            imageGrid.setOnClickListener(new ImageClickListener(thirdImage, progressThree));
            thirdImage.setOnClickListener(new ImageClickListener(thirdImage, progressThree));
            fourthImage.setOnClickListener(new ImageClickListener(fourthImage, progressFour));
            topImage.setOnClickListener(new ImageClickListener(topImage, progressOne));
            secondImage.setOnClickListener(new ImageClickListener(secondImage, progressTwo));
        }

        private void onItemClick(View v) {
            ConversationItem item = (ConversationItem) itemView.getTag();
            listener.onItemClick(item.getComment());
        }

        private void onContentClick(View view) {
            // Consumes the flag set by onMentionClick: a content click right after a mention tap
            // reports nothing, and the flag is cleared in both cases.
            if (!skipNextClick) {
                ConversationItem item = (ConversationItem) itemView.getTag();
                listener.onItemClick(item.getComment());
            }
            skipNextClick = false;
        }

        private void onMentionClick(long userId) {
            skipNextClick = true;
            listener.onMentionClick(userId);
        }

        private void onLikeClick(View view) {
            ConversationItem item = (ConversationItem) itemView.getTag();
            listener.onLikeClick(item.getComment(), likesCount);
            // Rebinds this row at once so like color and count are redrawn from the comment; a row
            // no longer in the adapter has position -1, which onBindViewHolder ignores.
            onBindViewHolder(this, getAdapterPosition());
        }

        private void onEditLikeClick(View view) {
            ConversationItem item = (ConversationItem) itemView.getTag();
            listener.onLikeClick(item.getComment(), editLikesCount);
            // Same immediate rebind as onLikeClick, for the edit-mode like button and its count
            // view.
            onBindViewHolder(this, getAdapterPosition());
        }

        private void onReplyClick(View view) {
            ConversationItem item = (ConversationItem) itemView.getTag();
            listener.onReplyClick(item.getComment());
        }

        private void onCommentsClick(View view) {
            ConversationItem item = (ConversationItem) itemView.getTag();
            listener.onCommentsClick(item.getComment());
        }

        /**
         * Copies views from the row binding and its nested image grid binding into fields, once
         * per holder.
         */
        private void bindViews(ConversationItemBinding binding) {
            replyContainer = binding.footerLayout;
            replyText = binding.footerNameText;
            replyAvatar = binding.replyAvatar;
            authorName = binding.countText;
            projectName = binding.statusText;
            avatar = binding.avatar;
            contentText = binding.messageText;
            dateText = binding.dateText;
            likeButton = binding.footerTimeText;
            commentButton = binding.nameText;
            editLikeButton = binding.footerText;
            likesCount = binding.footerStatusText;
            editLikesCount = binding.footerCountText;
            commentsCount = binding.timeText;
            countsRow = binding.bodyLayout;
            footer = binding.divider;
            actionRow = binding.headerLayout;
            ConversationImageGridBinding gridBinding = binding.gridBinding;
            imageGrid = gridBinding.getRoot();
            thirdImage = gridBinding.thirdImage;
            fourthImage = gridBinding.fourthImage;
            topImage = gridBinding.topImage;
            secondImage = gridBinding.secondImage;
            progressThree = gridBinding.progressThree;
            progressFour = gridBinding.progressFour;
            progressOne = gridBinding.progressOne;
            progressTwo = gridBinding.progressTwo;
            attachmentsContainer = binding.actionsLayout;
        }

    }

    @Override
    public long getItemId(int position) {
        // Placeholder rows get a fresh id on each call, so their id never repeats; comment rows
        // get the id mapped to their comment id, e.g. the same comment at position 0 and later at
        // position 5 reports the same id.
        ConversationItem item = items.get(position);
        if (item.getViewType() == 1) {
            return stableIds.nextId();
        }
        return stableIds.getStableId(item.getComment().getId());
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    /**
     * Only stores the flag; rows pick it up on their next bind, so the caller has to refresh the
     * adapter afterwards.
     */
    void setEditMode(boolean isEditMode) {
        this.editMode = isEditMode;
    }

    /**
     * Replaces the whole map reference without notifying; reply headers change only on the next
     * bind.
     */
    void setParentComments(Map<String, Comment> parentComments) {
        this.parentComments = parentComments;
    }

    /**
     * Adds or overwrites projects by id and never removes earlier ones, then rebinds every row so
     * project names appear.
     */
    public void setProjects(List<Project> projects) {
        for (Project project : projects) {
            projectsById.put(project.getId(), project);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // -1 is what getAdapterPosition returns for a row no longer in the adapter, and the like
        // handlers pass that value straight in.
        if (position == -1) {
            return;
        }
        // Only type 0 rows are filled; placeholders keep their inflated content.
        if (getItemViewType(position) == 0) {
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            ConversationItem conversation = items.get(position);

            Comment comment = conversation.getComment();
            long projectId = comment.getProjectId();
            if (projectsById.get(projectId) != null) {
                commentHolder.projectName.setText(projectsById.get(projectId).getName());
            }

            commentHolder.authorName.setText(comment.getCreatedBy().getName());
            commentHolder.contentText.setMentionedNames(comment.getMentionedNames());
            // A row that still holds an unsaved edit of this same comment keeps the typed text.
            String unsavedText = commentHolder.contentText.getTag() instanceof Comment
                    && ((Comment) commentHolder.contentText.getTag()).getId().equals(comment.getId())
                    ? editToolbar.getText(commentHolder.contentText) : null;
            // ConversationTextView's setText builds mention spans from the names set just above,
            // so setMentionedNames has to come before this call.
            commentHolder.contentText.setText(unsavedText != null ? unsavedText : comment.getText());
            commentHolder.dateText.setText(new RelativeDateFormatter().formatRelativeToNow(new DateTime(comment.getCreatedAt())));
            PPApplication.getStore().load(comment.getCreatedBy().getAvatarUrl(), commentHolder.avatar);
            commentHolder.imageGrid.setImages(comment.getAttachments());
            // A recycled row may still hold attachment views from an earlier comment, so the
            // container is emptied before non-image attachments are added back.
            commentHolder.attachmentsContainer.removeAllViews();

            for (Attachment attachment : comment.getAttachments()) {
                // Only attachments that cannot preview as images get a view here; the image grid
                // already received the full list above.
                if (!attachment.canPreviewAsImage()) {
                    AttachmentView attachmentView = new AttachmentView(commentHolder.attachmentsContainer.getContext());
                    attachmentView.setAttachmentLink(attachment);
                    attachmentView.setOnClickListener(v -> onAttachmentClick(attachmentView, v));

                    commentHolder.attachmentsContainer.addView(attachmentView);
                }
            }

            // Hidden when the comment has no attachments or every one of them was previewable.
            commentHolder.attachmentsContainer.setVisibility(commentHolder.attachmentsContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);

            // Exactly one like uses the singular string; any other count, including 0, uses the
            // plural string with the count, e.g. 3 likes passes "3". A zero count is never seen
            // because both likes count views are hidden then.
            String likesCount = comment.getLikes().size() == 1 ? PPApplication.getApp().getString(R.string.things_like) :
                    PPApplication.getApp().getString(R.string.things_likes, String.valueOf(comment.getLikes().size()));

            String commentsCount = comment.getComments().size() == 1 ? PPApplication.getApp().getString(R.string.comment_count_single) :
                    PPApplication.getApp().getString(R.string.comment_count_multiple, String.valueOf(comment.getComments().size()));

            // A highlighted item's text becomes focusable and selectable, and its long-click
            // listeners are removed so a long press there reports nothing.
            commentHolder.contentText.setInEditMode(conversation.isHighlighted());
            if (conversation.isHighlighted()) {
                commentHolder.contentText.setOnLongClickListener(null);
                holder.itemView.setOnLongClickListener(null);
            } else {
                // One listener serves both the text and the row; it does nothing outside edit
                // mode, see onItemLongClick.
                View.OnLongClickListener longClickListener = v -> onItemLongClick(commentHolder, v);
                commentHolder.contentText.setOnLongClickListener(longClickListener);
                holder.itemView.setOnLongClickListener(longClickListener);
            }

            // Edit mode hides the reply header, action row, footer and counts row, shows the
            // edit-mode like controls and lets the text run to any length.
            if (editMode) {
                commentHolder.replyContainer.setVisibility(View.GONE);
                // Rows whose comment isComment() hide the project name in edit mode only; outside
                // edit mode it is always visible.
                commentHolder.projectName.setVisibility(comment.isComment() ? View.GONE : View.VISIBLE);
                commentHolder.actionRow.setVisibility(View.GONE);
                commentHolder.footer.setVisibility(View.GONE);
                commentHolder.countsRow.setVisibility(View.GONE);
                commentHolder.editLikesCount.setVisibility(comment.getLikes().size() > 0 ? View.VISIBLE : View.GONE);
                commentHolder.editLikeButton.setVisibility(View.VISIBLE);
                commentHolder.editLikeButton.setTextColor(comment.isLikedByMe() ? likedColor : defaultColor);
                commentHolder.editLikesCount.setText(likesCount);
                commentHolder.contentText.setMaxLines(Integer.MAX_VALUE);

                // Only the current user's own comments get an edit entry; for anyone else's, the
                // entry lookup for this recycled text view is passed to removeEntry.
                boolean isMyComment = comment.getCreatedBy().getId() == AppPreferences.Companion.requireInstance().getCurrentUserId();
                InlineEditToolbar.EditEntry entry = editToolbar.getEntry(commentHolder.contentText);
                if (isMyComment) {
                    // True when the toolbar already has an entry for this view and unsavedText was
                    // found, i.e. the row is rebound for the comment it is already editing.
                    boolean rebindSameComment = entry != null && unsavedText != null;
                    if (entry == null) {
                        entry = new InlineEditToolbar.EditEntry(commentHolder.contentText).setTitle(PPApplication.getApp().getString(R.string.title_message)).setMultiline(true).setShowCount(true);
                        editToolbar.addEntry(entry);
                    }
                    // Value and original value are both reset unless the row holds an unsaved edit
                    // of this same comment, so a freshly bound row never counts as modified.
                    if (!rebindSameComment) {
                        entry.setValue(comment.getText());
                        entry.setOriginalValue(comment.getText());
                    }
                    // The tag marks which comment this text view edits; the next bind compares its
                    // id to decide whether typed text survives.
                    commentHolder.contentText.setTag(comment);
                } else {
                    editToolbar.removeEntry(entry);
                }
                textHelper.linkify(commentHolder.contentText);
            } else {
                // The reply header appears only for comments listed in parentComments, with the
                // parent author's name and avatar.
                if (parentComments.containsKey(comment.getId())) {
                    commentHolder.replyContainer.setVisibility(View.VISIBLE);
                    SimpleUser parent = parentComments.get(comment.getId()).getCreatedBy();
                    commentHolder.replyText.setText(PPApplication.getApp().getString(R.string.reply_count, parent.getName()));
                    PPApplication.getStore().load(parent.getAvatarUrl(), commentHolder.replyAvatar);
                } else {
                    commentHolder.replyContainer.setVisibility(View.GONE);
                }

                commentHolder.projectName.setVisibility(View.VISIBLE);
                commentHolder.editLikeButton.setVisibility(View.GONE);
                commentHolder.editLikesCount.setVisibility(View.GONE);
                commentHolder.actionRow.setVisibility(View.VISIBLE);
                commentHolder.footer.setVisibility(View.VISIBLE);
                // The counts row shows when there is at least one reply or like; each count inside
                // it shows only when its own count is above zero.
                commentHolder.countsRow.setVisibility(comment.getComments().size() > 0 || comment.getLikes().size() > 0 ? View.VISIBLE : View.GONE);
                commentHolder.commentsCount.setVisibility(comment.getComments().size() > 0 ? View.VISIBLE : View.GONE);
                commentHolder.commentsCount.setText(commentsCount);
                commentHolder.likesCount.setVisibility(comment.getLikes().size() > 0 ? View.VISIBLE : View.GONE);
                commentHolder.likesCount.setText(likesCount);
                commentHolder.likeButton.setTextColor(comment.isLikedByMe() ? likedColor : defaultColor);
                // Ten lines outside edit mode; ConversationTextView.onLayout then cuts longer text
                // and appends the gray edit label.
                commentHolder.contentText.setMaxLines(10);
            }

            // Runs on every bind because a recycled row may carry the other case's layout rules
            // and margins.
            applyReplyLayout(commentHolder, comment.isComment());

            // Row taps report item clicks only outside edit mode.
            commentHolder.itemView.setClickable(!editMode);

            // Set last so handlers that read this tag always see the item just bound.
            commentHolder.itemView.setTag(conversation);
        }
    }

    // Positions the message text and sets the item's vertical margins.
    private void applyReplyLayout(CommentViewHolder holder, boolean isComment) {
        // addRule with the same verb replaces the earlier anchor, so switching a recycled row
        // between the two cases leaves no old BELOW or ALIGN_LEFT rule behind.
        ViewGroup.MarginLayoutParams holderParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) holder.contentText.getLayoutParams();
        if (isComment) {
            contentParams.addRule(RelativeLayout.BELOW, holder.authorName.getId());
            contentParams.addRule(RelativeLayout.ALIGN_LEFT, holder.authorName.getId());

            holderParams.topMargin = spacingSmall;
        } else {
            contentParams.addRule(RelativeLayout.BELOW, holder.avatar.getId());
            contentParams.addRule(RelativeLayout.ALIGN_LEFT, holder.avatar.getId());

            holderParams.topMargin = spacingLarge;
        }
        // Only the row at the last position gets a bottom margin; e.g. with 5 items only position
        // 4 gets spacingLarge, every other row gets 0.
        holderParams.bottomMargin = holder.getAdapterPosition() == getItemCount() - 1 ? spacingLarge : 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
