/*
 * Handles a tap on an added-member chip by removing it from the adapter's items and then updating
 * the fragment's members section.
 */
package com.telrirex.octopi.ui.members

import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapter
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems

class AddedMemberChipListener internal constructor(private val adapter: PickChipsAdapter, private val fragment: InviteMemberFragment) : PickChipsAdapter.ItemClickListener {
	override fun onItemClick(item: PickChipsAdapterItems.BaseItem) {
		// The chip is removed first, so the update that follows no longer counts it.
		adapter.allItems.remove(item)
		fragment.updateMembersSection()
	}
}
