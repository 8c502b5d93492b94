/*
 * Base type for list rows: each carries its view type and an id, and bind delegates to the
 * subclass's onBind.
 */
package app.kpi.overview

import androidx.recyclerview.widget.RecyclerView

abstract class AdapterItem(
    val type: KpiAdapter.AdapterItemType,
    val id: Long
) {
    abstract fun onBind(viewHolder: RecyclerView.ViewHolder)

    fun bind(viewHolder: RecyclerView.ViewHolder) {
        onBind(viewHolder)
    }
}
