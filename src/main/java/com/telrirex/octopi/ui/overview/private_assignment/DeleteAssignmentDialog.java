/*
 * Asks the user to confirm deleting one private assignment, then deletes it. newInstance requires
 * the target fragment to implement DeleteCallback and stores only the assignment id in the
 * arguments. Confirming sends a DeletePrivateAssignment upload. On success the target is told the
 * id, a message is shown, the dialog closes and an analytics event is logged; on failure an error
 * is shown instead.
 */
package com.telrirex.octopi.ui.overview.private_assignment;

import dialogs.BaseDialogFragment;
import dialogs.ConfirmListener;
import common.MessageUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.PrivateAssignment;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.DeletePrivateAssignment;

import analytics.AnalyticsEvent;
import analytics.EventSource;

import app.groupby.OverviewFragment;

public class DeleteAssignmentDialog extends BaseDialogFragment {
    private long assignmentId;

    public static DeleteAssignmentDialog newInstance(Fragment target, PrivateAssignment assignment) {
        DeleteAssignmentDialog fragment = new DeleteAssignmentDialog();
        // The callback contract is checked up front, so a wrong target fails here and not only
        // once a delete has succeeded.
        if (!(target instanceof DeleteCallback)) {
            throw new ClassCastException(target.toString() + " must implement DeleteCallback");
        }
        fragment.setTargetFragment(target, 0);
        Bundle args = new Bundle();
        // Only the id is stored, in the arguments, so it is still there if the fragment is
        // recreated.
        args.putLong("privateAssignmentId", assignment.getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes while the delete upload may still be
        // running.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The confirm listener is attached only here, so confirming cannot reach deleteAssignment
        // before assignmentId has been loaded.
        assignmentId = getArguments().getLong("privateAssignmentId");
        setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                deleteAssignment();
            }
        });
        return view;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // The message and button labels are set each time the dialog is shown.
        DialogBuilder b = new DialogBuilder();
        b.setMessage(PPApplication.getApp().getString(R.string.delete_private_assignment_title));
        b.setPositiveText(PPApplication.getApp().getString(R.string.delete));
        b.setNegativeText(PPApplication.getApp().getString(R.string.cancel));
        super.showDialog(b, fragmentManager);
    }

    private void deleteAssignment() {
        DeletePrivateAssignment upload = DeletePrivateAssignment.Companion.newInstance(assignmentId);
        upload.setSyncListener(new SyncListener.UploadListener() {
            @Override
            public void onUploadDone(SyncUpload upload) {
                if (upload.isSuccess()) {
                    // The target fragment may be gone by the time the upload finishes, so the
                    // callback is skipped when it is null.
                    if (getTargetFragment() != null) {
                        ((DeleteCallback) getTargetFragment()).onAssignmentDeleted(assignmentId);
                    }
                    MessageUtil.showMessage(PPApplication.getApp().getString(R.string.delete_private_assignment_success));
                    dismiss();
                    // Any target other than OverviewFragment, including none at all, is logged
                    // with the inbox source.
                    boolean fromOverview = getTargetFragment() instanceof OverviewFragment;
                    AnalyticsEvent.PRIVATE_TASK_DELETED.withSource(fromOverview ? EventSource.OVERVIEW : EventSource.INBOX).log();
                } else {
                    // On failure, dismiss is not called and the error is shown.
                    showError();
                }
            }
        });
        SyncManager.getInstance().startUpload(upload);
    }

    public interface DeleteCallback {
        void onAssignmentDeleted(long assignmentId);
    }
}
