/*
 * Reacts to the removal of a pending invitation started from ReinviteRemoveDialog. On success it
 * shows a confirmation message, calls onPendingRemoveDone on the target fragment and dismisses the
 * dialog. On failure the dialog stays open and shows its error.
 */
package com.telrirex.octopi.ui.members;

import common.MessageUtil;

import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

class RemoveUploadListener extends SyncListener.SimpleCallback
{
  final MemberActionHandler handler;

  RemoveUploadListener(MemberActionHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void onUploadDone(SyncUpload upload)
  {
    if (upload.isSuccess())
    {
      MessageUtil.show(PPApplication.getApp().getString(R.string.Member_is_removed));
      ReinviteRemoveDialog.MemberActionCallback callback = (ReinviteRemoveDialog.MemberActionCallback)this.handler.dialog.getTargetFragment();
      callback.onPendingRemoveDone(this.handler.projectId, this.handler.pendingMember);
      this.handler.dialog.dismiss();
    }
    else
    {
      this.handler.dialog.showError();
    }
  }
}
