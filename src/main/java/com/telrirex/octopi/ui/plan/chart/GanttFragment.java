/*
 * Hosts the Gantt chart: it observes the BrowseEntries view model, sorts the planlets by the saved
 * list preference and hands them with their dependencies to GanttView. Pull to refresh, a project
 * change and the first data load enqueue three syncs for the current project, and the refresh
 * spinner stops when the planlet or dependency fetch reports back. Two buttons from the host
 * layout open or close a fullscreen GanttActivity, passing the current viewport, and pan the chart
 * to today, with a tint showing whether the chart has moved since. The fragment listens to the
 * sync manager from view creation to view destruction and to the event bus from start to stop.
 */
package com.telrirex.octopi.ui.plan.chart;

import app.sync.fetch.PlanLabelSync;
import app.sync.fetch.PlanletDependencySync;
import app.sync.fetch.ProjectPlanletsFetch;

import analytics.AnalyticsEvent;
import analytics.EventSource;

import events.ProjectSelectedEvent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.telrirex.android.syncmanager.BaseSyncManager;
import com.telrirex.android.syncmanager.SyncFetch;
import com.telrirex.android.syncmanager.SyncObject;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Planlet;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.api_models.ApiPlanlet;
import com.telrirex.octopi.sync.uploads.plan.CreatePlanlet;
import com.telrirex.octopi.ui.plan.PlanletDetailsActivity;
import com.telrirex.octopi.uiglobal.views.PPFloatingActionButton;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Comparator;

public class GanttFragment extends Fragment implements BaseSyncManager.SyncListener
{
    private GanttView ganttView;
    private PPSwipeRefreshLayout swipeRefresh;
    /**
     * Set on first creation outside fullscreen and on a project change, so one background sync
     * follows the next data load.
     */
    private boolean refreshPending;

    /**
     * Sorts the loaded list in place before the chart sees it, so chart rows follow the sort
     * setting.
     */
    private void onDataLoaded(BrowseEntries.Data data) {
        Comparator<Planlet> sorting = Planlet.Companion.createSortComparator(AppPreferences.Companion.requireInstance().getPlanletListSorting());

        data.getPlanlets().sort(sorting);
        ganttView.setData(data.getPlanlets(), data.getDependencies());

        if (refreshPending) {
            refreshPending = false;
            // The sync runs only after local data is shown, as a background sync.
            requestSync(true);
        }
    }

    /**
     * In fullscreen the activity is closed to return to the caller; otherwise the current top and
     * center are passed so GanttActivity can open at the same place.
     */
    private void onFullscreenClick(boolean fullscreen, View view) {
        if (fullscreen) {
            getActivity().finish();
        } else {
            AnalyticsEvent.PLAN_GANTT_FULLSCREEN_OPENED.track();
            Intent intent = new Intent(getContext(), GanttActivity.class);
            intent.putExtra("TopY", ganttView.getTopY());
            intent.putExtra("CenterX", ganttView.getCenterX());
            startActivity(intent);
        }
    }

    private void onPanToTodayClick(PPFloatingActionButton fab, View view) {
        AnalyticsEvent.PLAN_GANTT_PAN_TO_TODAY.track();
        // The base_3 tint marks the chart as positioned at today until onChartChanged sets it
        // back.
        fab.getDrawable().setTint(PPApplication.getAppColor(R.color.graphics_base_3));
        ganttView.scrollToToday();
    }

    private void onRefresh() {
        requestSync(false);
    }

