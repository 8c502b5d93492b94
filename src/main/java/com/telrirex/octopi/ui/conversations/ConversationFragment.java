/*
 * Shows one conversation thread as a list, with the root comment first and its replies after it,
 * plus a comment bar for posting and a toolbar for sharing, deleting and inline editing. A
 * ConversationLoader view model is observed from onViewCreated, and each delivery rebuilds the
 * shared items list that CommentsAdapter renders. The first delivery per view also starts a
 * non-background CommentsSync. Sends, likes, edits and pasted attachments go out as uploads
 * through the SyncManager singleton. The fragment is registered as a SyncListener from
 * onViewCreated until onDestroyView, so it can stop the refresh spinner or close on a failed
 * fetch. The host activity must implement ConversationFragmentCallback, which supplies back-press
 * handling and closing.
 */
package com.telrirex.octopi.ui.conversations;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiError2;
import com.telrirex.android.syncmanager.SyncListener;
import app.ui.attachments.CommentViewModelFactory;
import comments.DeleteCommentDialog;
import app.sync.fetch.AccessibleGroupsFetch;
import app.sync.fetch.CommentsSync;
import app.sync.fetch.ProjectFetch;
import app.member.MemberDetailsFragment;
import mention.MentionHelper;
import mention.MentionPopup;
import menus.CommentActions;
import navigation.BackPressHandler;
import app.support.ShareIntents;
import app.support.ViewUtils;

import analytics.AnalyticsEvent;
import analytics.EventSource;
import analytics.EventTarget;

import com.telrirex.android.syncmanager.SyncFetch;
import com.telrirex.android.syncmanager.SyncTask;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.AccessibleGroupOrUser;
import com.telrirex.octopi.data.AppDatabase;
import com.telrirex.octopi.data.Attachment;
import com.telrirex.octopi.data.BaseModel;
import com.telrirex.octopi.data.Comment;
import com.telrirex.octopi.data.CommentLike;
import com.telrirex.octopi.data.CommentTypeId;
import com.telrirex.octopi.data.Project;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.api_models.ApiUser;
import com.telrirex.octopi.sync.uploads.CreateComment;
import com.telrirex.octopi.sync.uploads.UpdateComment;
import com.telrirex.octopi.sync.uploads.UpdateCommentLike;
import com.telrirex.octopi.ui.conversations.create_conversation.CreateConversationDialog;
import com.telrirex.octopi.ui.conversations.show_images.ShowImagesActivity;
import com.telrirex.octopi.ui.documents.DownloadAndOpenFileDialog;
import com.telrirex.octopi.uiglobal.comment.CommentBar;
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment;
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachmentActivity;
import com.telrirex.octopi.uiglobal.views.InlineEditToolbar;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;
import com.telrirex.octopi.utils.DocumentUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Besides SyncListener, it is the callback target for the delete dialogs, the mention popup and
 * the conversation-creation dialog.
 */
