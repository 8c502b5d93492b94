/*
 * Shows the user's done private assignments with a count, a close button and pull-to-refresh. The
 * fragment owns the list that its adapter reads, and data from PrivateAssignmentsViewModel is
 * copied into that list before the adapter is notified. It registers with SyncManager in
 * onViewCreated and unregisters in onDestroyView, and it uses fetch completion only to stop the
 * refresh spinner. Tapping a row opens PrivateAssignmentActivity for that assignment.
 */
package com.telrirex.octopi.ui.overview.done_private_assignments;

import app.sync.fetch.PrivateAssignmentsFetch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.android.syncmanager.SyncFetch;
import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.PrivateAssignment;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.ui.overview.private_assignment.PrivateAssignmentActivity;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;

import analytics.AnalyticsEvent;
import analytics.EventSource;

import viewmodels.PrivateAssignmentsViewModel;

import java.util.ArrayList;
import java.util.List;

public class DonePrivateAssignmentsFragment extends Fragment implements SyncListener.Listener {
    /**
     * The adapter holds this same list by reference, so it is only changed in place and never
     * replaced.
     */
    private final List<PrivateAssignment> assignments = new ArrayList<>();
    private DonePrivateAssignmentsAdapter adapter;
    private TextView countText;
    private PPSwipeRefreshLayout swipeRefresh;

    private void onCloseClick(View view) {
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.nothing, R.anim.push_down_out);
    }

    /**
     * This swipe-triggered fetch is marked as not a background sync, unlike the fetch in
     * onCreateView, which keeps the default setting.
     */
    private static void requestRefresh() {
        PrivateAssignmentsFetch fetch = new PrivateAssignmentsFetch();
        fetch.setIsBackgroundSync(false);
        SyncManager.getInstance().startFetch(fetch);
    }

    private void openAssignment(PrivateAssignment assignment) {
        AnalyticsEvent.PRIVATE_TASK_OPENED.withSource(EventSource.DONE_PRIVATE_TASKS).log();
        Intent intent = new Intent(PPApplication.getApp(), PrivateAssignmentActivity.class);
        // The whole assignment goes into the intent under the key privateAssignment.
        intent.putExtra("privateAssignment", assignment);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.nothing);
    }

    private void onAssignmentsLoaded(List<? extends PrivateAssignment> assignments) {
        // Copying into a new ArrayList turns the wildcard list into a List<PrivateAssignment> that
        // showAssignments accepts.
        showAssignments(new ArrayList<>(assignments));
    }

    private void showAssignments(List<PrivateAssignment> assignments) {
        // Clearing and refilling keeps the adapter's reference valid, and notifyDataSetChanged
        // then redraws every row. With three assignments, the count string is formatted with "3".
        this.assignments.clear();
        this.assignments.addAll(assignments);
        adapter.notifyDataSetChanged();
        countText.setText(PPApplication.getApp().getString(R.string.inbox_done_private_tasks_count, String.valueOf(assignments.size())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_done_private_assignments, container, false);
        countText = view.findViewById(R.id.subtitle_text);

        TextView titleText = view.findViewById(R.id.title_text);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(PPApplication.getApp().getString(R.string.inbox_done_private_tasks_title));
        ImageView closeButton = view.findViewById(R.id.close_button);
        closeButton.setOnClickListener(v -> onCloseClick(v));

        RecyclerView listView = view.findViewById(R.id.list_view);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setView(listView);
        swipeRefresh.setOnRefreshListener(() -> requestRefresh());

        adapter = new DonePrivateAssignmentsAdapter(assignments, assignment -> openAssignment(assignment));
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(adapter);

        // Starts an initial fetch as soon as the view is built. The list itself is filled only
        // from the view model observer.
        PrivateAssignmentsFetch fetch = new PrivateAssignmentsFetch();
        SyncManager.getInstance().startFetch(fetch);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances addListener in onViewCreated so SyncManager stops calling a fragment whose
        // views, such as swipeRefresh, are gone.
        SyncManager.getInstance().removeListener(this);
    }

    @Override
    public void onFetchDone(SyncFetch fetch) {
        // Other fetch types are ignored, and the spinner stops whether or not this fetch
        // succeeded.
        if (fetch instanceof PrivateAssignmentsFetch) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SyncManager.getInstance().addListener(this);
        // The observer is tied to the view lifecycle, so updates stop when the view is destroyed
        // and start again with a new view.
        new ViewModelProvider(this).get(PrivateAssignmentsViewModel.class).observe(getViewLifecycleOwner(), this::onAssignmentsLoaded);
    }

    /**
     * Does nothing, because this screen reacts only to fetch completion.
     */
    @Override
    public void onSyncAborted(SyncListener syncListener) {
    }

    @Override
    public void onUploadDone(SyncUpload syncListener) {

    }
}
