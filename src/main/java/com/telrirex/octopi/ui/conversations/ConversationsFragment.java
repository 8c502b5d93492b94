/*
 * Shows the current project's conversation wall as a paged list and keeps it in step with server
 * fetches. A ConversationListLoader view model delivers stored data to onConversationsLoaded,
 * which rebuilds the items list shared with CommentsAdapter; when needsInitialFetch is set, that
 * delivery also starts a first-page CommentsSync. Scrolling near the end appends a loading row and
 * fetches the next page, using the current row count as the offset, and onFetchDone removes that
 * row and stops the refresh spinner. The fragment joins the SyncManager listeners in onViewCreated
 * and leaves them in onDestroyView, while row actions open details, images or documents or toggle
 * likes.
 */
package com.telrirex.octopi.ui.conversations;

import app.details.ProjectSpinnerFragment;

import app.sync.fetch.CommentsSync;

import hints.HintHelper;
import common.MessageUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.android.syncmanager.SyncCallbacks;
import com.telrirex.android.syncmanager.SyncFetch;
import com.telrirex.android.syncmanager.SyncUpload;

import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Attachment;
import com.telrirex.octopi.data.Comment;
import com.telrirex.octopi.data.CommentLike;
import com.telrirex.octopi.data.CommentTypeId;
import com.telrirex.octopi.data.Project;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.api_models.ApiUser;
import com.telrirex.octopi.sync.uploads.UpdateCommentLike;
import com.telrirex.octopi.ui.conversations.create_conversation.CreateConversationActivity;
import com.telrirex.octopi.ui.conversations.show_images.ShowImagesActivity;
import com.telrirex.octopi.ui.documents.DownloadAndOpenFileDialog;
import com.telrirex.octopi.uiglobal.views.PPFloatingActionButton;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;
import com.telrirex.octopi.utils.DocumentUtils;

import app.support.SwipeDetector;

import app.member.MemberDetailsFragment;

import analytics.AnalyticsEvent;
import analytics.EventSource;
import analytics.EventType;

import java.util.ArrayList;
import java.util.List;

public class ConversationsFragment extends ProjectSpinnerFragment implements SyncCallbacks.SyncListener {
    public static final String TAG = "i";

    private PPFloatingActionButton fab;
    private CommentsAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Paging gate. It is cleared as soon as a next-page fetch is requested, so later scroll events
     * queue no more fetches, and it is set again only on view creation or when the loader delivers
     * data.
     */
    private boolean canLoadMore;
    private int firstVisiblePosition;
    private int visibleItemCount;
    private int totalItemCount;

    /**
     * The adapter holds this same list, so every change here must be followed by an adapter notify
     * call. The last element may be the loading placeholder, whose view type is 1.
     */
    private final ArrayList<ConversationItem> items = new ArrayList<>();

    private PPSwipeRefreshLayout refreshLayout;
    private SwipeDetector fabScrollController;
    private View emptyView;
    /**
     * Set from the arguments, on a project change or after a post is created, and used up by the
     * next loader delivery.
     */
    private boolean needsInitialFetch;

    @Override
    protected void initContent() {
        setToolbarTitle("");
    }

    @Override
    protected void onProjectChanged(Project project) {
        // Set before refresh so that the delivery the refresh produces also fetches the new
        // project's first page from the server.
        needsInitialFetch = true;
        new ViewModelProvider(this).get(ConversationListLoader.class).refresh();
    }

    @Override
    protected void onProjectsLoaded(ArrayList<Project> projects) {
        super.onProjectsLoaded(projects);

        // Walks backwards so that removing index i does not shift the elements still to be
        // checked. Only projects that support conversations or are combined projects stay in the
        // list given to the adapter.
        for (int i = projects.size() - 1; i >= 0; i--) {
            final Project project = projects.get(i);
            if (!project.supportsConversations() && !project.isCombinedProject()) {
                projects.remove(i);
            }
        }
        adapter.setProjects(projects);
    }


    private void onConversationsLoaded(ConversationListLoader.Data conversationListData) {
        adapter.setParentComments(conversationListData.getLastComments());

        List<Comment> conversations = conversationListData.getConversations();
        showComments(conversations);
        // Paging is enabled again after each delivery, which ends any block left by an earlier
        // scroll.
        canLoadMore = true;

        if (needsInitialFetch) {
            needsInitialFetch = false;

            // The spinner shows only when nothing is stored. For example, 0 conversations gives a
            // visible spinner and a foreground sync, while 5 stored ones give no spinner and a
            // background sync.
            refreshLayout.setRefreshing(conversations.size() == 0);
            // Offset 0 asks for the first page.
            final CommentsSync sync = new CommentsSync(CommentTypeId.Companion.Wall(PPApplication.getCurrentProject()), 0);
            sync.setIsBackgroundSync(!refreshLayout.isRefreshing());
            SyncManager.getInstance().fetch(sync);

            recyclerView.scrollToPosition(0);
        }
    }

