/*
 * Closes the progress dialog when the invite upload finishes, and only on success shows the
 * invites-sent message and closes the hosting activity.
 */
package com.telrirex.octopi.ui.members

import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.R
import common.MessageUtil
import uitools.ProgressDialogFragment

class InviteUploadDoneCallback internal constructor(private val dialog: ProgressDialogFragment, private val fragment: InviteMemberFragment) : SyncListener.SyncListener2() {
	override fun onUploadDone(syncUpload: SyncUpload) {

		// The dialog is dismissed on any outcome; on failure the screen stays open and no message
		// is shown here.
		dialog.dismiss()
		if (syncUpload.isSuccess) {
			MessageUtil.showMessage(R.string.invites_pm_info_sent)
			// If the fragment has no activity, nothing is finished.
			fragment.activity?.finish()
		}
	}
}
