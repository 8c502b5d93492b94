/*
 * Shows one of three document lists (feed, recent or reviews), chosen by the argument that
 * newInstance stores. onCreate reads that type and, on a fresh start, marks that an initial fetch
 * is needed. onViewCreated registers for sync callbacks and observes the view model. Each emission
 * goes to handleState, which refills the shared items list through a show method and, on the first
 * emission, starts the matching fetch. Pull-to-refresh calls triggerSync, and onFetchDone stops
 * the spinner when a fetch of the matching kind finishes; tapping a row opens a details screen.
 */
package com.telrirex.octopi.ui.documents;

import app.sync.fetch.DocumentReviewsFetch;
import app.sync.fetch.RecentDocumentsSync;
import app.sync.fetch.DocumentFeedSync;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.android.syncmanager.SyncFetch;
import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.DocumentFeed;
import com.telrirex.octopi.data.DocumentReviewV1;
import com.telrirex.octopi.data.DocumentV1;
import com.telrirex.octopi.sync.CachedFetchTask;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.ui.documents.review.DocumentReviewDetailsActivity;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;

import analytics.AnalyticsEvent;
import analytics.EventSource;

import app.support.SwipeDetector;

import java.util.ArrayList;
import java.util.List;

public class DocumentListFragment extends Fragment implements SyncListener.Listener {
    /**
     * Created at the end of onCreateView; it turns the list's scroll deltas into up or down
     * directions for onScrollDirectionChanged.
     */
    private SwipeDetector scrollDetector;

    public enum DocumentListType {FEED, RECENT, REVIEW}

    private DocumentListType listType;
    private DocumentListAdapter adapter;
    private View emptyView;
    private PPSwipeRefreshLayout refreshLayout;
    /**
     * Set only when onCreate runs without saved state, so the automatic fetch happens once for a
     * new fragment and not after recreation; handleState clears it on the first emission.
     */
    private boolean needsInitialSync;

    /**
     * The adapter holds this same list, so the show methods clear and refill it in place and then
     * notify the adapter instead of replacing it.
     */
    private final List<DocumentListItem> items = new ArrayList<>();

    /**
     * Only the list for this fragment's type is rendered; the other two lists in the state are
     * ignored.
     */
    private void handleState(DocumentListViewModel.Data state) {
        CachedFetchTask sync = null;
        if (listType == DocumentListType.FEED) {
            showFeed(state.getFeedList());
            if (needsInitialSync) {
                needsInitialSync = false;
                // The spinner shows only when nothing is cached yet: 0 cached feed entries turns
                // it on, while 5 leave it off and display the cached rows during the fetch.
                refreshLayout.setRefreshing(state.getFeedList().size() == 0);
                sync = new DocumentFeedSync();
            }
        } else if (listType == DocumentListType.RECENT) {
            showRecent(state.getRecentList());
            if (needsInitialSync) {
                needsInitialSync = false;
                refreshLayout.setRefreshing(state.getRecentList().size() == 0);
                sync = new RecentDocumentsSync();
            }
        } else {
            showReviews(state.getReviewList());
            if (needsInitialSync) {
                needsInitialSync = false;
                refreshLayout.setRefreshing(state.getReviewList().size() == 0);
                sync = new DocumentReviewsFetch();
            }
        }

        if (sync != null) {
            // The fetch is flagged as background exactly when the spinner was just turned on, that
            // is, when the list had no cached entries.
            sync.setIsBackgroundSync(refreshLayout.isRefreshing());
            SyncManager.getInstance().startFetch(sync);
        }
    }

