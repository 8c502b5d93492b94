/*
 * Hosts a three-page ViewPager (feed list, recent list, folder browse) under a toolbar, plus
 * floating buttons for document reviews and filters and a menu for uploading a file or creating a
 * folder. The pager adapter keeps a weak reference to the browse page, and getFolderId and
 * getProjectId read the current folder and project through it, returning -1 when that page is
 * absent; upload and folder actions depend on those ids. Reviews arrive from a ViewModel observed
 * on the view lifecycle and drive the review button's badge. The file picker and the filter screen
 * report back through onActivityResult with request codes 1 and 2. Back presses close an open menu
 * first, then navigate up inside the browse page.
 */
package com.telrirex.octopi.ui.documents;

import app.details.ToolbarFragment;
import app.sync.fetch.DocumentReviewsFetch;

import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.DocumentReviewV1;
import com.telrirex.octopi.data.Project;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.ui.documents.filters.DocumentFiltersActivity;
import com.telrirex.octopi.ui.documents.review.DocumentReviewListActivity;
import com.telrirex.octopi.uiglobal.views.PPFloatingActionButton;
import com.telrirex.octopi.uiglobal.views.PPFloatingActionButtonMenu;

import dialog.folder.CreateFolderDialog;
import folder.DocumentReviewsViewModel;
import folder.UploadFileDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Root document screen that owns the Feed, Recent, and Browse tabs.
 */
@SuppressWarnings("unused")
public class ScrollAwareParent extends ToolbarFragment {

    @SuppressWarnings("UnusedDeclaration")
    public static final String TAG = "s";

    private PPFloatingActionButton reviewFab;
    private PPFloatingActionButton filterFab;
    private PPFloatingActionButtonMenu menu;
    private ViewPager viewPager;
    private DocumentPagerAdapter pagerAdapter;
    /**
     * Copy of the latest review list from the view model; it stays null until the first emission,
     * and while null the review button stays hidden.
     */
    private List<DocumentReviewV1> reviews;
    /**
     * Filled from the "browseProject" argument on first creation or by setProject; getItem passes
     * it to the browse page when that page is first built.
     */
    private Project project;

    public static ScrollAwareParent newInstance() {
        return new ScrollAwareParent();
    }

    /**
     * onViewCreated reads the project back from the "browseProject" argument on first creation and
     * then opens on the browse tab.
     */
    public static ScrollAwareParent newInstanceForProject(Project project) {
        ScrollAwareParent fragment = new ScrollAwareParent();
        Bundle args = new Bundle();
        args.putParcelable("browseProject", project);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Request code 1 is matched in onActivityResult, which passes the picked content to
     * uploadFileFromIntent. Without a browse page the folder id is -1, so nothing is launched.
     */
    private void launchFilePicker() {
        long folderId = getFolderId();
        if (folderId > 0) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("*/*");
            startActivityForResult(i, 1);
        }
    }

    /**
     * The filter button is shown only on the browse tab; on the feed and recent tabs it is hidden.
     */
    private void updateFilterFab() {
        if (getCurrentTabIndex() == DocumentPagerAdapter.POSITION_BROWSE) {
            filterFab.show(true);
        } else {
            filterFab.setShown(false);
        }
    }

    /**
     * The badge shows the review count, so a list of three reviews gives a badge of 3; an empty or
     * not yet loaded list hides the button.
     */
    private void updateReviewFab(boolean animate) {
        if (reviews != null && reviews.size() > 0) {
            reviewFab.setBadgeCount(reviews.size());
            reviewFab.show(animate);
        } else {
            reviewFab.setShown(false);
        }
    }

    /**
     * The upload dialog opens only when both the folder id and the project id are positive, which
     * needs a live browse page; otherwise the picked content is dropped without a message.
     */
    private void uploadFileFromIntent(Intent data) {
        if (data == null || data.getData() == null) {
            return;
        }

        long projectId = getProjectId();
        long folderId = getFolderId();
        if (folderId > 0 && projectId > 0) {
            UploadFileDialog.Companion.newInstance(projectId, folderId, data.getData(), false)
                            .show(getParentFragmentManager());
        }
    }

    @Override
    protected void initContent() {
        setToolbarTitle(PPApplication.getApp().getString(R.string.projectDocumentsTitle));
    }

