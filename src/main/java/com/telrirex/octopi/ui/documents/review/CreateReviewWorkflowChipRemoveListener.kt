/*
 * Dropping the clicked chip from the adapter's full item list and reapplying filters removes it
 * from the shown list; if the list has no adapter, the click does nothing.
 */
package com.telrirex.octopi.ui.documents.review

import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapter
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems.BaseItem
import app.ui.binding.SectionListBinding

class CreateReviewWorkflowChipRemoveListener(private val binding: SectionListBinding) : PickChipsAdapter.ItemClickListener {
    override fun onItemClick(item: BaseItem) {
        (binding.list.adapter as PickChipsAdapter?)?.run {
            allItems.remove(item)
            applyFilters(true)
        }
    }
}
