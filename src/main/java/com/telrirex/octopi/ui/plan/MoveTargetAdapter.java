/*
 * Extends the planlet list for the move dialog with targets on each row: a root button, a
 * make-child button, drop-first and drop-above markers, and a highlight on the selected parent.
 * Each target button reports the row's planlet id through MoveTargetListener. Only the row whose
 * id equals movingId shows the make-child and drop views.
 */
package com.telrirex.octopi.ui.plan;

import android.view.View;

import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Planlet;

public class MoveTargetAdapter extends PlanletAdapter {
	private final MoveTargetListener listener;
	private Planlet selectedParent;
	private long movingId;

	MoveTargetAdapter(MoveTargetListener listener) {
		super(listener);
		this.listener = listener;
	}

	private void onRootClick(Planlet p, View view) {
		listener.onRootSelected(p.getId());
	}

	private void onExpandClick(Planlet p, View view) {
		listener.onParentSelected(p.getId());
	}

	private void onSelectClick(Planlet p, View view) {
		listener.onPositionSelected(p.getId());
	}

	/**
	 * Looks the planlet up in the current items, so it stays null if called before setItems or
	 * with an unknown id.
	 */
	void setSelectedParent(long selectedParentId) {
		selectedParent = findPlanlet(selectedParentId);
	}

	void setMovingId(long movingId) {
		this.movingId = movingId;
	}

	@Override protected void bindMoveDialogPlanlet(PlanletViewHolder holder, int position) {
		super.bindMoveDialogPlanlet(holder, position);

		Planlet planlet = getItem(position);
		// Hidden first on every bind because holders are recycled; only the row whose id equals
		// movingId turns them back on.
		holder.dropAboveView.setVisibility(View.GONE);
		holder.expandClickView.setVisibility(View.GONE);
		holder.dropFirstView.setVisibility(View.GONE);

		if (planlet.getId() == movingId) {
			// Drop-above is hidden when the row's sort order is one less than the selected
			// parent's, for example 3 next to 4, or when no parent is selected.
			if ((selectedParent != null) && planlet.getSortOrder() != selectedParent.getSortOrder() - 1) {
				holder.dropAboveView.setVisibility(View.VISIBLE);
			}

			// only allowed to drop on parent if item is empty + has no children
			boolean allowParent = ((planlet.getKind() == 0) && !planlet.isParent() && (planlet.getNumAttachedCards() == 0) &&
								   (planlet.getEstimatedTime() == 0) && (planlet.getReportedTime() == 0) && (planlet.getBoardId() == null) &&
								   !planlet.getLocked());
			holder.expandClickView.setVisibility(allowParent ? View.VISIBLE : View.GONE);
			holder.dropFirstView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		}

		View highlight = holder.itemView.findViewById(R.id.highlight);
		if (highlight != null) {
			highlight.setVisibility((selectedParent != null) && planlet.getId() == selectedParent.getId() ? View.VISIBLE : View.GONE);
		}

		// Listeners are set again on each bind so they capture the planlet now bound to this
		// holder.
		holder.rootClickView.setOnClickListener(view -> onRootClick(planlet, view));
		holder.expandClickView.setOnClickListener(view -> onExpandClick(planlet, view));
		holder.selectClickView.setOnClickListener(view -> onSelectClick(planlet, view));
	}

	public interface MoveTargetListener extends PlanletAdapter.PlanletClickListener {
		void onRootSelected(long planletId);

		void onParentSelected(long planletId);

		void onPositionSelected(long planletId);
	}
}
