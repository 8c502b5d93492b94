/*
 * Handles a tap on an invalid-email chip by removing it from the given adapter's items and then
 * refreshing the fragment's email sections.
 */
package com.telrirex.octopi.ui.members

import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapter
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems

class InvalidEmailChipListener internal constructor(private val adapter: PickChipsAdapter, private val fragment: InviteMemberFragment) : PickChipsAdapter.ItemClickListener {
	override fun onItemClick(item: PickChipsAdapterItems.BaseItem) {
		adapter.allItems.remove(item)
		fragment.refreshEmailSections()
	}
}
