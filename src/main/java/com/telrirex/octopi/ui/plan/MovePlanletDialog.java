/*
 * Lets the user pick a new place for one planlet in the tree of its project's planlets, and
 * submits the move as a sync upload. The fragment is retained and loads the project's planlets
 * through PlanletListLoader, whose factory passes in the project id. It feeds them to a
 * MoveTargetAdapter that is filtered by an expand-state oracle, and the oracle survives recreation
 * through the saved state. The adapter's callbacks turn a tap on root, parent or position into a
 * target parent id and a sort order for movePlanlet, which submits the upload and dismisses.
 */
package com.telrirex.octopi.ui.plan;

import app.details.ClassNames;
import app.details.ClipSlideItemAnimator;
import app.details.DatabaseObserverViewModel;

import dialogs.BaseDialogFragment;

import analytics.AnalyticsEvent;
import analytics.AnalyticsResult;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.AppDatabase;
import com.telrirex.octopi.data.Planlet;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.MovePlanlet;
import com.telrirex.octopi.utils.WbsNodeExpandStateOracle;

import java.util.List;

public class MovePlanletDialog extends BaseDialogFragment {
	/**
	 * Observes the planlet table and reloads the project's list through the DAO whenever it
	 * changes. The project id is fixed at construction, so each dialog needs its own factory.
	 */
	public static class PlanletListLoader extends DatabaseObserverViewModel<List<Planlet>> {
		private final long projectId;

		PlanletListLoader(long projectId) {
			this.projectId = projectId;
		}

		@Override protected String[] getTableNames() {
			return ClassNames.simpleNamesOf(Planlet.Companion);
		}

		@Override protected List<Planlet> loadData(AppDatabase db) {
			return db.planletDao().getList(this.projectId);
		}
	}

	public static class MovePlanletViewModelFactory extends ViewModelProvider.NewInstanceFactory {
		private final long projectId;

		MovePlanletViewModelFactory(long projectId) {
			this.projectId = projectId;
		}

