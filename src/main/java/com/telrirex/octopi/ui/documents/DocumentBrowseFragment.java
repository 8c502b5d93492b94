/*
 * Lets the user browse projects and their document folders, or pick a single document, inside a
 * parent fragment that hosts floating action buttons. A stack of BrowseLevel entries records the
 * folders entered, and containerId is -1 while the project list is shown. Changing the container
 * id on the loader makes it emit data to onDataLoaded, which may start one sync through
 * SyncManager and then calls showItems to rebuild the shared item list. When a non-empty filter is
 * applied inside a container, the list comes from paged FilteredDocumentsSync results instead of
 * the loader's documents, and scrolling near the end fetches the next page. onCreate restores the
 * stack, onCreateView binds views and the adapter, and onViewCreated registers for sync callbacks
 * and loads the project argument.
 */
package com.telrirex.octopi.ui.documents;

import app.api.ApiError2;
import app.sync.fetch.DocumentContainerSync;
import app.sync.fetch.DocumentTagsFetch;
import app.sync.fetch.LastVisitedProjectSync;
import app.sync.fetch.ProjectFetch;
import app.sync.fetch.ProjectListFetch;
import app.ui.binding.RefreshListBinding2;
import app.support.SwipeDetector;
import dialogs.MessageDialog;
import analytics.AnalyticsEvent;
import analytics.EventSource;
import belvenor.FilteredDocumentsSync;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.android.syncmanager.SyncFetch;
import com.telrirex.android.syncmanager.SyncTask;
import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncListener.SyncListener2;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.AppDatabase;
import com.telrirex.octopi.data.Document;
import com.telrirex.octopi.data.Project;
import com.telrirex.octopi.data.Tools;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.api_models.ApiDocument;
import com.telrirex.octopi.sync.api_models.ApiDocumentContainer;
import com.telrirex.octopi.ui.documents.filters.DocumentFilter;
import com.telrirex.octopi.uiglobal.views.PPFloatingActionButton;
import com.telrirex.octopi.uiglobal.views.PPFloatingActionButtonMenu;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class DocumentBrowseFragment extends Fragment implements SyncListener {
    /**
     * BROWSE opens detail screens for tapped documents, while PICK_DOCUMENT hands the tapped file
     * to the hosting activity.
     */
    public enum DocumentBrowseMode {
        BROWSE,
        PICK_DOCUMENT
    }

    /**
     * The hosting activity implements this in pick mode; if it does not, a tapped file is ignored.
     */
    interface DocumentPickListener {
        void onDocumentPicked(Document document);
    }

    /**
     * The adapter holds this same list object, so showItems clears and refills it in place;
     * onCreateView may replace it from saved state, but only before the adapter is built.
     */
    @NonNull
    private ArrayList<DocumentBrowseItem> browseItems = new ArrayList<>(); // Visible items to show in list view

    private DocumentBrowseAdapter adapter;


    @Nullable private PPSwipeRefreshLayout swipeRefresh;
    @Nullable private RecyclerView recyclerView;
    @Nullable private View emptyView;
    @Nullable private View backButton;
    @Nullable private View breadcrumbBar;
    @Nullable private TextView titleText;
    @Nullable private TextView filterButton;
    @Nullable private DocumentBrowseLoader viewModel;
    @Nullable private PPFloatingActionButtonMenu fabMenu;
    @Nullable private PPFloatingActionButton fab;
    @Nullable private SwipeDetector fabScrollHelper;

    /**
     * Set when the container changes, so the next showItems attaches the adapter again instead of
     * only sending a change notification.
     */
    private boolean resetAdapter;
    /**
     * Read and cleared by onDataLoaded, so each request for fresh data starts exactly one sync.
     */
    private boolean needsRefresh;
    private List<Project> projects = new ArrayList<>(0);
    /**
     * Blocks scroll paging while a page request is running; it is cleared before each request and
     * set again from that request's result.
     */
    private boolean hasMorePages;


    /**
     * Each level keeps the container it entered and the container it came from, so the top level's
     * id matches containerId and popping restores the parent.
     */
    private Stack<BrowseLevel> traverseStack = new Stack<>();
    /**
     * -1 means the project list; showItems treats only values above zero as a real container when
     * deciding whether to show the action buttons.
     */
    private long containerId = -1;
    @Nullable private DocumentFilter filter;
    /**
     * Stays 0 until loadProject runs, and onResume uses that 0 to skip reapplying a filter.
     */
    private long projectId;
    private boolean filteredList;
    private DocumentBrowseMode mode = DocumentBrowseMode.BROWSE;
    /**
     * One-based page of filtered results; applyFilter resets it to 1 and each scroll fetch raises
     * it by one.
     */
    private int page = 1;

    /**
     * The binding field names differ from the roles they fill here, so a layout change must keep
     * these pairings, for example titleText acting as the filter button.
     */
    private void bindViews(RefreshListBinding2 b) {
        swipeRefresh = b.swipeRefreshLayout;
        recyclerView = b.recyclerView;
        emptyView = b.layout;
        backButton = b.relativeLayout;
        breadcrumbBar = b.imageView;
        titleText = b.subtitleText;
        filterButton = b.titleText;
    }

    /**
     * Runs each time the loader emits; a filtered container and the normal browse list take
     * separate branches.
     */
    private void onDataLoaded(@NonNull DocumentBrowseLoader.Data browseData) {
        // In filtered mode the loader's documents are ignored and the list is built only from
        // FilteredDocumentsSync results.
        if (containerId != -1 && filteredList) {
            // With no refresh pending, the current items are shown again from browseItems, so a
            // fresh emit from the loader does not wipe the loaded pages.
            if (!needsRefresh) {
                List<Document> docs = new ArrayList<>();

                for (DocumentBrowseItem item : browseItems) {
                    docs.add(item.getDocument());
                }
               showItems(new ArrayList<>(), docs);
            } else {
                // With a refresh pending, the list is cleared and the spinner shown while page
                // `page` is fetched; this is 1 right after applyFilter.
                needsRefresh = false;
                swipeRefresh.setRefreshing(true);
                showItems(new ArrayList<>(), new ArrayList<>());

                final FilteredDocumentsSync filteredSync = new FilteredDocumentsSync(projectId, page);
                filteredSync.setIsBackgroundSync(false);

                filteredSync.setSyncListener(new SyncListener2() {
                    @Override
                    public void onFetchDone(SyncFetch fetch) {
                        swipeRefresh.setRefreshing(false);

                        // filteredList is checked again because the filter may have been cleared
                        // while the fetch was running; the result replaces the whole list.
                        if (fetch.isSuccess() && filteredList && filteredSync.getResult().getContents() != null) {
                            List<Document> docs = new ArrayList<>();

                            for (ApiDocument apiDoc : filteredSync.getResult().getContents()) {
                                docs.add(Document.Companion.create(apiDoc));
                            }

                            showItems(new ArrayList<>(), docs);
                        }
                    }
                });

                SyncManager.getInstance().requestFetch(filteredSync);
            }
        } else {
            // The unfiltered branch syncs once per pending refresh, then always shows what the
            // loader delivered.
            if (this.needsRefresh) {
                this.needsRefresh = false;
                if (this.containerId == -1) {
                    // The spinner shows only when nothing is cached, for example zero stored
                    // projects; with cached data the sync runs as a background sync behind the
                    // list.
                    this.swipeRefresh.setRefreshing(browseData.getProjects().size() == 0);
                    // sync project list
                    final ProjectListFetch projectsSync = new ProjectListFetch();
                    projectsSync.setIsBackgroundSync(!this.swipeRefresh.isRefreshing()); // show sync notifications on refresh
                    SyncManager.getInstance().requestFetch(projectsSync);
                } else {
                    // sync container
                    this.swipeRefresh.setRefreshing(browseData.getDocuments().size() == 0);
                    final DocumentContainerSync containerSync = new DocumentContainerSync(containerId);
                    containerSync.setIsBackgroundSync(!this.swipeRefresh.isRefreshing()); // show sync notifications on refresh
                    SyncManager.getInstance().requestFetch(containerSync);
                }
            }

            // Copied so that the header inserted below does not change the list the loader owns.
            projects = new ArrayList<>(browseData.getProjects());
            Project.Companion.sortProjects(projects);

            // Insert a header entry before the first project that is neither combined nor a favorite
            for (int i = 0; i < projects.size(); ++i) {
                // Example: sorted [combined, favorite, A, B] gets the header at index 2; if every
                // project is combined or favorite, no header is added. The header has id -1 and
                // counts toward the size checks in showItems and getBreadcrumbVisibility.
                if (!projects.get(i).isCombinedProject() && !projects.get(i).isFavorite()) {
                    Project project = new Project();
                    project.setName(PPApplication.getApp().getString(R.string.my_projects));
                    project.setId(-1);
                    projects.add(i, project);
                    break;
                }
            }

            showItems(projects, browseData.getDocuments());
        }
    }

    /**
     * Fetches the project's document tags and, once they arrive, checks whether the stored filter
     * has to be applied again.
     */
    private void syncFilter(long projectId) {
        DocumentTagsFetch tagsSync = new DocumentTagsFetch(projectId);

        tagsSync.setSyncListener(new SyncListener2() {
            @Override
            public void onFetchDone(SyncFetch fetch) {
                // The stored filter is read once the tags arrive, and it is applied again only
                // when it differs from the current one. This avoids reloading a list that has not
                // changed. Once the user has gone back to the project list (-1), no filter applies.
                DocumentFilter filter = AppPreferences.Companion.requireInstance().getDocumentsFilter(DocumentBrowseFragment.this.projectId);

                // The filter is looked up with the field projectId, not the parameter, so it
                // follows whichever project is current when the tags arrive.
                if (containerId != -1 && !filter.equals(DocumentBrowseFragment.this.filter)) { // Filter has changed, refresh
                    applyFilter(filter, true);
                }
            }
        });

        SyncManager.getInstance().requestFetch(tagsSync);
    }

    /**
     * Example: at a project's root folder (stack size 1) with three project entries in browse mode
     * the bar is visible, so back returns to the list; in pick mode or with one entry it is gone.
     * One level deeper it is always visible. navigateUp and loadProject both rely on this
     * visibility.
     */
    private int getBreadcrumbVisibility() {
        // Only show inside a container that can be navigated up from
        return containerId != -1 && (traverseStack.size() != 1 || projects.size() != 1 && mode != DocumentBrowseMode.PICK_DOCUMENT) ? View.VISIBLE : View.GONE;
    }

    /**
     * The filtered title takes precedence over the current folder name, and the generic title is
     * used only when no folder has been entered.
     */
    private String buildTitle() {
        if (filteredList) {
            return PPApplication.getApp().getString(R.string.filtered_result);
        } else if (!traverseStack.isEmpty()) {
            return traverseStack.peek().name;
        } else {
            return PPApplication.getApp().getString(R.string.my_documents);
        }
    }

    /**
     * Needs a parent that implements ScrollAwareParent; scrolling down passes true to
     * refreshActionButtons and scrolling up passes false.
     */
    private void onFabScroll(SwipeDetector.SwipeDirection dir) {
        switch (dir) {
            case DOWN:
                ((ScrollAwareParent) getParentFragment()).refreshActionButtons(true);
                break;

            case UP:
                ((ScrollAwareParent) getParentFragment()).refreshActionButtons(false);
                break;
        }
    }

    /**
     * Pull-to-refresh starts a foreground sync so its progress is shown; applyFilter disables the
     * gesture while a filter is active, and inside a container the tags are fetched again as well.
     */
    private void onRefresh() {
        if (containerId == -1) {
            // sync project list
            final ProjectListFetch projectsSync = new ProjectListFetch();
            projectsSync.setIsBackgroundSync(false);
            SyncManager.getInstance().requestFetch(projectsSync);

        } else {
            final DocumentContainerSync containerSync = new DocumentContainerSync(containerId);
            containerSync.setIsBackgroundSync(false);
            SyncManager.getInstance().requestFetch(containerSync);

            syncFilter(projectId);
        }
    }

    private void onBackClicked(View view) {
        navigateUp();
    }

    /**
     * The button is visible only while filtered; the stored filter is reset and saved, and
     * applyFilter works out filteredList again from isEmpty before reloading.
     */
    private void onFilterClicked(View view) {
        DocumentFilter filter = AppPreferences.Companion.requireInstance().getDocumentsFilter(projectId);
        filter.reset();
        AppPreferences.Companion.requireInstance().setDocumentsFilter(filter);

        applyFilter(filter, true);
    }

    /**
     * Go to specified folder container.
     * @param id Where to navigate
     * @param name in level
     */
    private void pushContainer(long id, String name) {
        // The current containerId becomes the new level's parent before it is replaced, and the
        // breadcrumb bar and title are updated afterwards because both read the new value.
        traverseStack.add(new BrowseLevel(containerId, id, name));
        containerId = id;
        breadcrumbBar.setVisibility(getBreadcrumbVisibility());
        titleText.setText(buildTitle());
        needsRefresh = true; // Want to refresh new directory
        resetAdapter = true; // Reset adapter when showing new data

        // This makes the loader emit for the new folder, so needsRefresh and resetAdapter must
        // already be set when onDataLoaded runs.
        viewModel.setContainerId(containerId);

        // Entering a folder resets the parent's action buttons and the swipe detector, so an
        // earlier scroll direction does not carry over.
        if (getParentFragment() != null) {
            ((ScrollAwareParent) getParentFragment()).refreshActionButtons(false);
            fabScrollHelper.reset();
        }
    }

    /**
     * The "mode" argument is read in onCreate and "project" in onViewCreated; getArguments is used
     * without a null check in onCreate, so instances need one of these factories.
     */
    public static DocumentBrowseFragment newBrowseInstance(Project project) {
        DocumentBrowseFragment fragment = new DocumentBrowseFragment();
        Bundle args = new Bundle();
        args.putParcelable("project", project);
        args.putSerializable("mode", DocumentBrowseMode.BROWSE);
        fragment.setArguments(args);
        return fragment;
    }

    public static DocumentBrowseFragment newPickInstance(Project project) {
        DocumentBrowseFragment fragment = new DocumentBrowseFragment();
        Bundle args = new Bundle();
        args.putParcelable("project", project);
        args.putSerializable("mode", DocumentBrowseMode.PICK_DOCUMENT);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Records the project id, fetches its tags, tells the parent, then enters the documents
     * container right away or after fetching the project's tools; the last visited project is
     * saved in either case.
     */
    private void loadProject(@NonNull Project project) {
        projectId = project.getId();
        syncFilter(projectId);
        if (getParentFragment() != null) {
            ((ScrollAwareParent) getParentFragment()).setProject(project);
        }
        Tools tools = project.getTools();

        if (tools != null) {
            if (tools.getDocumentsContainerId() != null) {
                // refresh is false because pushContainer sets needsRefresh and updates the loader
                // itself.
                applyFilter(AppPreferences.Companion.requireInstance().getDocumentsFilter(project.getId()), false);
                pushContainer(tools.getDocumentsContainerId(), project.getName());
            } else {
                // Project has no documents container
                MessageDialog.newInstance(R.string.error_container_id_missing).show(getParentFragmentManager());
            }
        } else {
            // Lets see if we can retrieve up to date tools from the server
            final ProjectFetch projectFetch = new ProjectFetch(project.getId());
            projectFetch.setIsBackgroundSync(false);
            projectFetch.setSyncListener(new SyncListener2() {
                @Override
                public void onFetchDone(SyncFetch fetch) {
                    if (fetch.isSuccess()) {
                        // The fragment may be detached by the time the fetch completes, so nothing
                        // is shown or entered then.
                        if (isAdded()) {
                            Tools tools = projectFetch.getProject().getTools();
                            if (tools != null && tools.getDocumentsContainerId() != null) {
                                // A visible breadcrumb bar means a folder was already entered
                                // while the fetch ran, and entering the root again would push a
                                // duplicate level.
                                if (breadcrumbBar.getVisibility() != View.VISIBLE) { // Make sure we haven't already entered a folder
                                    applyFilter(AppPreferences.Companion.requireInstance().getDocumentsFilter(projectFetch.getProject().getId()), false);
                                    pushContainer(tools.getDocumentsContainerId(), projectFetch.getProject().getName());
                                }
                            } else {
                                MessageDialog.newInstance(R.string.error_container_id_missing).show(getParentFragmentManager());
                            }
                        }
                    }

                    swipeRefresh.setRefreshing(false);
                }
            });
            swipeRefresh.setRefreshing(true);
            SyncManager.getInstance().requestFetch(projectFetch);
        }

        // Save the last visited project
        final LastVisitedProjectSync lastVisitedProjectSync = new LastVisitedProjectSync(project.getId());
        SyncManager.getInstance().requestFetch(lastVisitedProjectSync);
    }

    /**
     * Rebuilds browseItems for either the project list or the current folder, then updates the
     * header views, the action buttons and the adapter.
     */
    private void showItems(@NonNull List<Project> projects, List<Document> documents) {
        // Example: at the project list with zero projects, or in a folder with zero documents, the
        // empty view shows; otherwise it is hidden.
        emptyView.setVisibility(containerId == -1 && projects.size() > 0 ||
                                documents.size() > 0
            ? View.GONE : View.VISIBLE);

        browseItems.clear();

        if (containerId == -1) { // project list
            // With exactly one project entry it is opened directly and the method returns, so
            // browseItems stays cleared and the views below are left as they were.
            if (projects.size() == 1) {
                loadProject(projects.get(0));
                return;
            } else {
                for (Project project : projects) {
                    browseItems.add(DocumentBrowseItem.Companion.fromProject(project));
                }
            }
        } else {
            // Documents are added in the order returned by sortOnTypeAndTitle, so appended filter
            // pages are sorted again along with the earlier ones.
            List<Document> sortedDocuments = Document.Companion.sortOnTypeAndTitle(documents);
            for (Document document : sortedDocuments) {
                browseItems.add(DocumentBrowseItem.Companion.fromDocument(document));
            }
        }

        backButton.setVisibility(View.VISIBLE);
        breadcrumbBar.setVisibility(getBreadcrumbVisibility());
        titleText.setText(buildTitle());
        filterButton.setVisibility(filteredList ? View.VISIBLE : View.GONE);

        if (getParentFragment() != null) {
            // The buttons appear only when the parent's current tab index is 2 and a container is
            // open; the menu is also hidden while filtered, and the fab switches to a different
            // color pair.
            boolean currentTab = ((ScrollAwareParent) getParentFragment()).getCurrentTabIndex() == 2;
            fabMenu.setVisibility(currentTab && containerId > 0 && !filteredList ? View.VISIBLE : View.GONE);
            fab.setVisibility(currentTab && containerId > 0 ? View.VISIBLE : View.GONE);
            fab.setBackgroundColors(PPApplication.getAppColor(filteredList ? R.color.fp_Cool_B : (R.color.fp_GoodDay_B)), PPApplication.getAppColor(filteredList ? R.color.fp_Cool_C : R.color.fp_GoodDay_C));
            fab.setColorFilter(PPApplication.getAppColor(!filteredList ? R.color.toolbar_icon_color : R.color.fp_GoodDay_B));
        }

        // After a container change the adapter is attached again so RecyclerView rebinds all rows;
        // otherwise a change notification is enough.
        if (resetAdapter) {
            resetAdapter = false;
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns -1 while the project list is shown.
     */
    public long getContainerId() {
        return containerId;
    }

    /**
     * Returns 0 until a project has been loaded.
     */
    public long getProjectId() {
        return projectId;
    }

    /**
     * A fresh fragment asks for a sync on its first data; a restored one rebuilds the stack and
     * takes containerId from the top level.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = (DocumentBrowseMode) getArguments().getSerializable("mode");

        if (savedInstanceState == null) {
            needsRefresh = true;
        } else {
            Serializable traverseInfo = savedInstanceState.getSerializable("traverseInfo");
            if (traverseInfo instanceof List) {
                traverseStack = new Stack<>();
                // The stack was saved as a Serializable and Stack is a List, so the saved levels
                // come back in the same order.
                traverseStack.addAll((List<BrowseLevel>) traverseInfo);
                if (!traverseStack.isEmpty()) {
                    containerId = traverseStack.peek().id;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final RefreshListBinding2 b = RefreshListBinding2.inflate(inflater, container, false);
        bindViews(b);

        // The loader is created with the containerId restored in onCreate, and its observer
        // follows the view's lifecycle so it stops when the view is destroyed.
        viewModel = DocumentBrowseLoaderFactory.Companion.obtain(this, containerId);
        viewModel.observe(getViewLifecycleOwner(), this::onDataLoaded);

        // These keys are written in onSaveInstanceState; browseItems is replaced here before the
        // adapter is built, so the adapter gets the restored list.
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getLong("ContainerId");
            projectId = savedInstanceState.getLong("ProjectId");
            filteredList = savedInstanceState.getBoolean("IsFilteredList");
            browseItems = savedInstanceState.getParcelableArrayList("BrowseItems");
        }

        adapter = new DocumentBrowseAdapter(browseItems, new DocumentBrowseAdapter.OnItemActionListener() {
            @Override
            public void onItemClicked(DocumentBrowseItem item) {
                // Folders are entered in place, while files either open their detail screen or, in
                // pick mode, go to the activity's pick listener.
                if (item.getType() == 0) { // project entry
                    loadProject(item.getProject());
                } else {
                    Document document = item.getDocument();

                    if (document.isFolder()) {
                        pushContainer(document.getId(), document.getName());
                    } else {
                        if (mode != DocumentBrowseMode.PICK_DOCUMENT) {
                            AnalyticsEvent.DOCUMENT_DETAILS_OPENED
                                    .withSource(EventSource.DOCUMENTS_BROWSE)
                                    .withMimeType(document.getMimeType())
                                    .send();

                            getActivity().startActivity(DocumentDetailsActivity.createIntentForDocument(document));
                            getActivity().overridePendingTransition(R.anim.anim_activity_in, R.anim.anim_activity_out);
                        } else {
                            // A pick only reaches the activity if it implements
                            // DocumentPickListener; otherwise the tap does nothing.
                            if (getActivity() instanceof DocumentPickListener) {
                                ((DocumentPickListener) getActivity()).onDocumentPicked(document);
                            }
                        }
                    }
                }
            }

            @Override
            public void onMenuClicked(DocumentBrowseItem item) {
                Document document = item.getDocument();

                if (mode == DocumentBrowseMode.BROWSE) {
                    AnalyticsEvent.DOCUMENT_DETAILS_OPENED
                            .withSource(EventSource.DOCUMENTS_BROWSE)
                            .withMimeType(document.getMimeType())
                            .send();

                    getActivity().startActivity(DocumentFolderDetailsActivity.createIntentForDocument(document));
                    getActivity().overridePendingTransition(R.anim.anim_activity_in, R.anim.anim_activity_out);
                } else {
                    pushContainer(document.getId(), document.getName());
                }
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Paging starts enabled, and applyFilter and each page result set it again.
        hasMorePages = true;

        // Each scroll event goes to the fab swipe detector when a parent exists, and may also
        // fetch the next filtered page.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView v, int dx, int dy) {
                if (getParentFragment() != null) {
                    fabScrollHelper.onScroll(dx, dy);
                }

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItems = layoutManager.findFirstVisibleItemPosition();

                // Example: 30 items, first visible at 15 and 6 visible gives 21, which is at least
                // 20, so the next page is requested; the non-empty check stops requests while the
                // list is still cleared.
                if (filteredList && hasMorePages && ((visibleItemCount + firstVisibleItems) >= (totalItemCount - 10)) && browseItems.size() > 0) { // fetch more when 10 items are left to show
                    // Cleared before the request so further scroll events do not start a second
                    // fetch of the same page.
                    hasMorePages = false;
                    page++;
                    swipeRefresh.setRefreshing(true);

                    final FilteredDocumentsSync filteredSync = new FilteredDocumentsSync(projectId, page);
                    filteredSync.setIsBackgroundSync(false);

                    filteredSync.setSyncListener(new SyncListener2() {
                        @Override
                        public void onFetchDone(SyncFetch fetch) {
                            // A failure leaves paging enabled so a later scroll tries again, and
                            // an empty page ends paging.
                            hasMorePages = fetch.isFailed() || filteredSync.getResult().getContents().size() > 0;

                            // New results are added after the documents already shown, and
                            // showItems then sorts the combined list.
                            if (fetch.isSuccess() && filteredSync.getResult().getContents().size() > 0) {
                                List<Document> docs = new ArrayList<>();

                                for (DocumentBrowseItem item : browseItems) {
                                    docs.add(item.getDocument());
                                }

                                for (ApiDocument apiDoc : filteredSync.getResult().getContents()) {
                                    docs.add(Document.Companion.create(apiDoc));
                                }

                                showItems(new ArrayList<>(), docs);
                            }
                        }
                    });

                    SyncManager.getInstance().requestFetch(filteredSync);
                }
            }
        });

        // Created after the scroll listener, but that listener uses it only when a scroll actually
        // happens.
        fabScrollHelper = new SwipeDetector(getContext(), dir -> onFabScroll(dir));

        swipeRefresh.setView(recyclerView);
        swipeRefresh.setOnRefreshListener(this::onRefresh);
        backButton.setOnClickListener(this::onBackClicked);
        filterButton.setOnClickListener(this::onFilterClicked);

        // After a restore the folder name is shown at once, before the loader delivers data.
        if (!traverseStack.isEmpty()) {
            titleText.setText(traverseStack.peek().name);
        }

        return b.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Matches the addSyncListener in onViewCreated, so sync callbacks stop once the views they
        // use are gone.
        SyncManager.getInstance().removeSyncListener(this);
    }

    @Override
    public void onFetchDone(SyncFetch fetch) {
        // Handles only the fetch kinds that drive this list; the spinner is cleared whether they
        // succeed or fail.
        if (fetch instanceof DocumentContainerSync || fetch instanceof ProjectListFetch || fetch instanceof FilteredDocumentsSync) {
            // The error is cast to ApiError2 without a check; a not-found result removes the
            // current container's stored documents.
            if (fetch.isFailed() && ((ApiError2) fetch.getError()).isNotFound()) {
                AppDatabase.Companion.get().documentDao().delete(containerId);
            }

            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Zero means no project has been loaded yet, and -1 means the project list is shown.
        // Otherwise the stored filter is applied again, since it may have been changed in another screen.
        if (projectId != 0 && containerId != -1) {
            // With refresh true, the loader emits again and onDataLoaded either syncs the folder
            // or fetches filtered page 1.
            applyFilter(AppPreferences.Companion.requireInstance().getDocumentsFilter(projectId), true);
        }
    }

    @Override
    public void onUploadDone(SyncUpload upload) { }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match those read in onCreate and onCreateView.
        outState.putSerializable("traverseInfo", traverseStack);
        outState.putLong("ContainerId", containerId);
        outState.putLong("ProjectId", projectId);
        outState.putBoolean("IsFilteredList", filteredList);
        outState.putParcelableArrayList("BrowseItems", browseItems);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fab views belong to the parent's layout, so they are looked up from the root view
        // rather than this fragment's view.
        SyncManager.getInstance().addSyncListener(this);
        fabMenu = view.getRootView().findViewById(R.id.menu);
        fab = view.getRootView().findViewById(R.id.fragment_document_filterFab);

        // The project argument is loaded only on first creation; after a restore, the saved stack
        // and ids are used instead.
        if (savedInstanceState == null && getArguments() != null) {
            Project project = getArguments().getParcelable("project");

            if (project != null) {
                loadProject(project);
            }
        }
    }

    /**
     * Returns true when it moved up a level, so the caller can fall back to its own back handling
     * when it returns false.
     */
    boolean navigateUp() {
        // A filtered list leaves only the bottom level, so the pop below leaves the project.
        // Example: [root, A, B] becomes [root], and popping restores root's parent, -1.
        if (filteredList) {
            traverseStack.setSize(1);
            traverseStack.trimToSize();
        }

        // When the breadcrumb bar is hidden, such as at the only project's root, back is not
        // handled here.
        if (!traverseStack.isEmpty() && breadcrumbBar.getVisibility() == View.VISIBLE) {
            containerId = traverseStack.pop().parentId;

            // Going back to the project list drops the filter without a refresh, because the
            // project list is never filtered.
            if (containerId == -1) {
                applyFilter(null, false);
            }

            breadcrumbBar.setVisibility(getBreadcrumbVisibility());
            titleText.setText(buildTitle());
            resetAdapter = true;

            // needsRefresh is not set, so the loader's cached data for the parent is shown without
            // a new sync.
            viewModel.setContainerId(containerId);
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null or empty filter turns filtering off; paging starts again from page 1. It uses
     * swipeRefresh and viewModel, so the views must already be bound.
     */
    public void applyFilter(DocumentFilter filter, boolean refresh) {
        filteredList = (filter != null && !filter.isEmpty());
        this.filter = filter;
        page = 1;
        hasMorePages = true;

        swipeRefresh.setEnabled(!filteredList);

        if (refresh) {
            needsRefresh = true;
            // Setting the same container id again is what makes the loader emit and lets
            // onDataLoaded act on needsRefresh.
            viewModel.setContainerId(containerId);
        }
    }

    @Override
    public void onSyncAborted(SyncTask sync) {}

    /**
     * Serializable so the whole stack can be stored in the saved-state Bundle.
     */
    private static class BrowseLevel implements Serializable {
        private final long parentId;
        private final long id;
        private final String name;

        private BrowseLevel(long parentId, long id, String name) {
            this.parentId = parentId;
            this.id = id;
            this.name = name;
        }
    }
}
