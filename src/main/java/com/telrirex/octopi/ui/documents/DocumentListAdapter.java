/*
 * Shows a list in which each item is a document, a feed entry about a document, or a review
 * request. The item type chooses both the layout in onCreateViewHolder and the binder in
 * onBindViewHolder. ReviewViewHolder extends DocumentViewHolder, so reviews reuse its title, date
 * and icon views and its click handling. After binding, each item is stored as its row's tag, and
 * the click handlers read it back to pass to the OnItemClickListener.
 */
package com.telrirex.octopi.ui.documents;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.DocumentFeed;
import com.telrirex.octopi.data.DocumentReviewV1;
import com.telrirex.octopi.data.DocumentV1;

import java.util.List;

import org.joda.time.DateTime;

import app.support.RelativeDateFormatter;

public class DocumentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row for a feed entry: who acted, what they did, an optional quoted comment, and a date with
     * the project name.
     */
    public class FeedViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView title;
        private final TextView action;
        private final TextView comment;
        private final TextView date;

        FeedViewHolder(View view) {
            super(view);

            avatar = view.findViewById(R.id.profile_image);
            title = view.findViewById(R.id.text_title);
            action = view.findViewById(R.id.text_action);
            comment = view.findViewById(R.id.text_comment);
            date = view.findViewById(R.id.text_date_project);

            view.setOnClickListener(view1 -> handleClick(view1));
        }

        /**
         * Does nothing when no listener was given; the item comes from the tag set in
         * onBindViewHolder.
         */
        private void handleClick(View view) {
            if (listener != null) {
                listener.onItemClick((DocumentListItem) view.getTag());
            }
        }
    }

    public class DocumentViewHolder extends RecyclerView.ViewHolder {
        ImageView a;
        protected TextView b;
        TextView c;

        DocumentViewHolder(View view) {
            super(view);
            a = (ImageView) view.findViewById(R.id.icon_image);
            b = (TextView) view.findViewById(R.id.text_title);
            c = (TextView) view.findViewById(R.id.text_date);

            view.setOnClickListener(view1 -> handleClick(view1));
        }

        /**
         * Does nothing when no listener was given; the item comes from the tag set in
         * onBindViewHolder.
         */
        private void handleClick(View view) {
            if (listener != null) {
                listener.onItemClick((DocumentListItem) view.getTag());
            }
        }
    }

    /**
     * Adds the owner line on top of the plain document row; click handling is inherited unchanged.
     */
    public class ReviewViewHolder extends DocumentViewHolder {
        private final TextView ownerName;
        ReviewViewHolder(View view) {
            super(view);
            ownerName = view.findViewById(R.id.text_owner_and_folder);
        }
    }

    private final OnItemClickListener listener;
    private final List<DocumentListItem> items;

    DocumentListAdapter(List<DocumentListItem> items, final OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(DocumentListItem document);
    }

    private void bindFeed(FeedViewHolder holder, DocumentFeed feed) {
        holder.title.setText(feed.getDocument().getName());
        // Modified time is treated as seconds and scaled to milliseconds, e.g. 60 becomes 60000.
        DateTime dateTime = new DateTime(feed.getDocument().getModifiedTime() * 1000L);
        CharSequence relativeDate = new RelativeDateFormatter().formatRelativeToNow(dateTime);
        // A single string combines the relative date and the project name.
        holder.date.setText(PPApplication.getApp().getString(R.string.feed_date, relativeDate, feed.getProject().getName()));

        // The acting user's avatar is loaded through the app-wide store into the avatar view.
        PPApplication.getStore().loadImage(
                feed.getUser().getAvatarUrl(),
                holder.avatar
        );

        // The comment view is hidden for NEW and UPDATED and shown only for COMMENT, which also
        // quotes the document's latest comment text; setting visibility in each case keeps a
        // recycled row from showing a stale comment.
        switch (feed.getType()) {
            case NEW:
                holder.action.setText(PPApplication.getApp().getString(R.string.document_added, feed.getUser().getName()));
                holder.comment.setVisibility(View.GONE);
                break;

            case UPDATED:
                holder.action.setText(PPApplication.getApp().getString(R.string.document_updated, feed.getUser().getName(), feed.getDocument().getName()));
                holder.comment.setVisibility(View.GONE);
                break;

            case COMMENT:
                holder.action.setText(PPApplication.getApp().getString(R.string.document_commented, feed.getUser().getName()));
                holder.comment.setText(PPApplication.getApp().getString(R.string.feed_quotes, feed.getDocument().getLatestCommentText()));
                holder.comment.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
    }

    private void bindDocument(DocumentViewHolder holder, DocumentV1 document) {
        holder.b.setText(document.getName());
        // Document rows show the created time, not the modified time, wrapped in the shared
        // string.
        DateTime dateTime = new DateTime(document.getCreatedTime() * 1000L);
        CharSequence relativeDate = new RelativeDateFormatter().formatRelativeToNow(dateTime);
        holder.c.setText(PPApplication.getApp().getString(R.string.shared, relativeDate));
        holder.a.setImageResource(document.getIconIdentifier());
    }

    private void bindReview(ReviewViewHolder holder, final DocumentReviewV1 review) {
        holder.ownerName.setText(PPApplication.getApp().getString(R.string.shared_by_owner_name, review.getOwner().getName()));
        holder.b.setText(review.getDocument().getName());
        DateTime dueDate = new DateTime(review.getDueDate() * 1000L);
        // The due date is formatted with the Joda pattern "d MMM", which gives the day of the
        // month without a leading zero followed by the short month name.
        holder.c.setText(PPApplication.getApp().getString(R.string.review_due_date, dueDate.toString("d MMM")));
        // The icon resource is set first, and the same view is then handed to loadImage with the
        // owner's avatar URL.
        holder.a.setImageResource(review.getIconIdentifier());
        PPApplication.getStore().loadImage(
                review.getOwner().getAvatarUrl(),
                holder.a
        );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // The item's own type is used as the view type, so it must be DOCUMENT, FEED or REVIEW, or
        // onCreateViewHolder throws.
        DocumentListItem item = items.get(position);
        return item.getType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final DocumentListItem item = items.get(position);
        // Each cast matches the holder that onCreateViewHolder created for the same type.
        switch (item.getType()) {
            case DocumentListItem.DOCUMENT:
                bindDocument((DocumentViewHolder) holder, item.getDocument());
                break;
            case DocumentListItem.FEED:
                bindFeed((FeedViewHolder) holder, item.getFeed());
                break;
            case DocumentListItem.REVIEW:
                bindReview((ReviewViewHolder) holder, item.getReview());
                break;
        }
        // Set on every bind so that recycled rows report their current item when clicked.
        holder.itemView.setTag(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case DocumentListItem.DOCUMENT:
                return new DocumentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document, parent, false));
            case DocumentListItem.FEED:
                return new FeedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document_feed, parent, false));
            case DocumentListItem.REVIEW:
                return new ReviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document_review, parent, false));
            default:
                throw new IllegalStateException("DocumentListAdapter: type of item could not be determined: " + viewType);
        }
    }
}