		/**
		 * Ignores modelClass and always builds a PlanletListLoader, so it only fits the get call
		 * made in onViewCreated.
		 */
		@Override @SuppressWarnings("unchecked")
		public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
			return (T) new PlanletListLoader(this.projectId);
		}
	}

	private MoveTargetAdapter adapter;
	/**
	 * Holds which WBS nodes are expanded. Both the adapter's filter and the move logic read it, so
	 * they must share this one instance.
	 */
	private WbsNodeExpandStateOracle expandStateOracle = WbsNodeExpandStateOracle.create();
	private RecyclerView recyclerView;
	private long planletId;

	public static MovePlanletDialog newInstance(long projectId, long planletId) {
		Bundle args = new Bundle();
		args.putLong("projectId", projectId);
		args.putLong("planletId", planletId);

		MovePlanletDialog fragment = new MovePlanletDialog();
		fragment.setArguments(args);

		return fragment;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("oracle", expandStateOracle);
	}

	@Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Restored before the adapter filter is built below, so the filter reads the restored
		// expand state rather than a fresh one.
		if (savedInstanceState != null) {
			expandStateOracle = savedInstanceState.getParcelable("oracle");
		}

		long projectId = getArguments().getLong("projectId");
		planletId = getArguments().getLong("planletId");

		// Enabled later by onItemClick, once a row other than the moving planlet is tapped.
		getPositiveButton().setEnabled(false);

		recyclerView = view.findViewById(R.id.groupRecyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

		adapter = new MoveTargetAdapter(new MoveTargetAdapter.MoveTargetListener() {
			@Override public void onRootSelected(long planletId) {
				// A root move places the planlet first at top level: parent id 0, sort order 1.
				movePlanlet(0, 1);
			}

			@Override public void onParentSelected(long planletId) {
				Planlet parent = adapter.findPlanlet(planletId);
				movePlanlet(parent.getId(), 1);
			}

			// When the target is expanded, the planlet becomes its first child; otherwise it takes
			// a slot under the target's parent. Moving from sort order 1 onto a target at 4 keeps
			// 4; moving from 5 onto a target at 2 gives 3, just after the target.
			@Override public void onPositionSelected(long planletId) {
				Planlet target = adapter.findPlanlet(planletId);
				if (expandStateOracle.isExpanded(target.getWbsId())) {
					movePlanlet(target.getId(), 1);
				} else {
					Planlet movingItem = adapter.findPlanlet(MovePlanletDialog.this.planletId);
					int sortOrder = target.getSortOrder();

					if (movingItem.getSortOrder() > target.getSortOrder()) {
						sortOrder += 1;
					}

					movePlanlet(target.getParentId(), sortOrder);
				}
			}

			@Override public void onItemClick(Planlet planlet) {
				// ignore if this is the selected item
				if (planlet.getId() == planletId) {
					return;
				}

				// Marks the tapped row as the one that shows the target buttons. Every row is
				// rebound because the previously marked row must lose them.
				adapter.setMovingId(planlet.getId());
				adapter.notifyDataSetChanged();

				getPositiveButton().setEnabled(true);
			}

			@Override public void onItemAction(int position, Planlet planlet) {
				String wbsNodeId = planlet.getWbsId();
				// When toggleExpanded returns false, the marked row is cleared, so no row keeps
				// its target buttons after the toggle.
				if (!expandStateOracle.toggleExpanded(wbsNodeId)) {
					adapter.setMovingId(0);
				}

				recyclerView.setItemAnimator(ClipSlideItemAnimator.create(recyclerView));

				// Refilters, then uses the change in count to animate the rows under the toggled
				// one. With 10 rows before and 13 after, 3 rows are inserted at position + 1; with
				// 13 before and 10 after, 3 are removed there.
				int originalItemCount = adapter.getItemCount();
				adapter.applyFilters(false);
				int currentItemCount = adapter.getItemCount();
				int numChanged = Math.abs(currentItemCount - originalItemCount);

				adapter.notifyItemChanged(position);

				if (currentItemCount > originalItemCount) {
					adapter.notifyItemRangeInserted(position + 1, numChanged);
				} else {
					adapter.notifyItemRangeRemoved(position + 1, numChanged);
				}
			}
		});
		adapter.setFilters(PlanletFilters.byExpandState(expandStateOracle));
		adapter.setComparator(Planlet.Companion.createSortComparator(AppPreferences.PlanletListSorting.WBS));
		adapter.setCollapsed(true);

		adapter.setViewMode(PlanletAdapter.ViewMode.MOVE_DIALOG);

		recyclerView.setAdapter(adapter);

		PlanletListLoader viewModel = new ViewModelProvider(this, new MovePlanletViewModelFactory(projectId)).get(PlanletListLoader.class);
		viewModel.observe(getViewLifecycleOwner(), (List<Planlet> it) -> {
			onPlanletsLoaded(it);
		});
	}

	private void onPlanletsLoaded(List<Planlet> planlets) {
		// No animator while loading, so the full list swap is not animated; onItemAction sets one
		// again for toggles.
		recyclerView.setItemAnimator(null);

		adapter.setItems(planlets);
		adapter.setSelectedParent(getArguments().getLong("planletId"));

		Planlet selectedParent = adapter.findPlanlet(getArguments().getLong("planletId"));
		// Walks up from the planlet being moved and expands each ancestor, so the planlet is
		// visible once the filter is applied.
		while ((selectedParent != null) && (selectedParent.getParentId() > 0)) {
			selectedParent = adapter.findPlanlet(selectedParent.getParentId());
			expandStateOracle.markExpanded(selectedParent.getWbsId());
		}

		adapter.applyFilters(true);

		// Scrolls to the planlet's row in the filtered list; if the row is absent, nothing
		// scrolls.
		for (int i = 0; i < adapter.getItemCount(); i++) {
			if (adapter.getItem(i).getId() == planletId) {
				recyclerView.scrollToPosition(i);
				break;
			}
		}
	}

	@Override public void show(FragmentManager manager, String tag) {
		Context context = PPApplication.getApp();

		DialogBuilder builder = new DialogBuilder();
		builder.setLayoutId(R.layout.dialog_fragment_layout_main);
		builder.setCancelText(context.getString(R.string.cancel));

		AnalyticsEvent.PLANLET_MOVE_DIALOG_OPENED.track();

		super.showDialog(builder, manager);
	}

	/** Moves the planlet within the dialog's project. */
	private void movePlanlet(long targetId, int sortOrder) {
		// Reads both ids from the arguments, so the move always refers to the planlet the dialog
		// was opened for.
		MovePlanlet upload = new MovePlanlet(getArguments().getLong("projectId"), getArguments().getLong("planletId"), targetId, sortOrder);
		upload.setSyncListener(new SyncListener.UploadListener() {
			@Override public void onUploadDone(SyncUpload syncUpload) {
				// The listener runs when the upload finishes, after the dismiss below has already
				// run.
				dismiss();

				AnalyticsEvent.PLANLET_MOVED.withType(syncUpload.isSuccess()
													  ? AnalyticsResult.SUCCESS
													  : AnalyticsResult.FAILURE);
			}
		});

		SyncManager.getInstance().submit(upload);

		dismiss();
	}
}
