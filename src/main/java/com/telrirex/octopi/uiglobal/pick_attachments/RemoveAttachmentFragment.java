/*
 * Shows a confirmation dialog that, once confirmed, queues a sync upload removing one attachment
 * from a planlet, issue or card. newInstance puts the artifact type and the three ids into the
 * arguments bundle. onCreateView reads them into fields and installs the confirm listener. On
 * confirm, the removal request matching the type is enqueued on the SyncManager and the dialog is
 * dismissed. The instance is retained across configuration changes.
 */
package com.telrirex.octopi.uiglobal.pick_attachments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Attachment;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.cards.RemoveCardAttachment;
import com.telrirex.octopi.sync.uploads.issues.RemoveIssueAttachment;
import com.telrirex.octopi.sync.uploads.plan.RemovePlanletAttachment;

import dialogs.BaseDialogFragment;
import dialogs.ConfirmListener;

public class RemoveAttachmentFragment extends BaseDialogFragment {

    private Attachment.ArtifactType artifactType;
    private long artifactId;
    private long projectId;
    private long attachmentId;

    /**
     * Picks the removal upload for the artifact type, always passing projectId, artifactId and
     * attachmentId in that order. Other types throw.
     */
    private SyncUpload createRemoveRequest() {
        switch (artifactType) {
            case PLANLET:
                return RemovePlanletAttachment.Companion.create(projectId, artifactId, attachmentId);
            case ISSUE2:
                return RemoveIssueAttachment.Companion.create(projectId, artifactId, attachmentId);
            case CARD:
                return RemoveCardAttachment.Companion.create(projectId, artifactId, attachmentId);
            default:
                throw new RuntimeException("Missing implementation");
        }
    }

    /**
     * The values go into the arguments bundle, which survives fragment recreation, and are read
     * back in onCreateView.
     */
    public static RemoveAttachmentFragment newInstance(Attachment.ArtifactType artifactType, long artifactId, long projectId, long attachmentId) {
        RemoveAttachmentFragment fragment = new RemoveAttachmentFragment();

        Bundle args = new Bundle();
        args.putSerializable("ArtifactType", artifactType);
        args.putLong("ArtifactId", artifactId);
        args.putLong("ProjectId", projectId);
        args.putLong("AttachmentId", attachmentId);
        fragment.setArguments(args);

        return fragment;
    }

    private void removeAttachment() {
        // The removal is only queued here. It runs through the sync manager, not inside the
        // dialog.
        SyncManager.getInstance().enqueue(createRemoveRequest());
        dismiss();
    }

    /**
     * Strings are resolved from the given context, because this fragment may not be attached yet
     * when it is shown.
     */
    public void showConfirmDialog(Context context, FragmentManager manager) {
        DialogBuilder builder = new DialogBuilder();
        builder.setTitle(context.getString(R.string.remove_file));
        builder.setMessage(context.getString(R.string.remove_file_question));
        builder.setConfirmText(context.getString(R.string.remove));
        showDialog(builder, manager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is kept across configuration changes, so an open dialog outlives
        // rotation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // requireArguments throws if the fragment was not created with arguments, as newInstance
        // does.
        Bundle extras = requireArguments();
        artifactType = (Attachment.ArtifactType) extras.getSerializable("ArtifactType");
        artifactId = extras.getLong("ArtifactId");
        projectId = extras.getLong("ProjectId");
        attachmentId = extras.getLong("AttachmentId");
        // The listener is set each time a view is created, so a recreated dialog still removes the
        // attachment on confirm.
        setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                removeAttachment();
            }
        });
        return view;
    }
}