public class ConversationFragment extends Fragment implements
    SyncListener, DeleteConversationFragment.DeleteConversationCallback,
    MentionPopup.MentionListener, CreateConversationDialog.ConversationCallback {

  /**
   * Shared by the camera and file pickers, and onActivityResult handles both results the same way.
   */
  private static final int REQUEST_CODE_PICK_ATTACHMENT = 1;

  private PPSwipeRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private CommentsAdapter adapter;
  /**
   * Root comment of the thread, which is null until the arguments or a loader delivery supply it;
   * the send and long-click handlers do nothing while it is null.
   */
  private Comment comment;
  private CommentBar commentBar;
  /**
   * Set only on a fresh creation and consumed once by animateInitialItems, so the slide-in plays
   * on the first load and not after the fragment is recreated.
   */
  private boolean pendingScrollAnimation;
  private CommentTypeId conversationId;
  private MentionHelper mentionHelper;
  private ConversationFragmentCallback callback;
  private Toolbar toolbar;
  private MenuItem adminMenuItem;
  /**
   * Set by a send and cleared by the next loader delivery, which then scrolls to the newest reply.
   */
  private boolean scrollAfterLoad;
  /**
   * Reset to true in each onCreateView, so every new view triggers exactly one foreground sync on
   * its first data delivery.
   */
  private boolean needsInitialLoad;
  private Project project;
  private Drawable navigationIcon;
  /**
   * The adapter gets this same list instance, so it is changed in place and followed by
   * notifyDataSetChanged rather than being replaced.
   */
  private final ArrayList<ConversationItem> items = new ArrayList<>();

  private final CommentBar.CommentBarListener commentBarListener = new CommentBar.CommentBarListenerAdapter() {

    @Override
    public void onSend(String s) {
      // Sending is ignored until the root conversation is known.
      if (comment == null) return;
      // Both the raw text and the mention-encoded markdown go into the upload.
      String markdown = mentionHelper.encodeMentions(s);
      AnalyticsEvent.CONVERSATION_COMMENTED.track();
      SyncManager.getInstance().upload(
          CreateComment.Companion.create(conversationId, s, markdown, commentBar.getAttachments()));
      // The new comment is not added here; the scroll happens on the loader delivery that carries
      // it.
      scrollAfterLoad = true;
      commentBar.clearAll();
    }

    @Override
    public void onCameraClicked() {
      startActivityForResult(PickAttachmentActivity.createCameraIntent(),
          REQUEST_CODE_PICK_ATTACHMENT);
    }

    @Override
    public void onFileClicked() {
      startActivityForResult(PickAttachmentActivity.createIntent(project),
          REQUEST_CODE_PICK_ATTACHMENT);
    }
  };

  /**
   * Stores both the full comment and its id. ShowKeyboard is read later by onViewCreated and
   * animateInitialItems.
   */
  static ConversationFragment newInstance(Comment comment, boolean showKeyboard) {
    ConversationFragment fragment = new ConversationFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("Conversation", comment);
    bundle.putParcelable("ConversationId", comment.getCommentTypeId());
    bundle.putBoolean("ShowKeyboard", showKeyboard);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Without a "Conversation" argument, comment stays null, so onViewCreated starts a CommentsSync
   * and the list shows nothing until the loader delivers.
   */
  static ConversationFragment newInstanceById(CommentTypeId conversationId) {
    ConversationFragment fragment = new ConversationFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("ConversationId", conversationId);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void openDocument(DocumentUtils.DocumentObject document) {
    DownloadAndOpenFileDialog.newInstance(document).show(getFragmentManager());
  }

  private void scrollToLatest() {
    // Items are ordered root then replies, so the last adapter position is the newest reply; for a
    // root with two replies that is position 2.
    recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
  }

  /**
   * Returns true only for the share and delete items it handles, leaving other items unconsumed.
   */
  private boolean onMenuItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_share:
        AnalyticsEvent.SHARE.withTarget(EventTarget.CONVERSATION_POST).send();
        startActivity(ShareIntents.createCommentShareIntent(comment));
        return true;
      case R.id.menu_delete:
        // Passing this fragment as the callback routes the result to onCommentDeleted, which
        // closes the screen.
        DeleteConversationFragment.newInstance(this, comment)
            .showDialog(getActivity(), getFragmentManager());
        return true;
      default:
        return false;
    }
  }

  private void onNavigationClick(View view) {
    callback.close();
  }

  private void reloadConversation() {
    CommentsSync fetch = new CommentsSync(conversationId, 0);
    // Flagged as non-background, like the first sync in onDataLoaded, which also turns the spinner
    // on.
    fetch.setIsBackgroundSync(false);
    SyncManager.getInstance().fetch(fetch);
  }

  private void requestCommentFocus() {
    commentBar.requestFocus();
  }

  /**
   * Also attaches the mention helper to the bar's text field, so mentionHelper must already exist
   * from onCreateView.
   */
  private void setCommentBarListener(CommentBar.CommentBarListener commentBarListener) {
    commentBar.setVisibility(View.VISIBLE);
    commentBar.setListener(commentBarListener);
    mentionHelper.attachTo(commentBar.getEditText());
  }

  /**
   * Leaving edit mode makes every menu item visible, so the delete item is then re-checked through
   * updateAdminActions; otherwise it would show for users who are neither admins nor the creator.
   */
  private void applyEditMode(boolean editMode) {
    Menu menu = toolbar.getMenu();
    for (int i = 0; i < menu.size(); i++) {
      MenuItem menuItem = menu.getItem(i);
      menuItem.setVisible(!editMode);
    }
    if (!editMode) {
      updateAdminActions(comment, project);
    }
    // Only a non-null icon is cached, so a second edit-mode call cannot overwrite the saved icon
    // with the cleared null.
    if (toolbar.getNavigationIcon() != null) {
      navigationIcon = toolbar.getNavigationIcon();
    }
    // The icon is cached before it is cleared, so leaving edit mode restores it. Edit mode hides
    // the menu and navigation; outside it both are shown.
    toolbar.setNavigationIcon(editMode ? null : navigationIcon);
  }

  /**
   * The admin item is the delete entry, shown when the project says admin or owner, or when the
   * root comment says creator; a null project or comment counts as false. It does nothing before
   * setupToolbar has found the item.
   */
  private void updateAdminActions(Comment comment, Project project) {
    if (adminMenuItem == null) return;
    boolean showAdminMenuItem =
        (project != null && project.isAdminOrOwner()) || (comment != null && comment.isCreator());
    adminMenuItem.setVisible(showAdminMenuItem);
  }

  @Override public void onConversationCreated() {
    commentBar.clearAll();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled or failed picks are dropped before data is read.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case REQUEST_CODE_PICK_ATTACHMENT:
        // Adds the picked attachment to the bar, then reopens the keyboard so the user can keep
        // typing the comment it belongs to.
        PickAttachment pickAttachment = data.getParcelableExtra("pickedAttachment");
        commentBar.addAttachment(pickAttachment);
        ViewUtils.showKeyboard(commentBar.getEditText());
        break;
      default:
        break;
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Throws a RuntimeException if the host context does not implement the callback interface.
    if (context instanceof ConversationFragmentCallback) {
      callback = (ConversationFragmentCallback) context;
    } else {
      throw new RuntimeException("Activity must implement Callback");
    }
    // The back handler consumes the press only while the comment field has focus, clearing the bar
    // instead; otherwise it returns false so normal back handling runs.
    callback.setBackHandler(() -> {
      if (commentBar.getEditText().hasFocus()) {
        commentBar.clearAll();
        return true;
      }
      return false;
    });
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.conversation_fragment, container, false);
    recyclerView = (RecyclerView) view.findViewById(R.id.list);
    refreshLayout = (PPSwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
    commentBar = (CommentBar) view.findViewById(R.id.commentBar);
    toolbar = (Toolbar) view.findViewById(R.id.main_toolbar);
    // A new MentionHelper per view, so setCommentBarListener and the adapter in onViewCreated
    // depend on this running first.
    mentionHelper = new MentionHelper(this);
    needsInitialLoad = true;

    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Mirrors the register call in onViewCreated, so fetch results stop arriving once the view is
    // gone.
    SyncManager.getInstance().unregister(this);
  }

  @Override public void onDetach() {
    super.onDetach();
    // Cleared here, which is why the close calls elsewhere check for null.
    callback = null;
  }

  @Override public void onFetchDone(SyncFetch syncFetch) {
    // Reacts to any finished CommentsSync, not only the one started for conversationId.
    if (syncFetch instanceof CommentsSync) {
      if (syncFetch.isFailed() && refreshLayout.isEnabled()) {
        ApiError2 error = (ApiError2) syncFetch.getError();
        // A not-found or forbidden reply removes the local conversation row and closes the screen;
        // this only happens while pull-to-refresh is enabled.
        if ((error.isNotFound() || error.isForbidden())) {
          AppDatabase.Companion.get().commentDao().delete(conversationId.getId());
          if (this.callback != null) {
            callback.close();
          }
        }
      }
      // The spinner stops on both success and failure.
      refreshLayout.setRefreshing(false);
    }
  }

  @Override public void onSyncAborted(SyncTask syncTask) {

  }

  @Override public void onUploadDone(SyncUpload syncUpload) {

  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The toolbar is set up before any data arrives, so the admin item starts hidden until a
    // delivery supplies comment and project.
    setupToolbar();

    refreshLayout.setView(recyclerView);
    refreshLayout.setOnRefreshListener(this::reloadConversation);

    InlineEditToolbar editToolbar = view.findViewById(R.id.conversation_edit_toolbar);
    editToolbar.setSaveListener(new InlineEditToolbar.SaveListener() {
      @Override
      public void onSave(EditText editText, String newText) {
        // The text field's tag must be a Comment for the save to upload; any other tag ignores the
        // save.
        Object tag = editText.getTag();
        if (tag instanceof Comment) {
          Comment comment = (Comment) tag;
          String markdown = mentionHelper.encodeMentions(newText);
          // The old text, the new raw text and the new markdown are sent together, with the
          // comment's existing attachments.
          SyncManager.getInstance().upload(
              UpdateComment.Companion.create(comment.getCommentTypeId(), comment.getText(),
                  newText, markdown, comment.getAttachments()));
          adapter.resetSelection(false);
        }
      }
    });
    editToolbar.setEditModeListener(new InlineEditToolbar.EditModeListener() {
      @Override public void onEditStart() {
        refreshLayout.requestFocus();
        applyEditMode(true);
        adapter.resetSelection(true);
      }

      @Override public void onEditEnd() {
        applyEditMode(false);
      }
    });

    adapter = new CommentsAdapter(editToolbar, mentionHelper, items, new CommentsAdapter.CommentActionListener() {
      @Override
      public void onCommentsClick(Comment comment) {

      }

      @Override public void onReplyClick(Comment comment) {
        // Replies open the likes dialog for that comment.
        ConversationLikesFragment.Companion.newInstance(comment)
            .showDialog(getFragmentManager());
      }

      @Override public void onImagesClick(ArrayList<Attachment> images, ImageView imageView) {
        if (isAdded()) {
          getActivity().startActivity(ShowImagesActivity.createGalleryIntent(imageView, images),
              ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity()).toBundle());
        }
      }

      @Override public void onDocumentClick(DocumentUtils.DocumentObject document) {
        if (isAdded()) {
          openDocument(document);
        }
      }

      @Override
      public void onMentionClick(long accessibleUserId) {
        MemberDetailsFragment.newInstance(accessibleUserId).showIn(getFragmentManager());
      }

      @Override public void onLikeClick(Comment comment, TextView likeCount) {
        // isLiked is the state after the toggle, computed before the likes list changes. For
        // example, a liked comment with 3 likes gives isLiked false; the current user's like is
        // removed and the label shows liked_count with "2".
        boolean isLiked = !comment.isLikedByMe();
        if (comment.isLikedByMe()) {
          comment.unLike(AppPreferences.Companion.requireInstance().getCurrentUserId());
        } else {
          ApiUser user = PPApplication.getCurrentUser();
          comment.getLikes().add(
              new CommentLike(comment.getId(), user.getId(), user.userName(), user.getAvatarUrl()));
        }
        // Exactly one like uses the singular string; every other count goes through the formatted
        // plural-style string.
        likeCount.setText(comment.getLikes().size() == 1 ? PPApplication.getApp().getString(
            R.string.liked_count_one)
            : PPApplication.getApp().getString(R.string.liked_count,
                String.valueOf(comment.getLikes().size())));
        // The local list and label update at once, and the upload then sends the new state.
        SyncManager.getInstance().upload(UpdateCommentLike.Companion.create(comment.getCommentTypeId(), isLiked));
        AnalyticsEvent.CONVERSATION_LIKED
            .withTarget(comment.isComment() ? EventTarget.CONVERSATION_COMMENT
                : EventTarget.CONVERSATION_POST)
            .withSource(EventSource.CONVERSATION).send();
      }

      @Override public void onItemLongClick(ConversationItem item,
          View anchorView) {
        if (comment == null) return;
        Comment commentObject = item.getComment();
        // Because && binds tighter than ||, this reads as (project admin or owner) or (creator of
        // this item), so the creator check works without a project.
        if (project != null && project.isAdminOrOwner() || commentObject.isCreator()) {
          CommentActions.show(commentObject, project, anchorView, ConversationFragment.this.getContext(), new CommentActions.Callback() {
            @Override public void onCopy(Comment comment) {
              ClipboardManager clipboardManager =
                  (ClipboardManager) PPApplication.getApp()
                      .getSystemService(Context.CLIPBOARD_SERVICE);
              if (clipboardManager != null) {
                ClipData clip = ClipData.newPlainText("", comment.getText());
                clipboardManager.setPrimaryClip(clip);
              }
            }

            @Override public void onEdit(Comment comment) {
              // Editing only marks the item highlighted and redraws the whole list for the adapter
              // to show.
              item.setHighlighted(true);
              adapter.notifyDataSetChanged();
            }

            @Override public void onDelete(Comment comment) {
              // Replies go through DeleteCommentDialog. For the root, the fragment's own root
              // comment is passed rather than the callback argument, so onCommentDeleted matches
              // it and closes.
              if (comment.isComment()) {
                DeleteCommentDialog.newInstance(comment)
                    .showDialog(getActivity(), getFragmentManager());
              } else {
                DeleteConversationFragment.newInstance(ConversationFragment.this, ConversationFragment.this.comment).showDialog(getActivity(),
                        getFragmentManager());
              }
            }
          });
        }
      }

      @Override
      public void onItemClick(Comment comment) {

      }
    });
    adapter.setEditMode(true);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // With no item animator, full-list refreshes from the loader redraw without change animations.
    recyclerView.setItemAnimator(null);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Elevation is 3dp once the list is scrolled away from its top and 0 when at the top.
        toolbar.setElevation(recyclerView.computeVerticalScrollOffset() > 0 ? ViewUtils.dpToPx(3) : 0.0f);
      }
    });
    setCommentBarListener(commentBarListener);

    conversationId = getArguments().getParcelable("ConversationId");

    // The Like flag and LikeId are removed after reading because arguments survive recreation;
    // this keeps the like upload from being sent again.
    boolean likeConversation = getArguments().getBoolean("Like");
    getArguments().remove("Like");
    if (likeConversation) {
      CommentTypeId likeId = getArguments().getParcelable("LikeId");
      getArguments().remove("LikeId");
      SyncManager.getInstance().upload(UpdateCommentLike.Companion.create(likeId, true));
    }

    // Only a fresh creation reads the passed comment and keyboard flag; after recreation, comment
    // is null here and a fetch is started below.
    if (savedInstanceState == null) {
      pendingScrollAnimation = true;
      comment = getArguments().getParcelable("Conversation");

      boolean showKeyboard = getArguments().getBoolean("ShowKeyboard", false);
      if (showKeyboard) {
        // Posted so the focus request runs after the current layout pass instead of during view
        // setup.
        commentBar.post(this::requestCommentFocus);
      } else {
        commentBar.clearFocus();
      }
    }

    SyncManager.getInstance().register(this);

    // Shows the root as a single item right away, before the loader delivers replies.
    if (comment != null) {
      items.add(new ConversationItem(comment));
    } else {
      CommentsSync sync = new CommentsSync(conversationId, 0);
      SyncManager.getInstance().fetch(sync);
    }

    // The factory keys the view model by conversationId. It is scoped to the fragment, while the
    // observer is tied to the view's lifecycle.
    ConversationLoader conversationLoader =
        new ViewModelProvider(this,
            new CommentViewModelFactory(conversationId)).get(
            ConversationLoader.class);
    conversationLoader.observe(getViewLifecycleOwner(), this::onDataLoaded);
  }

  @Override public void onUserSelected(AccessibleGroupOrUser user) {
    mentionHelper.insertMention(user.getName());
  }

  private void onDataLoaded(ConversationLoader.Data conversationDetails) {
    // The first delivery for each view starts a foreground sync even if it has no conversation
    // yet.
    if (needsInitialLoad) {
      needsInitialLoad = false;
      refreshLayout.setRefreshing(true);
      CommentsSync sync = new CommentsSync(conversationId, 0);
      sync.setIsBackgroundSync(false);
      SyncManager.getInstance().fetch(sync);
    }

    // Everything below needs a loaded conversation, so a delivery without one changes only the
    // sync state.
    if (conversationDetails.getConversation() == null) return;
    comment = conversationDetails.getConversation();
    conversationId = comment.getCommentTypeId();
    // Rebuilds the list as the root followed by its replies; a root with two replies gives three
    // items.
    items.clear();
    items.add(new ConversationItem(comment));
    for (Comment c : comment.getComments()) {
      items.add(new ConversationItem(c));
    }
    // The adapter receives a list of zero or one project.
    List<Project> projects = new ArrayList<>();
    if (conversationDetails.getProject() != null) {
      projects.add(conversationDetails.getProject());
    }
    project = conversationDetails.getProject();
    adapter.setProjects(projects);
    adapter.notifyDataSetChanged();
    animateInitialItems();

    ArrayList<AccessibleGroupOrUser> sortedMembers =
        new ArrayList<>(conversationDetails.getProjectGroupsAndMembers());
    // Mention candidates are sorted by name, ignoring case.
    Collections.sort(sortedMembers, ConversationFragment::compareByName);
    // Team conversations disable both attachment types, take mention candidates scoped to the
    // team's artifact id, and refresh that team's groups.
    if (comment.getArtifactType() == Comment.CommentType.TEAM) {
      commentBar.setFileAttachmentsDisabled(true);
      commentBar.setCameraAttachmentsDisabled(true);
      mentionHelper.setMembers(AccessibleGroupOrUser.ArtifactType.TEAM, comment.getArtifactId(),
          sortedMembers);
      SyncManager.getInstance()
          .fetch(new AccessibleGroupsFetch(AccessibleGroupOrUser.ArtifactType.TEAM,
              comment.getArtifactId()));
    } else {
      // Attachment flags come from the project only when it has a conversations container id;
      // otherwise a ProjectFetch is started and the bar's flags stay unchanged for this delivery.
      if (project != null && project.getTools() != null &&
          project.getTools().getConversationsContainerId() != null) {
        commentBar.setFileAttachmentsDisabled(project.getDisableFileUpload());
        commentBar.setCameraAttachmentsDisabled(project.getDisableFileUpload());
      } else {
        SyncManager.getInstance().fetch(new ProjectFetch(comment.getProjectId()));
      }
      mentionHelper.setMembers(AccessibleGroupOrUser.ArtifactType.PROJECT,
          String.valueOf(comment.getProjectId()), sortedMembers);
      SyncManager.getInstance().fetch(
          new AccessibleGroupsFetch(AccessibleGroupOrUser.ArtifactType.PROJECT,
              String.valueOf(comment.getProjectId())));
    }
    updateAdminActions(comment, project);
    // Posted so the scroll targets the position count after the rebuilt items are laid out.
    if (scrollAfterLoad) {
      scrollAfterLoad = false;
      recyclerView.post(this::scrollToLatest);
    }
  }

  private void setupToolbar() {
    toolbar.inflateMenu(R.menu.conversation_item_menu);
    toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
    toolbar.setNavigationOnClickListener(this::onNavigationClick);
    adminMenuItem = toolbar.getMenu().findItem(R.id.menu_delete);
    updateAdminActions(comment, project);
  }

  private void animateInitialItems() {
    // Runs at most once per fresh creation, however many deliveries follow.
    if (!pendingScrollAnimation) return;
    pendingScrollAnimation = false;

    boolean showKeyboard = getArguments().getBoolean("ShowKeyboard", false);
    // Skipped when only the root exists or when the keyboard was requested.
    if (adapter.getItemCount() > 1 && !showKeyboard) {
      recyclerView.getViewTreeObserver().addOnPreDrawListener(
          new ViewTreeObserver.OnPreDrawListener() {

            @Override public boolean onPreDraw() {
              // The listener removes itself first so the offset is applied on a single frame.
              recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
              if (recyclerView.getChildCount() > 1) {
                // The offset pushes every reply below the list's bottom edge; with a bottom of
                // 1200 and a first reply at top 400, the offset is 800. Each reply then slides
                // back to 0 over 250ms after a 200ms delay, while the root stays put.
                int offset = recyclerView.getBottom() - recyclerView.getChildAt(1).getTop();
                for (int i = 1; i < recyclerView.getChildCount(); ++i) {
                  View child = recyclerView.getChildAt(i);
                  child.setTranslationY(offset);
                  child.animate()
                      .setStartDelay(200)
                      .setInterpolator(new DecelerateInterpolator())
                      .translationY(0)
                      .setDuration(250)
                      .start();
                }
              }
              // Returning true lets this frame draw with the translations applied.
              return true;
            }
          });
    }
  }

  private static int compareByName(BaseModel o1, BaseModel o2) {
    return o1.getName().compareToIgnoreCase(o2.getName());
  }

  /**
   * Implemented by the host activity, which is checked in onAttach.
   */
  public interface ConversationFragmentCallback {
    void setBackHandler(BackPressHandler onBackPressedListener);
    void close();
  }

  @Override
  public void onCommentDeleted(Comment comment) {
    // Closes only when the deleted comment equals this screen's root; deleted replies leave it
    // open.
    if (this.comment.equals(comment)) {
      if (callback != null) {
        callback.close();
      }
    }
  }
}
