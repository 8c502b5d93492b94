/*
 * Binds planlets to rows of a shared detail-panel layout in one of two modes, the plan list or the
 * move dialog, on top of a filterable list adapter. The view mode doubles as the view type, and
 * binding switches on it. Plan rows show dates, progress and a status icon, while move-dialog rows
 * hide them. In plan mode, a row whose id matches highlightedId plays a fade highlight. Row clicks
 * go back to a PlanletClickListener through the view holder, which reads the planlet from the tag
 * set during binding.
 */
package com.telrirex.octopi.ui.plan;

import app.ui.binding.DetailPanelBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Planlet;
import com.telrirex.octopi.uiglobal.FilterableListAdapter;
import com.telrirex.octopi.uiglobal.views.TiledProgressBar;

import app.support.RelativeDateFormatter;

public class PlanletAdapter extends FilterableListAdapter<Planlet, RecyclerView.ViewHolder> {
	private final PlanletClickListener clickListener;
	/**
	 * Indent per WBS level in pixels: 8 dp times density, so 16 px at density 2.
	 */
	private final int indentPx;
	private boolean isCollapsed;
	private boolean isExpandable;
	private long highlightedId = 0;
	private ViewMode viewMode = ViewMode.PLAN;

	PlanletAdapter(PlanletClickListener listener) {
		clickListener = listener;

		Context context = PPApplication.getApp();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		indentPx = (int) (8 * metrics.density);

		// getItemId below supplies the planlet id as each row's stable id.
		setHasStableIds(true);
	}

	@Override public long getItemId(int position) {
		return getItem(position).getId();
	}

	/**
	 * Every row in one adapter shares the mode's ordinal as its view type; onCreateViewHolder maps
	 * it back through ViewMode.values().
	 */
	@Override public int getItemViewType(int position) {
		return viewMode.ordinal();
	}

	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (viewMode) {
			case PLAN:
				bindPlanPlanlet((PlanletViewHolder) holder, position);
                break;
			case MOVE_DIALOG:
				bindMoveDialogPlanlet((PlanletViewHolder) holder, position);
				return; // no highlight in move dialog
		}

		if (highlightedId == getItemId(position)) {
			// The holder is kept out of recycling while the animation runs, so no other planlet is
			// bound into the animating row; the end listener restores it.
			holder.setIsRecyclable(false);

			final View highlightView = holder.itemView.findViewById(R.id.highlight);
			Animator show = ObjectAnimator.ofFloat(highlightView, "alpha", 0, 0.3f).setDuration(250);
			show.setInterpolator(new DecelerateInterpolator());
			// Timeline: waits 300 ms, fades in to 0.3 alpha over 250 ms, then fades out over 1000
			// ms.
			show.setStartDelay(300);

			Animator hide = ObjectAnimator.ofFloat(highlightView, "alpha", 0.3f, 0).setDuration(1_000);
			hide.setInterpolator(new AccelerateDecelerateInterpolator());

			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.playSequentially(show, hide);
			animatorSet.addListener(new AnimatorListenerAdapter() {
				@Override public void onAnimationEnd(Animator animation) {
					highlightView.setVisibility(View.GONE);
					holder.setIsRecyclable(true);
					// Clearing the id makes the highlight play once; a later bind of the same row
					// does not repeat it.
					highlightedId = 0;
				}

				@Override public void onAnimationStart(Animator animation) {
					highlightView.setAlpha(0);
					highlightView.setVisibility(View.VISIBLE);
				}
			});
			animatorSet.start();
		}
	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		ViewMode mode = ViewMode.values()[viewType];

