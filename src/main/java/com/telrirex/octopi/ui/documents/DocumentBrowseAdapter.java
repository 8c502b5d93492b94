/*
 * Feeds a RecyclerView with a mixed list of project header rows and document rows, picking the row
 * kind from each item's type: 0 builds a ProjectViewHolder, 1 builds a DocumentViewHolder whose
 * icon opens a menu, and 2 builds one without that menu. onBindViewHolder fills the row and then
 * stores the item as the row view's tag. Every click handler reads the item back from that tag
 * before calling the OnItemActionListener, so clicks only work on rows that have been bound.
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
import com.telrirex.octopi.data.Document;
import com.telrirex.octopi.data.DocumentColor;
import com.telrirex.octopi.data.Project;

import java.util.List;

import org.joda.time.DateTime;

import app.support.RelativeDateFormatter;

class DocumentBrowseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Held by reference rather than copied, so changes to the caller's list only show after the
	 * caller notifies the adapter.
	 */
	private final List<DocumentBrowseItem> items;
	private final OnItemActionListener listener;

    DocumentBrowseAdapter(List<DocumentBrowseItem> items, OnItemActionListener listener) {
		this.items = items;
		this.listener = listener;
	}

	private class ProjectViewHolder extends RecyclerView.ViewHolder {
		private final TextView titleView;

		ProjectViewHolder(View itemView) {
			super(itemView);

			titleView = itemView.findViewById(R.id.title);
			itemView.setOnClickListener(this::onItemClick);
		}

		/**
		 * The item comes from the row's tag set in onBindViewHolder; items whose id is -1 are not
		 * passed on, so such project rows do nothing when tapped.
		 */
		private void onItemClick(View v) {
			DocumentBrowseItem item = (DocumentBrowseItem) v.getTag();

			if (listener != null && item.getId() != -1L) {
				listener.onItemClicked((DocumentBrowseItem) v.getTag());
			}
		}
	}

	private class DocumentViewHolder extends RecyclerView.ViewHolder {
		private final ImageView iconView;
		private final ImageView reviewIndicator;
		private final TextView nameView;
		private final TextView dateView;

		DocumentViewHolder(View itemView, boolean showMenu) {
			super(itemView);

			this.iconView = itemView.findViewById(R.id.document_icon);
			this.reviewIndicator = itemView.findViewById(R.id.review_indicator);
			this.nameView = itemView.findViewById(R.id.name);
			this.dateView = itemView.findViewById(R.id.date);

			itemView.setOnClickListener(this::onItemClick);

			// Only type 1 rows get this, and the menu click is bound to the icon alone rather than
			// the whole row.
			if (showMenu) {
				iconView.setOnClickListener(v -> onMenuClick(itemView, v));
			}
		}

		private void onItemClick(View v) {
			listener.onItemClicked((DocumentBrowseItem) v.getTag());
		}

		/**
		 * The tag lives on the row view and not on the tapped icon, so the item is read from
		 * itemView.
		 */
		private void onMenuClick(View itemView, View v) {
			listener.onMenuClicked((DocumentBrowseItem) itemView.getTag());
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		DocumentBrowseItem item = items.get(position);

		return item.getType();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		DocumentBrowseItem item = items.get(position);

		// 0 = project row, 1 and 2 = document rows
		switch (item.getType()) {
			case 0:
				bindProjectViewHolder((ProjectViewHolder) holder, item.getProject());
				break;

			case 1:
			case 2:
				bindDocumentViewHolder((DocumentViewHolder) holder, item.getDocument());
				break;
		}

		// Set after binding and on every bind, so a recycled row's click handlers see the item it
		// shows now rather than the one it showed before.
		holder.itemView.setTag(item);
	}

	private void bindProjectViewHolder(ProjectViewHolder holder, Project project) {
        holder.titleView.setText(project.getName());

        // Both branches set the text style and the background, because a recycled holder otherwise
        // keeps whatever the last project bound to it set.
        if (project.isHiddenProjectDivider()) {
            holder.titleView.setTextAppearance(R.style.Text2_Bold_Mid);
            holder.itemView.setBackgroundColor(PPApplication.getAppColor(R.color.background));
        } else {
            holder.titleView.setTextAppearance(R.style.Text1_Light_Mid);
            holder.itemView.setBackgroundResource(R.drawable.clean_ripple_drawable);
        }
	}

	private void bindDocumentViewHolder(DocumentViewHolder holder, Document document) {
		holder.nameView.setText(document.getName());
		// Modified time is multiplied by 1000, treating it as seconds and turning it into the
		// milliseconds DateTime expects, e.g. 1500 becomes 1,500,000 ms; the relative text is then
		// placed into a filler string.
		holder.dateView.setText(PPApplication.getApp().getString(R.string.date_into_past_filler, new RelativeDateFormatter().formatRelativeToNow(new DateTime(document.getModifiedTime() * 1000L))));
		holder.iconView.setImageResource(document.getIconIdentifier());

        if (document.isFolder()) {
            holder.iconView.setColorFilter(DocumentColor.Companion.createColor(document.getColor()).getColor());

            holder.reviewIndicator.setVisibility(View.GONE);
        } else {
            // Cleared so that a holder which last showed a tinted folder does not carry that tint
            // over to a plain document.
            holder.iconView.clearColorFilter();

            // The review marker shows only when the document has an ongoing review id; folders
            // always hide it.
            holder.reviewIndicator.setVisibility(document.getOngoingReviewId() != null ? View.VISIBLE : View.GONE);
        }
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case 1:
				return new DocumentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.document_item, parent, false), true);

			case 2:
				return new DocumentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.document_item, parent, false), false);

			case 0:
				return new ProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item, parent, false));

			// Any type other than 0, 1 or 2 stops here, so onBindViewHolder never receives a
			// holder for an unhandled kind.
			default:
				throw new IllegalStateException("DocumentBrowseAdapter: type of item could not be determined: " + viewType);
		}
	}

	/**
	 * Implemented by the host to react to row taps and, for type 1 rows, to icon taps.
	 */
	interface OnItemActionListener {
		void onItemClicked(DocumentBrowseItem item);
		void onMenuClicked(DocumentBrowseItem item);
	}
}
