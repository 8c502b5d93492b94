/*
 * Uploads a post in two stages: each picked attachment is uploaded in turn through SyncManager,
 * their returned ids are collected in order, and then a CreateConversation upload sends the
 * encoded text with those ids. On success, the target fragment or host activity is told through
 * ConversationCallback. A progress dialog shows each file's name and position during the first
 * stage and a server-update message during the second. A failed attachment upload dismisses the
 * dialog without creating the post.
 */
package com.telrirex.octopi.ui.conversations.create_conversation;

import dialogs.ProgressDialogHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Attachment;
import com.telrirex.octopi.data.Comment;
import com.telrirex.octopi.data.CommentTypeId;
import com.telrirex.octopi.data.Project;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.CreateConversation;
import com.telrirex.octopi.sync.uploads.attachments.CreateAttachment;
import com.telrirex.octopi.ui.documents.ProgressDialogFragment;
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment;
import com.telrirex.octopi.utils.DocumentUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateConversationDialog extends ProgressDialogFragment {
    /**
     * Selects which progress dialog loadData builds.
     */
    private enum UploadState {
        UPLOADING, CREATING_POST
    }

    private CommentTypeId commentTypeId;
    private Project project;
    private List<PickAttachment> attachments;
    private String encodedText;

    private UploadState state = UploadState.UPLOADING;
    /**
     * Zero-based position of the attachment being uploaded, always set to the count already
     * uploaded.
     */
    private int currentIndex;

    private final ArrayList<Long> uploadedIds = new ArrayList<>();

    public static CreateConversationDialog newInstance(CommentTypeId commentTypeId, Project project, String text, String encodedText, ArrayList<PickAttachment> attachments) {
        CreateConversationDialog dialog = new CreateConversationDialog();

        dialog = withArguments(dialog, commentTypeId, project, text, encodedText, attachments);

        return dialog;
    }

    private static CreateConversationDialog withArguments(CreateConversationDialog dialog, CommentTypeId commentTypeId, Project project, String text, String encodedText, ArrayList<PickAttachment> attachments) {
        Bundle args = new Bundle();
        args.putParcelable("id", commentTypeId);
        args.putParcelable("project", project);
        args.putString("Text", text);
        args.putString("encodedText", encodedText);
        // Copied into a fresh ArrayList so the bundle holds its own list.
        args.putParcelableArrayList("FileUri", new ArrayList<>(attachments));

        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected void loadData() {
        if (getActivity() == null) {
            return;
        }

        // Every call replaces any existing progress dialog, and the new one cannot be cancelled by
        // the user.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialogHolder(getActivity());
        progressDialog.setCancelable(false);

        if (state == UploadState.UPLOADING) {
            progressDialog.setTitle(PPApplication.getApp().getString(R.string.uploading));
            progressDialog.setMessage(getProgressMessage());
            progressDialog.show();
            updateProgress();
        } else {
            progressDialog.setTitle(PPApplication.getApp().getString(R.string.creating_the_post));
            progressDialog.setMessage(PPApplication.getApp().getString(R.string.updating_server));
            progressDialog.show();
        }
    }

    @Override
    protected void updateProgress() {
        super.updateProgress();
        if (progressDialog != null) {
            progressDialog.setMessage(getProgressMessage());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement the callback unless a target fragment will receive it
        // instead.
        if (getTargetFragment() == null && !(context instanceof ConversationCallback)) {
            throw new ClassCastException(context.toString() + " must implement UploadConversationDialogCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        commentTypeId = getArguments().getParcelable("id");
        project = getArguments().getParcelable("project");
        encodedText = getArguments().getString("encodedText");
        attachments = getArguments().getParcelableArrayList("FileUri");

        // Uploading starts as soon as the fragment is created. A copy is passed because the chain
        // removes items from it, and the full list must stay intact for the "n/total" progress
        // text.
        uploadAttachments(attachments != null ? new ArrayList<>(attachments) : new ArrayList<>());
    }

    public void show(FragmentManager fragmentManager, String TAG) {
        // commitAllowingStateLoss lets the dialog be added even after the host's state has been
        // saved.
        fragmentManager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }

    private void uploadAttachments(final List<PickAttachment> pendingUploads) {
        if (pendingUploads != null && pendingUploads.size() != 0) {
            // For example, with 3 attachments and 2 ids collected, currentIndex becomes 2 and the
            // message reads "(3/3)".
            currentIndex = uploadedIds.size();
            updateProgress();

            PickAttachment nextAttachment = pendingUploads.remove(0);

            CreateAttachment upload = new CreateAttachment(project.getId(), Attachment.ArtifactType.COMMENT, nextAttachment);
            upload.setSyncListener(new SyncListener.SyncListener2() {
                @Override
                public void onUploadDone(SyncUpload upload) {
                    if (upload.isSuccess()) {
                        long id = ((CreateAttachment) upload).getAttachmentId();
                        uploadedIds.add(id);

                        // Each success recurses on the shrinking list, so uploads run strictly one
                        // after another and ids keep the pick order.
                        uploadAttachments(pendingUploads);
                    } else {
                        dismiss();
                    }
                }
            });
            SyncManager.getInstance().upload(upload);
        } else {
            // Reached after the last upload, or at once when there are no attachments. Only wall
            // and team comment types are accepted.
            if (commentTypeId.getType() == Comment.CommentType.WALL || commentTypeId.getType() == Comment.CommentType.TEAM) {
                createConversation(commentTypeId, encodedText, uploadedIds);
            } else {
                throw new RuntimeException("Only Wall and Team types are supported");
            }
        }
    }

    private void createConversation(CommentTypeId commentTypeId, String text, List<Long> ids) {
        state = UploadState.CREATING_POST;
        loadData();

        CreateConversation upload = new CreateConversation(commentTypeId, text, ids);
        upload.setSyncListener(new SyncListener.SyncListener2() {
            @Override
            public void onUploadDone(SyncUpload uploadart) {
                if (uploadart.isSuccess()) {

                    ConversationCallback callback = findCallback();
                    if (callback != null) {
                        callback.onConversationCreated();
                    }
                }
                // The dialog dismisses whether or not the post succeeded, and the callback runs
                // only on success.
                dismiss();
            }
        });
        SyncManager.getInstance().upload(upload);
    }

    private ConversationCallback findCallback() {
        // A target fragment takes priority over the host activity.
        if (getTargetFragment() != null) {
            return (ConversationCallback) getTargetFragment();
        } else if (getActivity() != null) {
            return (ConversationCallback) getActivity();
        }
        return null;
    }

    private String getProgressMessage() {
        // currentIndex must be below the attachment count for this lookup.
        PickAttachment a = attachments.get(currentIndex);
        return DocumentUtils.resolveFileName(a.getUri()) + " (" + (currentIndex + 1) + "/" + attachments.size() + ")";
    }

    public interface ConversationCallback {
        void onConversationCreated();
    }
}
