/*
 * Base for rows of WorkspaceAdapter: type picks the row layout, itemId serves as the stable id,
 * and bind defers to the subclass's bindHolder.
 */
package app.workspace.list

import androidx.recyclerview.widget.RecyclerView
import app.workspace.list.WorkspaceAdapter.ViewType

abstract class AdapterItem(val type: ViewType, val itemId: Long) {

    fun bind(viewHolder: RecyclerView.ViewHolder) {
        bindHolder(viewHolder)
    }

    abstract fun getTitle(): String

    abstract fun bindHolder(viewHolder: RecyclerView.ViewHolder)
}