    private void showComments(List<Comment> comments) {
        emptyView.setVisibility(comments.size() > 0 ? View.GONE : View.VISIBLE);
        if (comments.size() == 0) {
            // An empty list cannot be scrolled, so the fab is forced visible and the swipe
            // detector is reset.
            fab.show(true);
            fabScrollController.reset();
        }
        items.clear();
        for (final Comment conversation : comments) {
            items.add(new ConversationItem(conversation));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Static so it can serve as the refresh listener. It fetches the first page and, unlike
     * onConversationsLoaded, does not mark the sync as a background one.
     */
    private static void fetchWall() {
        final SyncFetch f = new CommentsSync(CommentTypeId.Companion.Wall(PPApplication.getCurrentProject()), 0);
        SyncManager.getInstance().fetch(f);
    }

    /**
     * The flag is stored under "fetchDataOnStart" and read in onCreateView only when there is no
     * saved state.
     */
    public static Fragment newInstance(boolean fetchData) {
        final Fragment fragment = new ConversationsFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("fetchDataOnStart", fetchData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * DOWN hides the fab with animation and UP shows it; any other direction leaves it as it is.
     */
    private void onFabScrollStateChanged(SwipeDetector.SwipeDirection direction) {
        switch (direction) {
            case DOWN:
                fab.hide(true);
                break;
            case UP:
                fab.show(true);
                break;
            default:
                // Do nothing
                break;
        }
    }

    private void openCreateConversation(View v) {
        final Intent intent = new Intent(PPApplication.getApp(), CreateConversationActivity.class);
        intent.putExtra("Project", PPApplication.getCurrentProject());
        // Request code 2 is handled in onActivityResult
        startActivityForResult(intent, 2);
        getActivity().overridePendingTransition(R.anim.slide_up_from_bottom, R.anim.stay);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 2 counts. The flag and the refresh make the
        // next delivery fetch from the server and scroll to the new post at the top.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            MessageUtil.show(PPApplication.getApp().getString(R.string.upload_complete));
            needsInitialFetch = true;
            new ViewModelProvider(this).get(ConversationListLoader.class).refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View rootView = inflater.inflate(R.layout.fragment_conversations, container, false);

        fab = rootView.findViewById(R.id.fab);
        recyclerView = rootView.findViewById(R.id.conversation_recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);

        refreshLayout.setView(recyclerView);
        // Pull-to-refresh fetches the first page, and onFetchDone stops the spinner.
        refreshLayout.setOnRefreshListener(ConversationsFragment::fetchWall);

        final CommentsAdapter.CommentActionListener actionListener = new CommentsAdapter.CommentActionListener() {

            @Override
            public void onReplyClick(Comment comment) {
                // Taps are ignored while no project is current.
                if (getCurrentProject() != null) {
                    AnalyticsEvent.CONVERSATION_POST_OPENED.withSource(EventSource.CONVERSATIONS).track();
                    // The second argument is true here and false in onCommentsClick; apart from
                    // that, the two handlers behave the same.
                    final Intent intent = ConversationDetailsActivity.createCommentIntent(comment, true);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_up_from_bottom, R.anim.stay);
                }
            }

            @Override
            public void onCommentsClick(Comment comment) {
                if (getCurrentProject() != null) {
                    AnalyticsEvent.CONVERSATION_POST_OPENED.withSource(EventSource.CONVERSATIONS).track();
                    final Intent intent = ConversationDetailsActivity.createCommentIntent(comment, false);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_up_from_bottom, R.anim.stay);
                }
            }

            @Override
            public void onItemLongClick(ConversationItem item, View btn) {
                // Not used
            }

            @Override
            public void onLikeClick(Comment comment, TextView likeButton) {
                // Updates the like locally first, sets the label from the new count, then uploads
                // the reversed state. For example, with 3 likes not including mine, my like is
                // added, the label shows 4, and true is uploaded.
                final boolean isLiked = comment.isLikedByMe();
                if (isLiked) {
                    comment.unLike(AppPreferences.Companion.requireInstance().getCurrentUserId());
                } else {
                    final ApiUser user = PPApplication.getCurrentUser();
                    comment.getLikes().add(new CommentLike(comment.getId(), user.getId(), user.userName(), user.getAvatarUrl()));
                }
                likeButton.setText(PPApplication.getApp().getString(R.string.like_n, String.valueOf(comment.getLikes().size())));
                SyncManager.getInstance().upload(UpdateCommentLike.Companion.create(comment.getCommentTypeId(), !isLiked));

                AnalyticsEvent.CONVERSATION_LIKED.withType(comment.isComment() ? EventType.CONVERSATION_COMMENT : EventType.CONVERSATION_POST).withSource(EventSource.CONVERSATIONS).track();
            }

            @Override
            public void onMentionClick(long commentId) {
                final MemberDetailsFragment f = MemberDetailsFragment.newInstance(commentId);
                f.showIn(getFragmentManager());
            }

            @Override
            public void onImagesClick(ArrayList<Attachment> attachments, ImageView image) {
                if (isAdded()) {
                    int[] imagePosition = new int[2];
                    int[] fabPosition = new int[2];
                    image.getLocationInWindow(imagePosition);
                    fab.getLocationInWindow(fabPosition);
                    // When a single image's bottom edge lies below the fab's top edge in window
                    // coordinates, the fab is hidden at once, without animation, before the
                    // transition starts.
                    if (attachments.size() == 1 &&
                            (imagePosition[1] + image.getMeasuredHeight()) > fabPosition[1]) {
                        fab.hide(false);
                        fabScrollController.reset();
                    }
                    getActivity().startActivity(ShowImagesActivity.createGalleryIntent(image, attachments), ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity()).toBundle());
                }
            }

            @Override
            public void onDocumentClick(DocumentUtils.DocumentObject doc) {
                if (isAdded()) {
                    openDocument(doc);
                }
            }

            @Override
            public void onItemClick(Comment comment) {
                // Do nothing
            }

        };

        adapter = new CommentsAdapter(null, null, items, actionListener);

        recyclerView.setAdapter(adapter);

        canLoadMore = true;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fab hiding follows the scroll only while the project picker is collapsed.
                if (!projectPicker.isExpanded()) {
                    fabScrollController.onScroll(dx, dy);
                }

                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                // Load the next page when within 10 items of the end
                if (canLoadMore && visibleItemCount + firstVisiblePosition >= totalItemCount - 10) {
                    canLoadMore = false;

                    // With no rows nothing is fetched, and canLoadMore stays false until the next
                    // loader delivery.
                    if (items.size() > 0) {
                        // Posting moves the adapter change out of the current scroll callback,
                        // where RecyclerView does not allow changing the adapter.
                        ConversationsFragment.this.recyclerView.post(this::addLoadingItem);

                        // The offset is the row count read before the loading row is added, which
                        // equals the number of conversations already shown.
                        final CommentsSync fetch = new CommentsSync(CommentTypeId.Companion.Wall(PPApplication.getCurrentProject()), totalItemCount);
                        SyncManager.getInstance().fetch(fetch);
                    }
                }
            }

            private void addLoadingItem() {
                // A ConversationItem built with no arguments is the loading row, and
                // removeLoadingItem takes it away.
                items.add(new ConversationItem());
                adapter.notifyDataSetChanged();
            }
        });

        fabScrollController = new SwipeDetector(getContext(), this::onFabScrollStateChanged);

        fab.setOnClickListener(this::openCreateConversation);

        if (savedInstanceState == null) {
            final Bundle bundle = getArguments();
            // Reads the flag that newInstance stored.
            needsInitialFetch = bundle.getBoolean("fetchDataOnStart", false);
        }

        HintHelper.INSTANCE.showHintFor(HintHelper.Hint.CREATE_CONVERSATION, rootView, fab);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addListener in onViewCreated, so fetch results stop reaching views that are
        // gone.
        SyncManager.getInstance().removeListener(this);
    }

    @Override
    public void onFetchDone(SyncFetch fetch) {
        // After any comment fetch, the loading row is cleared and the spinner is stopped,
        // whichever branch runs.
        if (fetch instanceof CommentsSync) {
            final CommentsSync f = (CommentsSync) fetch;
            if (fetch.isFailed() && refreshLayout.isRefreshing()) {
                clearLoadingItem();
            } else if (f.getComments().size() == 0) {
                clearLoadingItem();
            }
            clearLoadingItem();
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onUploadDone(SyncUpload task) {
        // Do nothing
    }

    /**
     * Removes the loading item from the adapter. Happens when response is received from server.
     */
    public void clearLoadingItem() {
        // The removal runs on the UI thread because it changes the adapter. The check on isAdded
        // avoids a null activity once the fragment is detached.
        if (isAdded() && items.size() > 0) {
            getActivity().runOnUiThread(this::removeLoadingItem);
        }
    }

    private void removeLoadingItem() {
        if (items.size() > 0) {
            final int lastIndex = items.size() -1;
            // Type 1 marks the loading row
            if (items.get(lastIndex).getViewType() == 1) {
                items.remove(lastIndex);
                adapter.notifyItemRemoved(lastIndex);
            }
        }
    }

    public void openDocument(DocumentUtils.DocumentObject doc) {
        final DownloadAndOpenFileDialog f = DownloadAndOpenFileDialog.newInstance(doc);
        f.show(getFragmentManager());
    }

    @Override
    public void onPrepareOptionsMenu(Menu m) {
        super.onPrepareOptionsMenu(m);
        // Hides the add-project menu entry on this screen.
        m.findItem(R.id.menu_add_project).setVisible(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(PPApplication.getApp().getString(R.string.conversations));

        SyncManager.getInstance().addListener(this);

        // Deliveries are tied to the view lifecycle, so they stop when the view is destroyed and
        // resume for a new view.
        new ViewModelProvider(this)
            .get(ConversationListLoader.class)
            .observe(getViewLifecycleOwner(), this::onConversationsLoaded);
    }
}