		switch (mode) {
			case PLAN:
			case MOVE_DIALOG:
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				return new PlanletViewHolder(DetailPanelBinding.inflate(inflater, parent, false));
			default:
				throw new IllegalArgumentException();
		}
	}

	private void bindPlanPlanlet(PlanletViewHolder holder, int position) {
		Planlet item = getItem(position);
		// The tag is what the view holder's item click hands to the listener.
		holder.itemView.setTag(item);

		holder.colorIconView.setImageResource(item.getListIconId());
		holder.colorIconView.setColorFilter(item.getCategoryColor());
		holder.nameView.setText(item.getName());
		holder.wbsIdView.setText(item.getWbsId());

		holder.rootView.setVisibility(!(isCollapsed && item.isParent()) ? View.VISIBLE : View.GONE);

		// A row counts as expanded when the next row in the list is its child, so the last row is
		// never expanded.
		boolean isExpanded = ((position + 1) < getItemCount()) && (getItem(position + 1).getParentId() == item.getId());
		holder.toggleTextView.setText(PPApplication.getApp().getString(isExpanded ? R.string.less : R.string.more));
		holder.toggleTextView.setTextColor(item.getCategoryColor());
		holder.iconView.setImageResource(isExpanded ? R.drawable.ic_expand_less : R.drawable.ic_expand_more);
		holder.iconView.setColorFilter(item.getCategoryColor());
		holder.childContainer.setVisibility(isCollapsed && item.isParent() ? View.VISIBLE : View.GONE);

		// indent only if not top-level item
		int indentLevel = isCollapsed && (item.getParentId() != 0) ? item.getWbsId().split("\\.").length - 1 : 0;
		ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams());
		marginLayoutParams.leftMargin = indentLevel * indentPx;

		if ((indentLevel > 0)) {
			// Scans backward from this row for the parent's row to color the indent bar with its
			// category color; if none is found, the bar keeps whatever color it had before.
			for (int i = position; i >= 0; i--) {
				long currentId = getItem(i).getId();
				if (currentId == item.getParentId()) {
					holder.indentView.setBackgroundColor(getItem(i).getCategoryColor());
					break;
				}
			}
		}

		holder.indentView.setVisibility((indentLevel > 0) ? View.VISIBLE : View.GONE);

		// The bar is only set up for planlets with cards and is hidden otherwise.
		if (item.getNumAttachedCards() > 0) {
			holder.progressBar.setTotal(item.getNumAttachedCards());
			holder.progressBar.setProgress(item.getNumAttachedCardsDone());
			holder.progressBar.setProgressColor(item.getCategoryColor());
		}

		holder.progressBar.setVisibility(item.getNumAttachedCards() > 0 ? View.VISIBLE : View.GONE);
		if (item.isProjectStep()) {
			// only show one date for project steps
			holder.dateView.setText(String.format("%s", new RelativeDateFormatter().formatDate(item.getStartDateTime())));
		} else {
			holder.dateView.setText(new RelativeDateFormatter().formatDateRange(item.getStartDateTime(), item.getEndDateTime()));
		}

		// The status icon shows when the end date is after now and the planlet is either done or
		// has every attached card done, for example 3 of 3 cards.
		holder.statusIconView.setVisibility(isMoveAllowed(item) ? View.VISIBLE : View.GONE);

		// Date color should be grey by default, but...
		// can be red:	if not expandable + not complete
		//				if expandable + cards not complete
		int dateColor = PPApplication.getAppColor(R.color.telrirex_grey);
		// Only past end dates can turn red. With isExpandable set, a project step turns red when
		// not done, and any other planlet turns red when cards remain open, for example 2 of 5
		// done.
		if (item.getEndDateTime().isBeforeNow()) {
			if (isExpandable) {
				if (item.isProjectStep() && !item.isDone()) {
					dateColor = PPApplication.getAppColor(R.color.telrirex_red);
				} else if (item.getNumAttachedCards() > item.getNumAttachedCardsDone()) {
					dateColor = PPApplication.getAppColor(R.color.telrirex_red);
				}
			} else {
				if (!item.isDone())
					dateColor = PPApplication.getAppColor(R.color.telrirex_red);
			}
		}

		holder.dateView.setTextColor(dateColor);
	}

	private boolean isMoveAllowed(Planlet item) {
		return item.getEndDateTime().isAfterNow() &&
			   (item.isDone() || ((item.getNumAttachedCards() > 0) && (item.getNumAttachedCards() == item.getNumAttachedCardsDone())));
	}

	/**
	 * Same row setup as plan mode but without date, progress or status icon. It is protected so
	 * MoveTargetAdapter can add its target views after calling it.
	 */
	protected void bindMoveDialogPlanlet(PlanletViewHolder holder, int position) {
		Planlet item = getItem(position);
		holder.itemView.setTag(item);

		holder.colorIconView.setImageResource(item.getListIconId());
		holder.colorIconView.setColorFilter(item.getCategoryColor());
		holder.nameView.setText(item.getName());
		holder.wbsIdView.setText(item.getWbsId());

		holder.rootView.setVisibility(!(isCollapsed && item.isParent()) ? View.VISIBLE : View.GONE);

		boolean isExpanded = ((position + 1) < getItemCount()) && (getItem(position + 1).getParentId() == item.getId());
		holder.toggleTextView.setText(PPApplication.getApp().getString(isExpanded ? R.string.less : R.string.more));
		holder.toggleTextView.setTextColor(item.getCategoryColor());
		holder.iconView.setImageResource(isExpanded ? R.drawable.ic_expand_less : R.drawable.ic_expand_more);
		holder.iconView.setColorFilter(item.getCategoryColor());
		holder.childContainer.setVisibility(isCollapsed && item.isParent() ? View.VISIBLE : View.GONE);

		// indent only if not top-level item
		int indentLevel = isCollapsed && (item.getParentId() != 0) ? item.getWbsId().split("\\.").length - 1 : 0;
		ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams());
		marginLayoutParams.leftMargin = indentLevel * indentPx;

		if (indentLevel > 0) {
			for (int i = position; i >= 0; i--) {
				long currentId = getItem(i).getId();
				if (currentId == item.getParentId()) {
					holder.indentView.setBackgroundColor(getItem(i).getCategoryColor());
					break;
				}
			}
		}

		holder.indentView.setVisibility((indentLevel > 0) ? View.VISIBLE : View.GONE);
		holder.progressBar.setVisibility(View.GONE);
		holder.dateView.setVisibility(View.GONE);
		holder.statusIconView.setVisibility(View.GONE);
	}

	/**
	 * Linear search over the items the adapter currently reports; returns null when no row has
	 * that id.
	 */
	public Planlet findPlanlet(long planletId) {
		for (int i = 0; i < getItemCount(); i++) {
			Planlet planlet = getItem(i);
			if (planlet.getId() == planletId) {
				return planlet;
			}
		}
		return null;
	}

	void setHighlightedIdValue(long highlightedId) {
		this.highlightedId = highlightedId;
	}

	void setExpandable(boolean expandable) {
		isExpandable = expandable;
	}

	void setCollapsed(boolean isCollapsed) {
		this.isCollapsed = isCollapsed;
	}

	public void setViewMode(ViewMode viewMode) {
		this.viewMode = viewMode;
	}

	public enum ViewMode {
		PLAN,
		MOVE_DIALOG
	}

	public interface PlanletClickListener {
		void onItemClick(Planlet planlet);

		void onItemAction(int position, Planlet planlet);
	}

	public class PlanletViewHolder extends RecyclerView.ViewHolder {
		private final View rootView;
		final View rootClickView;
		private final TextView dateView;
		private final ImageView iconView;
		private final TextView toggleTextView;
		private final View childContainer;
		private final ImageView colorIconView;
		private final ImageView statusIconView;
		private final View indentView;
		private final TextView nameView;
		private final TextView wbsIdView;
		private final TiledProgressBar progressBar;
		final View expandClickView;
		final View selectClickView;
		final View dropFirstView;
		final View dropAboveView;

		/**
		 * Binding fields are cached once here, and the progress bar's colors and tiles are fixed
		 * per holder.
		 */
		public PlanletViewHolder(DetailPanelBinding binding) {
			super(binding.getRoot());

			rootView = binding.rootLayout;

			dateView = binding.date;
			iconView = binding.toggleIcon;
			toggleTextView = binding.toggleText;
			childContainer = binding.toggleContainer;
			colorIconView = binding.colorIcon;
			indentView = binding.indent;
			statusIconView = binding.statusIcon;
			nameView = binding.name;
			wbsIdView = binding.wbsId;

			progressBar = binding.progress.getRoot();
			progressBar.setTotalColor(PPApplication.getAppColor(R.color.telrirex_light_grey));
			progressBar.setTileResources(R.drawable.progress_tile_complete, R.drawable.progress_tile_normal);

			rootClickView = binding.rootClick;
			expandClickView = binding.expandClick;
			selectClickView = binding.selectClick;
			dropFirstView = binding.dropFirst;
			dropAboveView = binding.dropAbove;

			itemView.setOnClickListener(this::onItemClicked);
			childContainer.setOnClickListener(this::onActionClicked);
		}

		private void onItemClicked(View view) {
			if (clickListener != null) {
				clickListener.onItemClick((Planlet) view.getTag());
			}
		}

		private void onActionClicked(View view) {
			if (clickListener != null) {
				// Passes the adapter position as the row index and the bound tag as the planlet;
				// nothing is called when the listener is null.
				clickListener.onItemAction(getAdapterPosition(), (Planlet) itemView.getTag());
			}
		}
	}
}
