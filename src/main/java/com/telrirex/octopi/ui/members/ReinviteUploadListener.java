/*
 * Reacts to a finished reinvite upload. On success it shows a confirmation message, tells the
 * dialog's target fragment through onReinviteDone and dismisses the dialog. On failure it leaves
 * the dialog open and shows its error.
 */
package com.telrirex.octopi.ui.members;

import common.MessageUtil;

import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

class ReinviteUploadListener extends SyncListener.SimpleCallback
{
  final MemberActionHandler handler;

  ReinviteUploadListener(MemberActionHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void onUploadDone(SyncUpload upload)
  {
    if (upload.isSuccess())
    {
      MessageUtil.show(PPApplication.getApp().getString(R.string.Member_is_reinvited));
      ReinviteRemoveDialog.MemberActionCallback callback = (ReinviteRemoveDialog.MemberActionCallback)this.handler.dialog.getTargetFragment();
      callback.onReinviteDone(this.handler.projectId, this.handler.pendingMember);
      this.handler.dialog.dismiss();
    }
    else
    {
      this.handler.dialog.showError();
    }
  }
}