    public static GanttFragment newInstance() {
        GanttFragment fragment = new GanttFragment();
        Bundle args = new Bundle();
        args.putBoolean("FullscreenMode", false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the fullscreen flag and viewport as arguments; onViewCreated reads them only when
     * there is no saved state.
     */
    public static GanttFragment newInstanceAt(boolean fullscreen, double topY, double centerX) {
        GanttFragment fragment = new GanttFragment();
        Bundle args = new Bundle();
        args.putBoolean("FullscreenMode", fullscreen);
        args.putDouble("TopY", topY);
        args.putDouble("CenterX", centerX);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the planlet fetch gets the background flag; pull to refresh passes false, the automatic
     * sync after loading passes true.
     */
    private void requestSync(boolean background) {
        ProjectPlanletsFetch fetch = new ProjectPlanletsFetch(PPApplication.getCurrentProject().getId());
        fetch.setIsBackgroundSync(background);
        SyncManager.getInstance().enqueue(fetch);
        SyncManager.getInstance().enqueue(new PlanLabelSync(PPApplication.getCurrentProject().getId()));
        SyncManager.getInstance().enqueue(new PlanletDependencySync(PPApplication.getCurrentProject().getId()));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chart, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SyncManager.getInstance().unregister(this);
    }

    @Override
    public void onSyncAborted(SyncObject syncObject) {
    }

    @Override
    public void onFetchDone(SyncFetch fetch) {
        // Whichever of the planlet and dependency fetches finishes first stops the spinner; label
        // syncs do not affect it.
        if (fetch instanceof ProjectPlanletsFetch || fetch instanceof PlanletDependencySync) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onUploadDone(SyncUpload upload) {
        if (upload instanceof CreatePlanlet) {
            ApiPlanlet planlet = ((CreatePlanlet)upload).getApiPlanlet();
            // The new planlet is marked for focus in the chart only while the fragment is resumed.
            if (planlet != null && isResumed()) {
                ganttView.setPendingFocusId(planlet.getId());
            }
        }
    }

    @Subscribe
    public void onProjectSelected(ProjectSelectedEvent ignored) {
        refreshPending = true;
        // Clears the old chart and reloads; refreshPending makes that reload trigger a sync for
        // the new project.
        ganttView.clear();
        BrowseEntries model = new ViewModelProvider(this).get(BrowseEntries.class);
        model.refresh();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // ganttView is null when the view has not been created yet.
        if (ganttView != null)
            ganttView.saveState(outState);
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ganttView = view.findViewById(R.id.chartView);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);

        setHasOptionsMenu(true);

        final GanttFragment fragment = this;

        // Paired with the unregister in onDestroyView.
        SyncManager.getInstance().register(this);

        boolean fullscreen = getArguments().getBoolean("FullscreenMode");

        // The buttons are looked up from the root view because they belong to the host layout, not
        // this fragment's layout.
        PPFloatingActionButton fullscreenFab = view.getRootView().findViewById(R.id.fab_fullscreen);
        fullscreenFab.setColors(
                PPApplication.getAppColor(fullscreen ? R.color.graphics_base_3 : R.color.graphics_base_highlight_3),
                PPApplication.getAppColor(fullscreen ? R.color.graphics_base_4 : R.color.graphics_base_highlight_4));
        fullscreenFab.getDrawable().setTint(PPApplication.getAppColor(fullscreen ? R.color.graphics_base_highlight_3 : R.color.graphics_base_1));
        fullscreenFab.setOnClickListener(view1 -> fragment.onFullscreenClick(fullscreen, view1));

        PPFloatingActionButton panToTodayFab = view.getRootView().findViewById(R.id.fab_pan_to_today);
        panToTodayFab.setColors(
                PPApplication.getAppColor(R.color.graphics_base_highlight_3),
                PPApplication.getAppColor(R.color.graphics_base_highlight_4));
        panToTodayFab.getDrawable().setTint(PPApplication.getAppColor(R.color.graphics_base_3));
        panToTodayFab.setOnClickListener(view1 -> fragment.onPanToTodayClick(panToTodayFab, view1));

        ganttView.setGanttViewListener(new GanttView.GanttViewListener() {
            @Override
            public void onPlanletSelected(Planlet planlet) {
                if (isAdded()) {
                    Intent intent = PlanletDetailsActivity.IntentFactory.createIntentForPlanlet(planlet, EventSource.PLAN_GANTT);
                    // Started from the host activity, so the result goes to that activity rather
                    // than this fragment.
                    getActivity().startActivityForResult(intent, 3);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }

            @Override
            public void onChartChanged() {
                panToTodayFab.getDrawable().setTint(PPApplication.getAppColor(R.color.graphics_base_1));
            }
        });

        swipeRefresh.setView(ganttView);
        swipeRefresh.setOnRefreshListener(() -> fragment.onRefresh());
        // First creation reads the viewport from arguments; recreation restores it from saved
        // state instead.
        if (savedInstanceState == null) {
            // Fullscreen mode skips the sync after the first load.
            refreshPending = !fullscreen;

            ganttView.clear();
            ganttView.setTopY(getArguments().getDouble("TopY"));
            long now = System.currentTimeMillis();
            // Without a CenterX argument the chart centers on the current time in milliseconds.
            ganttView.setCenterX(getArguments().getDouble("CenterX", now));
            // Uses base_3 when the center is less than an hour behind now or anywhere after it;
            // with the default center of now the difference is 0, so the button shows the at-today
            // tint.
            panToTodayFab.getDrawable().setTint(PPApplication.getAppColor(now - ganttView.getCenterX() < 60 * 60 * 1000 ? R.color.graphics_base_3 : R.color.graphics_base_1));
        } else {
            ganttView.restoreState(savedInstanceState);
        }

        BrowseEntries model = new ViewModelProvider(this).get(BrowseEntries.class);
        // Each data set from the model replaces the chart contents through onDataLoaded.
        model.observe(getViewLifecycleOwner(), planData -> fragment.onDataLoaded(planData));
    }
}
