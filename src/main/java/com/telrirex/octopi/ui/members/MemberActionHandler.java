/*
 * Handles the two buttons of the pending-invitation dialog: the positive button reinvites and the
 * negative button removes. Each click logs an analytics event and builds an upload for the project
 * and member. It attaches a listener that reports back through the dialog and hands the upload to
 * the shared SyncManager.
 */
package com.telrirex.octopi.ui.members;

import dialogs.ConfirmListener;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventType;

import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.ReInviteMember;
import com.telrirex.octopi.sync.uploads.RemoveMember;

class MemberActionHandler extends ConfirmListener
{
  final ReinviteRemoveDialog dialog;
  final long pendingMember;
  final long projectId;

  MemberActionHandler(ReinviteRemoveDialog dialog, long projectId, long pendingMember)
  {
    this.dialog = dialog;
    this.projectId = projectId;
    this.pendingMember = pendingMember;
  }

  @Override
  public void onPositiveClick()
  {
    AnalyticsEvent.MEMBER_DETAILS_ACTION.withType(AnalyticsEventType.MEMBER_REINVITE).send();
    // The member id travels as its decimal string, so 42 becomes "42"; the listener later reads
    // the numeric fields back from this handler.
    ReInviteMember upload = new ReInviteMember(this.projectId, Long.toString(this.pendingMember));
    upload.setSyncListener(new ReinviteUploadListener(this));
    SyncManager.getInstance().upload(upload);
  }

  @Override
  public void onNegativeClick()
  {
    AnalyticsEvent.MEMBER_DETAILS_ACTION.withType(AnalyticsEventType.MEMBER_REMOVE).send();
    RemoveMember upload = new RemoveMember(this.projectId, Long.toString(this.pendingMember));
    upload.setSyncListener(new RemoveUploadListener(this));
    SyncManager.getInstance().upload(upload);
  }
}
