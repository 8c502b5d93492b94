package comments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Comment;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.DeleteComment;

import dialogs.BaseDialogFragment;
import dialogs.ConfirmListener;

/**
 * Asks whether to delete a comment of a conversation and deletes it by upload; it closes once the
 * comment is deleted and shows an error, to retry or cancel, when the upload fails.
 */
public class DeleteCommentDialog extends BaseDialogFragment {

    public static DeleteCommentDialog newInstance(Comment comment) {
        DeleteCommentDialog dialog = new DeleteCommentDialog();
        Bundle args = new Bundle();
        args.putParcelable("Comment", comment);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        Comment comment = requireArguments().getParcelable("Comment");
        setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                DeleteComment upload = DeleteComment.Companion.create(comment);
                upload.setSyncListener(new SyncListener() {
                    @Override
                    public void onUploadDone(SyncUpload syncUpload) {
                        if (syncUpload.isSuccess()) {
                            dismiss();
                        } else {
                            showError();
                        }
                    }
                });
                SyncManager.getInstance().upload(upload);
            }
        });
        return v;
    }

    public void showDialog(Context context, FragmentManager fragmentManager) {
        DialogBuilder builder = new DialogBuilder();
        builder.setTitle(context.getString(R.string.delete_message));
        builder.setNegativeText(context.getString(R.string.cancel));
        present(builder, fragmentManager);
    }
}
