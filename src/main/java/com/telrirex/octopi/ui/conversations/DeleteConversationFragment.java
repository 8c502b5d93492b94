/*
 * A confirmation dialog that deletes one conversation comment and reports the result to the
 * fragment that opened it. newInstance checks that the target implements
 * DeleteConversationCallback and puts the comment in the arguments. onCreateView reads the comment
 * back and makes confirm upload a DeleteComment. On success, the target is notified, a message is
 * shown and the dialog is dismissed; on failure, showError is called and the dialog stays open.
 */
package com.telrirex.octopi.ui.conversations;

import dialogs.BaseDialogFragment;

import dialogs.ConfirmListener;

import common.MessageUtil;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telrirex.android.syncmanager.SyncCallbacks;
import com.telrirex.android.syncmanager.SyncUpload;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Comment;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.DeleteComment;

import analytics.AnalyticsEvent;

public class DeleteConversationFragment extends BaseDialogFragment {

    private Comment comment;

    public interface DeleteConversationCallback {
        void onCommentDeleted(Comment comment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);

        // The key says "ConversationId", but it holds the whole Comment parcel that newInstance
        // stored under the same key.
        comment = getArguments().getParcelable("ConversationId");

        setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                sendDeleteRequest();
            }
        });

        return v;
    }

    private void sendDeleteRequest() {
        final DeleteComment u = DeleteComment.Companion.create(comment);
        u.setSyncListener(new SyncCallbacks.UploadListener() {
            @Override
            public void onUploadDone(SyncUpload upload) {
                if (upload.isSuccess()) {
                    // The cast depends on the check in newInstance, and a null target just skips
                    // the callback.
                    if (getTargetFragment() != null) {
                        ((DeleteConversationCallback) getTargetFragment()).onCommentDeleted(comment);
                    }
                    MessageUtil.show(PPApplication.getApp().getString(R.string.conversation_deleted));
                    dismiss();
                    AnalyticsEvent.CONVERSATION_DELETED.track();
                } else {
                    showError();
                }
            }
        });
        SyncManager.getInstance().upload(u);
    }

    public static DeleteConversationFragment newInstance(Fragment fragment, Comment comment) {
        final DeleteConversationFragment f = new DeleteConversationFragment();

        // Fails when the dialog is created rather than later, when the delete completes.
        if (!(fragment instanceof DeleteConversationCallback)) {
            throw new ClassCastException(fragment.toString() + " must implement DeleteConversationCallback");
        }
        f.setTargetFragment(fragment, 0);

        final Bundle args = new Bundle();
        args.putParcelable("ConversationId", comment);
        f.setArguments(args);
        return f;
    }

    public void showDialog(Context context, FragmentManager fragmentManager) {
        // Builds the title, message and cancel text from the given context's resources, then shows
        // the dialog with present.
        DialogBuilder builder = new DialogBuilder();
        builder.setTitle(context.getString(R.string.delete_message));
        builder.setNegativeText(context.getString(R.string.cancel));
        builder.setMessage(context.getString(R.string.delete_message_long));
        present(builder, fragmentManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the comment field and the pending
        // upload's listener still refer to the same dialog.
        setRetainInstance(true);
    }
}
