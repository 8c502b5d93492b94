/*
 * Handles a tap on an external-user chip by removing it from the adapter's items and then updating
 * the fragment's groups section.
 */
package com.telrirex.octopi.ui.members

import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapter
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems

class ExternalUserChipListener internal constructor(private val adapter: PickChipsAdapter, private val fragment: InviteMemberFragment) : PickChipsAdapter.ItemClickListener {
	override fun onItemClick(item: PickChipsAdapterItems.BaseItem) {
		adapter.allItems.remove(item)
		fragment.updateGroupsSection()
	}
}
