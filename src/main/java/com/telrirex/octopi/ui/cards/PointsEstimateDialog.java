/*
 * Shows a three-column grid of point estimates, one cell per entry of Card's POINTS_ESTIMATES.
 * newInstance requires the parent to implement PointsEstimateCallback and stores the current
 * estimate and label colour. onCreateView formats each estimate into pointsLabels. The adapter
 * highlights the cell whose label matches the current estimate, and a tap reports that cell's
 * value and dismisses. Only a Cancel button is built.
 */
package com.telrirex.octopi.ui.cards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dialogs.BaseDialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ViewUtils;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Card;

import java.util.ArrayList;

/**
 * Lets the user pick a points estimate for a card.
 */

public class PointsEstimateDialog extends BaseDialogFragment {
	public interface PointsEstimateCallback {
		void onPointsEstimateSelected(float baseValue);
	}

	public static PointsEstimateDialog newInstance(Fragment parentFragment, Card card) {
		PointsEstimateDialog dialog = new PointsEstimateDialog();
		if (parentFragment instanceof PointsEstimateCallback) {
			dialog.setTargetFragment(parentFragment, 0);
		} else {
			throw new ClassCastException(parentFragment.toString() + " must implement " + PointsEstimateCallback.class.getName());
		}

		final Bundle args = new Bundle();
		args.putFloat("pointsEstimate", card.getPointsEstimate());
		// A card without a label (id -1) is highlighted in grey50 instead of its label colour.
		args.putInt("label", card.getBoardLabelId() == -1 ? PPApplication.getAppColor(R.color.grey50) : card.getLabelColor());
		dialog.setArguments(args);
		return dialog;
	}

	/**
	 * Index-aligned with POINTS_ESTIMATES, and the adapter relies on that order.
	 */
	private final ArrayList<String> pointsLabels = new ArrayList<>();

	private float pointsEstimate;
	private int labelColor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		pointsEstimate = getArguments().getFloat("pointsEstimate");
		for (float f : Card.Companion.getPOINTS_ESTIMATES()) {
			pointsLabels.add(Card.Companion.formatPointsEstimate(f));
		}
		this.labelColor = getArguments().getInt("label");

		RecyclerView pointsList = view.findViewById(R.id.points_list);
		pointsList.setAdapter(new PointsAdapter());
		pointsList.setLayoutManager(new GridLayoutManager(getContext(), 3));
		return view;
	}
	@Override
	public void show(FragmentManager fm, String tag) {
		final DialogBuilder dialogBuilder = new DialogBuilder();
		dialogBuilder.setLayoutRes(R.layout.points_estimate);
		dialogBuilder.setTitle(PPApplication.getApp().getString(R.string.points_estimate));
		dialogBuilder.setNegativeButton(PPApplication.getApp().getString(R.string.cancel));
		super.showWithBuilder(dialogBuilder, fm);
	}

	private class PointsAdapter extends RecyclerView.Adapter<PointsViewHolder> {

		@Override
		public void onBindViewHolder(PointsViewHolder holder, int position) {
			final String label = pointsLabels.get(position);
			// The first cell shows ✕ instead of its formatted label, but still reports
			// POINTS_ESTIMATES[0] when tapped.
			if (position == 0) {
				holder.label.setText("✕");
			} else {
				holder.label.setText(label);
			}

			// Taken by position, so the reported value matches the label at the same index.
			float triggerValue = Card.Companion.getPOINTS_ESTIMATES()[position];
			holder.itemView.setOnClickListener(v -> onPointSelected(triggerValue, v));

			// Compares formatted strings rather than floats, so an estimate is highlighted
			// whenever it formats the same as a cell's label.
			if (Card.Companion.formatPointsEstimate(pointsEstimate).equals(label)) {
				ViewUtils.tintDrawable(holder.label.getBackground(), labelColor);
				holder.label.setTextColor(PPApplication.getAppColor(R.color.white90));
			} else {
				ViewUtils.tintDrawable(holder.label.getBackground(), PPApplication.getAppColor(R.color.grey10));
				holder.label.setTextColor(PPApplication.getAppColor(R.color.grey80));
			}
		}

		@Override
		public PointsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.points_label, parent, false);
			return new PointsViewHolder(view);
		}

		@Override
		public int getItemCount() {
			return pointsLabels.size();
		}

		private void onPointSelected(float points, View view) {
			((PointsEstimateCallback)getTargetFragment()).onPointsEstimateSelected(points);
			dismiss();
		}
	}

	public static class PointsViewHolder extends RecyclerView.ViewHolder {
		TextView label;

		public PointsViewHolder(View itemView) {
			super(itemView);
			label = itemView.findViewById(R.id.points_label);
		}
	}
}