    private void openDocument(DocumentListItem item) {
        final DocumentV1 document = item.getDocument();
        Activity activity = getActivity();
        if (activity != null) {
            Intent i = null;
            // Each branch logs an analytics event with the list's source and the document's MIME
            // type, then picks the target screen; review rows also pass the review id.
            switch (listType) {
                case FEED:
                    AnalyticsEvent.DOCUMENT_DETAILS_OPENED.withSource(EventSource.DOCUMENTS_FEED).withMimeType(document.getMimeType()).send();
                    i = new Intent(PPApplication.getApp(), DocumentDetailsActivity.class);
                    break;

                case RECENT:
                    AnalyticsEvent.DOCUMENT_DETAILS_OPENED.withSource(EventSource.DOCUMENTS_RECENT).withMimeType(document.getMimeType()).send();
                    i = new Intent(PPApplication.getApp(), DocumentDetailsActivity.class);
                    break;

                case REVIEW:
                    AnalyticsEvent.DOCUMENT_REVIEW_OPENED.withSource(EventSource.DOCUMENTS_REVIEWS).withMimeType(document.getMimeType()).send();
                    i = new Intent(PPApplication.getApp(), DocumentReviewDetailsActivity.class);
                    i.putExtra("documentReviewId", item.getReview().getId());
                    break;
            }

            // Every target screen receives the document id, including the review screen.
            i.putExtra("documentId", document.getId());
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.anim_no_animation);
        }
    }

    /**
     * Pull-to-refresh handler; unlike the initial fetch in handleState, it never flags the fetch
     * as background.
     */
    private void triggerSync() {
        CachedFetchTask sync = null;
        switch (listType) {
            case FEED:
                sync = new DocumentFeedSync();
                break;
            case RECENT:
                sync = new RecentDocumentsSync();
                break;
            case REVIEW:
                sync = new DocumentReviewsFetch();
        }
        sync.setIsBackgroundSync(false);
        SyncManager.getInstance().startFetch(sync);
    }

    /**
     * UP reports the list as not scrolled down and DOWN reports it as scrolled down; the parent
     * fragment must implement ScrollAwareParent for the cast.
     */
    private void onScrollDirectionChanged(SwipeDetector.SwipeDirection direction) {
        switch (direction) {
            case UP:
                ((ScrollAwareParent) getParentFragment()).setScrolledDown(false);
                break;
            case DOWN:
                ((ScrollAwareParent) getParentFragment()).setScrolledDown(true);
                break;
        }
    }

    /**
     * Returns a new instance of this fragment with the given args.
     */
    public static DocumentListFragment newInstance(DocumentListType listType) {
        // The key must match the one read in onCreate.
        final Bundle arguments = new Bundle();
        arguments.putSerializable("documentListType", listType);
        final DocumentListFragment fragment = new DocumentListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void showFeed(List<DocumentFeed> documents) {
        // The empty view is visible only when the list has zero entries.
        emptyView.setVisibility(documents.size() > 0 ? View.GONE : View.VISIBLE);
        items.clear();
        for (DocumentFeed feed : documents) {
            items.add(DocumentListItem.fromFeed(feed));
        }
        adapter.notifyDataSetChanged();
    }

    private void showRecent(List<DocumentV1> documents) {
        emptyView.setVisibility(documents.size() > 0 ? View.GONE : View.VISIBLE);
        items.clear();
        for (DocumentV1 document : documents) {
            items.add(DocumentListItem.fromDocument(document));
        }
        adapter.notifyDataSetChanged();
    }

    private void showReviews(List<DocumentReviewV1> reviews) {
        emptyView.setVisibility(reviews.size() > 0 ? View.GONE : View.VISIBLE);
        items.clear();
        for (DocumentReviewV1 review : reviews) {
            items.add(DocumentListItem.fromReview(review));
        }
        adapter.notifyDataSetChanged();

        // An empty review list finishes the hosting activity, so the reviews screen closes when no
        // reviews remain, including on the first empty emission.
        if (reviews.size() == 0 && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on the arguments bundle that newInstance sets.
        listType = (DocumentListType) getArguments().getSerializable("documentListType");
        // After recreation the flag stays false, so the list shows cached data and waits for a
        // manual refresh.
        if (savedInstanceState == null) {
            this.needsInitialSync = true;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_document_list, container, false);

        RecyclerView documentList = rootView.findViewById(R.id.document_list);
        emptyView = rootView.findViewById(R.id.text_empty_view);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);

        // Row clicks go to openDocument, which picks the target screen by listType.
        adapter = new DocumentListAdapter(items, item -> openDocument(item));
        documentList.setLayoutManager(new LinearLayoutManager(getContext()));
        documentList.setAdapter(adapter);

        refreshLayout.setView(documentList);
        refreshLayout.setOnRefreshListener(() -> triggerSync());

        documentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Scrolls are forwarded only when this fragment sits inside a parent fragment,
                // because onScrollDirectionChanged casts that parent.
                if (getParentFragment() != null) {
                    scrollDetector.onScroll(dx, dy);
                }
            }
        });

        // Assigned after the listener is attached; the listener reads it only when a scroll event
        // arrives.
        scrollDetector = new SwipeDetector(getContext(), direction -> onScrollDirectionChanged(direction));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addListener in onViewCreated, so fetch callbacks stop touching refreshLayout
        // once the views are gone.
        SyncManager.getInstance().removeListener(this);
    }

    @Override
    public void onFetchDone(SyncFetch fetch) {
        // Only a fetch of the kind that matches this list stops the spinner; for example, a RECENT
        // list ignores a DocumentFeedSync finishing.
        if (listType == DocumentListType.FEED && fetch instanceof DocumentFeedSync ||
            listType == DocumentListType.RECENT && fetch instanceof RecentDocumentsSync ||
            listType == DocumentListType.REVIEW && fetch instanceof DocumentReviewsFetch) {

            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Aborted syncs leave the spinner as it is; only onFetchDone clears it.
     */
    @Override
    public void onSyncAborted(SyncListener syncListener) {
    }

    @Override
    public void onUploadDone(SyncUpload syncUpload) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered per view, and removed again in onDestroyView.
        SyncManager.getInstance().addListener(this);

        // The factory passes listType so the view model serves this list's data; the provider is
        // scoped to this fragment, so the same model is reused across configuration changes.
        DocumentListViewModel model = new ViewModelProvider(this, new DocumentListViewModelFactory(listType))
                .get(DocumentListViewModel.class);
        // Bound to the view lifecycle owner, so emissions reach handleState only while the views
        // from onCreateView exist.
        model.observe(getViewLifecycleOwner(), data -> handleState(data));
    }
}
