package com.telrirex.octopi.ui.plan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.android.syncmanager.BaseSyncManager;
import com.telrirex.android.syncmanager.SyncFetch;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Planlet;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.api_models.ApiPlanlet;
import com.telrirex.octopi.sync.uploads.plan.CreatePlanlet;
import com.telrirex.octopi.ui.plan.chart.BrowseEntries;
import com.telrirex.octopi.utils.WbsNodeExpandStateOracle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import analytics.EventSource;
import app.details.ClipSlideItemAnimator;
import app.sync.fetch.ProjectPlanletsFetch;
import app.ui.binding.RefreshListBinding;
import events.PlanletExpandStateChangedEvent;
import events.PlanletListScrolledEvent;
import events.PlanletSearchQueryEvent;
import events.PlanletSortingChangedEvent;
import events.ProjectSelectedEvent;
import events.SearchModeEvent;

/**
 * The plan tab of the plan tool: the current workspace's planlets as a tree in WBS order, or as a
 * flat list of activities in another order; a search shows the planlets whose name matches.
 */
public class PlanFragment extends Fragment implements PlanletAdapter.PlanletClickListener, BaseSyncManager.SyncListener {
  private RefreshListBinding binding;
  private PlanletAdapter adapter;
  private WbsNodeExpandStateOracle expandStateOracle = WbsNodeExpandStateOracle.create();
  private String searchQuery;

  public static PlanFragment newInstance(EventSource source) {
    Bundle args = new Bundle();
    args.putSerializable("source", source);
    PlanFragment fragment = new PlanFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = RefreshListBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (savedInstanceState != null) {
      expandStateOracle = savedInstanceState.getParcelable("oracle");
    }
    adapter = new PlanletAdapter(this);
    binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.list.setAdapter(adapter);
    binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        EventBus.getDefault().post(new PlanletListScrolledEvent(dy));
      }
    });
    binding.refresh.setView(binding.list);
    binding.refresh.setOnRefreshListener(() -> SyncManager.getInstance().enqueue(new ProjectPlanletsFetch(PPApplication.getCurrentProject().getId())));
    SyncManager.getInstance().register(this);

    BrowseEntries model = new ViewModelProvider(this).get(BrowseEntries.class);
    model.observe(getViewLifecycleOwner(), data -> {
      if (data == null) return;
      binding.list.setItemAnimator(null);
      adapter.setExpandable(PPApplication.getCurrentProject().isClassicProject());
      adapter.setItems(data.getPlanlets());
      applyListMode();
    });
  }

  /**
   * A tree (WBS order, children shown under expanded parents) unless the list is searched or
   * ordered otherwise; another order lists only the activities that have no children.
   */
  private void applyListMode() {
    AppPreferences.PlanletListSorting sorting = AppPreferences.Companion.requireInstance().getPlanletListSorting();
    boolean tree = sorting == AppPreferences.PlanletListSorting.WBS && TextUtils.isEmpty(searchQuery);
    adapter.setCollapsed(tree);
    adapter.setComparator(Planlet.Companion.createSortComparator(sorting));
    if (tree) {
      adapter.setFilters(PlanletFilters.byExpandState(expandStateOracle));
    } else {
      adapter.setFilters(sorting == AppPreferences.PlanletListSorting.WBS ? null : PlanletFilters.LEAF_ONLY,
                         PlanletFilters.byName(searchQuery == null ? null : searchQuery.toLowerCase()));
    }
    adapter.applyFilters(true);
  }

  @Override
  public void onItemClick(Planlet planlet) {
    EventSource source = (EventSource) getArguments().getSerializable("source");
    startActivity(PlanletDetailsActivity.IntentFactory.createIntentForPlanlet(planlet, source));
    requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  @Override
  public void onItemAction(int position, Planlet planlet) {
    expandStateOracle.toggleExpanded(planlet.getWbsId());
    binding.list.setItemAnimator(ClipSlideItemAnimator.create(binding.list));

    // The rows that appear or vanish are the ones right below the toggled row.
    int originalItemCount = adapter.getItemCount();
    adapter.applyFilters(false);
    int numChanged = Math.abs(adapter.getItemCount() - originalItemCount);
    adapter.notifyItemChanged(position);
    if (adapter.getItemCount() > originalItemCount) {
      adapter.notifyItemRangeInserted(position + 1, numChanged);
    } else {
      adapter.notifyItemRangeRemoved(position + 1, numChanged);
    }
    EventBus.getDefault().post(new PlanletExpandStateChangedEvent());
  }

  @Subscribe
  public void onSearchQuery(PlanletSearchQueryEvent event) {
    searchQuery = event.query;
    applyListMode();
  }

  @Subscribe
  public void onSearchMode(SearchModeEvent event) {
    if (!event.stopped) {
      searchQuery = null;
      applyListMode();
    }
  }

  @Subscribe
  public void onSortingChanged(PlanletSortingChangedEvent event) {
    applyListMode();
  }

  @Subscribe
  public void onProjectSelected(ProjectSelectedEvent event) {
    expandStateOracle = WbsNodeExpandStateOracle.create();
    adapter.clearItems();
    adapter.notifyDataSetChanged();
    new ViewModelProvider(this).get(BrowseEntries.class).refresh();
  }

  @Override
  public void onFetchDone(SyncFetch fetch) {
    if (fetch instanceof ProjectPlanletsFetch) {
      binding.refresh.setRefreshing(false);
    }
  }

  @Override
  public void onUploadDone(SyncUpload upload) {
    if (upload instanceof CreatePlanlet) {
      ApiPlanlet planlet = ((CreatePlanlet) upload).getApiPlanlet();
      if (planlet != null) {
        adapter.setHighlightedIdValue(planlet.getId());
      }
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("oracle", expandStateOracle);
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    SyncManager.getInstance().unregister(this);
  }
}
