/*
 * Confirmation dialog that deletes one planlet through the sync queue and tells its target
 * fragment once the upload succeeds. The planlet travels in the arguments bundle. show builds the
 * title and message from it. The confirm listener set in onViewCreated submits a DeletePlanlet
 * upload. A successful result dismisses the dialog and notifies the target; a failed one shows an
 * error and keeps the dialog open.
 */
package com.telrirex.octopi.ui.plan;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Planlet;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.DeletePlanlet;

import dialogs.ConfirmListener;
import dialogs.BaseDialogFragment;

import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncUpload;

public class DeletePlanletDialog extends BaseDialogFragment {

  public static DeletePlanletDialog newInstance(Fragment target, Planlet planlet) {
    // Checked here so a wrong target fails when the dialog is created, rather than at the cast in
    // onUploadDone after a successful delete.
    if (!(target instanceof OnPlanletDeletedListener)) {
      throw new ClassCastException(target.toString() + " must implement " + OnPlanletDeletedListener.class.getSimpleName());
    }

    DeletePlanletDialog f = new DeletePlanletDialog();
    f.setTargetFragment(target, 0);
    Bundle args = new Bundle();
    args.putParcelable("name", planlet);
    f.setArguments(args);
    return f;
  }

  @Override
  public void onViewCreated(View root, Bundle stateBundle) {
    setConfirmListener(new ConfirmListener() {
      @Override
      public void onConfirm() {
        Planlet planlet = getArguments().getParcelable("name");

        // The upload needs the project, planlet and parent ids, all taken from the planlet stored
        // under "name".
        DeletePlanlet deletePlanletUpload = new DeletePlanlet(planlet.getProjectId(), planlet.getId(), planlet.getParentId());
        deletePlanletUpload.setSyncListener(new SyncListener.SyncListener2() {
          @Override
          public void onUploadDone(SyncUpload r) {
            if (r.isSuccess()) {
              dismiss();
              ((OnPlanletDeletedListener) getTargetFragment()).onPlanletDeleted();
            } else {
              // On failure the dialog stays open, so the user can confirm again.
              showError();
            }
          }
        });
        SyncManager.getInstance().submitUpload(deletePlanletUpload);
      }
    });
  }

  @Override
  public void show(FragmentManager fm, String tag) {
    DialogBuilder builder = new DialogBuilder();
    Planlet planlet = getArguments().getParcelable("name");
    // The message is the delete string followed by the WBS id and the name, for example "<delete
    // text> 1.2 Design?".
    builder.setMessage(PPApplication.getApp().getString(R.string.delete_planlet) + " " + planlet.getWbsId() + " " + planlet.getName() + "?");
    builder.setTitle(PPApplication.getApp().getString(R.string.delete_planlet));
    builder.setPositiveButton(PPApplication.getApp().getString(R.string.ok));

    super.showDialog(builder, fm);
  }

  public interface OnPlanletDeletedListener {
    void onPlanletDeleted();
  }
}
