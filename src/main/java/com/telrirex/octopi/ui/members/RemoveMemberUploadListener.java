/*
 * Reacts to a finished member removal. On success it shows a confirmation message, calls
 * onRemoveDone on the dialog's target fragment and dismisses the dialog. On failure the dialog
 * stays open and shows its error.
 */
package com.telrirex.octopi.ui.members;

import common.MessageUtil;

import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

class RemoveMemberUploadListener extends SyncListener.SimpleCallback
{
  final RemoveMemberHandler handler;

  RemoveMemberUploadListener(RemoveMemberHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void onUploadDone(SyncUpload upload)
  {
    if (upload.isSuccess())
    {
      MessageUtil.show(PPApplication.getApp().getString(R.string.Member_is_removed));
      RemoveMemberDialog.RemoveMemberCallback callback = (RemoveMemberDialog.RemoveMemberCallback)this.handler.dialog.getTargetFragment();
      callback.onRemoveDone(this.handler.projectId, this.handler.pendingMember);
      this.handler.dialog.dismiss();
    }
    else
    {
      this.handler.dialog.showError();
    }
  }
}
