/*
 * Handles the end of a dry-run invite upload by sorting the entered addresses into external,
 * invalid and added chips on the invite fragment. It then refreshes the fragment's members and
 * email sections.
 */
package com.telrirex.octopi.ui.members

import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.uploads.DryInviteMembers
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems
import utils.ResourceUtils

class DryInviteUploadCallback internal constructor(private val apiDry: DryInviteMembers, private val validEmails: Set<String>, private val fragment: InviteMemberFragment) : SyncListener.SyncListener2() {
	override fun onUploadDone(syncUpload: SyncUpload) {

		// If the dry run left no result, no chips are added and nothing is refreshed.
		apiDry.apiResult?.also { result ->
			// Addresses that are neither external nor invalid end up as added members
			var combinedAddedMembers: Set<String> = validEmails.toMutableSet()
			result.externalUsers?.also {
				// subtract returns a new set, so validEmails is left as it was; for example, valid
				// {a, b, c} with external [b] and invalid [c] leaves {a} to show as added.
				combinedAddedMembers = combinedAddedMembers subtract it.toMutableSet()
				for (i in it) fragment.externalMembersAdapter.addItem(PickChipsAdapterItems.Text(i, ResourceUtils.getColor(R.color.colorPrimaryText)))
			}
			result.invalidAddresses?.also {
				combinedAddedMembers = combinedAddedMembers subtract it.toMutableSet()
				for (i in it) fragment.invalidEmailsAdapter.addItem(PickChipsAdapterItems.Text(i, ResourceUtils.getColor(R.color.colorPrimaryText)))
			}
			// Added members get green text, while external and invalid addresses above get the
			// primary text colour.
			for (addedMember in combinedAddedMembers) {
				fragment.addedMembersAdapter.addItem(PickChipsAdapterItems.Text(addedMember, ResourceUtils.getColor(R.color.text_color_green)))
			}
			fragment.updateMembersSection()
			fragment.refreshEmailSections()
		}
	}
}
