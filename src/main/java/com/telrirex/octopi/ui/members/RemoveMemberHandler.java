/*
 * Confirm listener for the member removal dialog. The positive click logs a remove analytics event
 * and uploads a RemoveMember for the project and member, with the id sent as its decimal string.
 * It attaches a listener that reports back through the dialog.
 */
package com.telrirex.octopi.ui.members;

import dialogs.ConfirmListener;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventType;

import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.RemoveMember;

class RemoveMemberHandler extends ConfirmListener
{
  final RemoveMemberDialog dialog;
  final long pendingMember;
  final long projectId;

  RemoveMemberHandler(RemoveMemberDialog dialog, long projectId, long pendingMember)
  {
    this.dialog = dialog;
    this.projectId = projectId;
    this.pendingMember = pendingMember;
  }

  @Override
  public void onPositiveClick()
  {
    AnalyticsEvent.MEMBER_DETAILS_ACTION.withType(AnalyticsEventType.MEMBER_REMOVE).send();
    RemoveMember upload = new RemoveMember(this.projectId, Long.toString(this.pendingMember));
    upload.setSyncListener(new RemoveMemberUploadListener(this));
    SyncManager.getInstance().upload(upload);
  }
}