    /**
     * Depends on viewPager, which is assigned in onViewCreated.
     */
    int getCurrentTabIndex() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Code 1 is the file picker and code 2 the filter screen. For filters, the browse page
        // reloads the saved filter for its project from preferences; nothing is read from the
        // returned intent.
        if (requestCode == 1) {
            uploadFileFromIntent(data);
        } else if (requestCode == 2) {
            WeakReference<DocumentBrowseFragment> fragmentRef = pagerAdapter.getFragmentRef();
            if (fragmentRef != null && fragmentRef.get() != null) {
                DocumentBrowseFragment f = fragmentRef.get();
                f.applyFilter(AppPreferences.Companion.requireInstance().getDocumentsFilter(f.getProjectId()), true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.scroll_aware_parent, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the back-press handler registered in onViewCreated, so the host no longer calls
        // into this fragment.
        if (callback != null) {
            callback.setBackPressHandler(null);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.action_bar_action_add).setVisible(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = view.findViewById(R.id.scrollableTab_viewPager);
        pagerAdapter = new DocumentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // The menu and the filter button take up layout (VISIBLE) only on the browse tab with
            // a known folder; on other tabs they are set to GONE.
            @Override
            public void onPageSelected(int position) {
                refreshActionButtons(false);
                if (position == DocumentPagerAdapter.POSITION_BROWSE && getFolderId() > 0) {
                    menu.setVisibility(View.VISIBLE);
                    filterFab.setVisibility(View.VISIBLE);
                } else {
                    menu.setVisibility(View.GONE);
                    filterFab.setVisibility(View.GONE);
                }
            }
        });

        // Menu item types: 0 uploads a file, 1 creates a folder
        menu = view.findViewById(R.id.menu);
        menu.addMenuItem(R.string.fileUploadFileBtn, R.drawable.ic_upload_white_24dp, 0);
        menu.addMenuItem(R.string.fileCreateFolder, R.drawable.ic_create_new_folder_white_24dp, 1);
        menu.setOnMenuItemClickedListener(new PPFloatingActionButtonMenu.OnMenuItemClickedListener() {
            @Override
            public void onMenuOpened() {
            }

            @Override
            public void onMenuItemClicked(int type) {
                switch (type) {
                    case 0: {
                        pickFile();
                        break;
                    }
                    case 1: {
                        showCreateFolderDialog();
                        break;
                    }
                }
            }
        });

        reviewFab = view.findViewById(R.id.fragment_document_documentReviewFab);
        reviewFab.setColors(PPApplication.getAppColor(R.color.fabNormalColor),
                PPApplication.getAppColor(R.color.fabPressedColor));
        reviewFab.setShowBadge(true);
        reviewFab.setShown(false);
        reviewFab.setOnClickListener(this::onReviewClicked);

        filterFab = view.findViewById(R.id.fragment_document_filterFab);
        filterFab.setColors(PPApplication.getAppColor(R.color.fabNormalColor),
                PPApplication.getAppColor(R.color.fabPressedColor));
        filterFab.setShowBadge(true);
        filterFab.setShown(false);
        filterFab.setOnClickListener(this::onFiltersClicked);

        // While this view exists, back presses from the host go to handleBackPressed.
        callback.setBackPressHandler(this::handleBackPressed);

        DocumentReviewsViewModel vm = new ViewModelProvider(this)
                .get(DocumentReviewsViewModel.class);

        // Each emitted list replaces reviews and refreshes the badge; because the observer is tied
        // to the view lifecycle, updates stop when the view is destroyed.
        vm.observe(getViewLifecycleOwner(), this::setReviews);

        // Runs only on first creation: the start tab is chosen and a review fetch is queued. On
        // restore the pager keeps its saved page.
        if (savedInstanceState == null) {
            if (getArguments() != null && getArguments().getParcelable("browseProject") != null) {
                project = getArguments().getParcelable("browseProject");
                viewPager.setCurrentItem(DocumentPagerAdapter.POSITION_BROWSE, false);
            } else {
                viewPager.setCurrentItem(DocumentPagerAdapter.POSITION_FEED, false);
            }

            SyncManager.getInstance().fetch(new DocumentReviewsFetch());
        }
    }

    /**
     * Returns the browse page's container id, or -1 when that page was never instantiated or has
     * been collected; callers treat values of zero or less as no folder.
     */
    private long getFolderId() {
        WeakReference<DocumentBrowseFragment> fragmentRef = pagerAdapter.getFragmentRef();
        if ((fragmentRef != null) && (fragmentRef.get() != null)) {
            return fragmentRef.get().getContainerId();
        }

        return -1;
    }

    private long getProjectId() {
        WeakReference<DocumentBrowseFragment> fragmentRef = pagerAdapter.getFragmentRef();
        if ((fragmentRef != null) && (fragmentRef.get() != null)) {
            return fragmentRef.get().getProjectId();
        }

        return -1;
    }

    private void pickFile() {
        launchFilePicker();
    }

    private void onReviewClicked(View view) {
        // Closes the menu before leaving, so it is not open on return.
        menu.closeMenu(false);
        Intent intent = new Intent(PPApplication.getApp(), DocumentReviewListActivity.class);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(
                R.anim.slide_in_right, R.anim.linear_keep);
    }

    private void onFiltersClicked(View view) {
        menu.closeMenu(false);
        // Opens filters for the current project (-1 when there is no browse page) with request
        // code 2, so the result triggers a filter reload in onActivityResult.
        Intent intent = DocumentFiltersActivity.Companion.createIntent(getProjectId());
        startActivityForResult(intent, 2);
        getActivity().overridePendingTransition(
                R.anim.slide_in_right, R.anim.linear_keep);
    }

    /**
     * Returns true when the press is consumed, first by closing a visible open menu, then by the
     * browse page navigating up a level; false leaves the press to the host.
     */
    private boolean handleBackPressed() {
        if (menu.getVisibility() == View.VISIBLE && menu.isMenuOpen()) {
            menu.closeMenu(false);
            return true;
        }

        if (viewPager.getCurrentItem() == DocumentPagerAdapter.POSITION_BROWSE) {
            WeakReference<DocumentBrowseFragment> fragmentRef = pagerAdapter.getFragmentRef();
            if ((fragmentRef != null) && (fragmentRef.get() != null)) {
                return fragmentRef.get().navigateUp();
            }
        }

        return false;
    }

    private void setReviews(List<? extends DocumentReviewV1> reviews) {
        // Copies the list so that later changes to the emitted list do not affect the badge count.
        this.reviews = new ArrayList<>(reviews);
        updateReviewFab(false);
    }

    private void showCreateFolderDialog() {
        CreateFolderDialog.newInstance(getProjectId(), getFolderId()).showDialog(getParentFragmentManager());
    }

    /**
     * Hides menu item type 0 (upload) when the project disables uploads; item 1 (create folder) is
     * left as it is. Needs menu, so it works only after onViewCreated.
     */
    void setProject(Project project) {
        this.project = project;
        menu.setItemHidden(project.getDisableFileUpload(), 0);
    }

    /**
     * A list scrolled down hides the action buttons; scrolled back up, they show again.
     */
    public void setScrolledDown(boolean scrolledDown) {
        // Scrolling down hides both buttons and the menu button. Scrolling back up recomputes
        // visibility from the current tab and review count, so a button hidden for its tab stays
        // hidden.
        if (scrolledDown) {
            reviewFab.setShown(false);
            filterFab.setShown(false);
            menu.setMenuButtonVisible(false);
        } else {
            refreshActionButtons(false);
        }
    }

    /**
     * With animate false, each button's visibility is recomputed: the review button from the
     * review list (shown with animation), the filter button from the current tab, and the menu
     * button is shown.
     */
    void refreshActionButtons(boolean animate) {
        if (animate) {
            reviewFab.setShown(true);
            filterFab.setShown(true);
            menu.setMenuButtonVisible(false);
        } else {
            updateReviewFab(true);
            updateFilterFab();
            menu.setMenuButtonVisible(true);
        }
    }

    /**
     * Adapter that displays the fragments representing the different screens within the Document screen.
     */
    public class DocumentPagerAdapter extends FragmentPagerAdapter {
        /**
         * getItem and getPageTitle use these positions; getItem builds the browse page for any
         * position other than 0 or 1.
         */
        static final int POSITION_FEED = 0;
        static final int POSITION_RECENT = 1;
        static final int POSITION_BROWSE = 2;

        private final static int TAB_COUNT = 3;
        /**
         * Set in instantiateItem each time the browse page is created or reattached; because it is
         * weak, a destroyed page can still be collected, and readers must check get() for null.
         */
        private WeakReference<DocumentBrowseFragment> fragmentRef;

        DocumentPagerAdapter(FragmentManager fragmentManager) {
            // With this behavior only the visible page reaches the resumed state, and the other
            // pages stop at started.
            super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        WeakReference<DocumentBrowseFragment> getFragmentRef() {
            return fragmentRef;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case POSITION_FEED:
                    return PPApplication.getApp().getString(R.string.documentsModuleFeedTitle);
                case POSITION_RECENT:
                    return PPApplication.getApp().getString(R.string.projectDocumentRecentTitle);
                case POSITION_BROWSE:
                    return PPApplication.getApp().getString(R.string.projectDocumentBrowseTitle);
                default:
                    return null;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super hands back an existing fragment when the fragment manager restored one, so the
            // reference is captured here rather than in getItem and also covers pages rebuilt
            // after recreation.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == POSITION_BROWSE) {
                fragmentRef = new WeakReference<>((DocumentBrowseFragment) fragment);
            }

            return fragment;
        }

        @Override
        public Fragment getItem(int pos) {
            switch (pos) {
                case POSITION_FEED:
                    return DocumentListFragment.newInstance(DocumentListFragment.DocumentListType.FEED);
                case POSITION_RECENT:
                    return DocumentListFragment.newInstance(DocumentListFragment.DocumentListType.RECENT);
                default:
                    // The default branch covers POSITION_BROWSE and uses the project field as it
                    // is when the page is first built.
                    return DocumentBrowseFragment.newBrowseInstance(project);
            }
        }
    }
}
