package app.board

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Project

/** The board list: recent boards first, then each project's boards under the project's header. */
class BoardListAdapter(private val itemClickListener: ItemClickListener) : RecyclerView.Adapter<BaseViewHolder>() {

    enum class BoardListType { HEADER, RECENTBOARD, PROJECTBOARD }

    class LineItem(val type: BoardListType, val board: Board? = null, val project: Project? = null)

    interface ItemClickListener {
        fun onItemClick(item: LineItem, position: Int)
        fun onItemLongClick(item: LineItem, position: Int): Boolean
    }

    private val items = ArrayList<LineItem>()

    fun setItems(newItems: List<LineItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        if (viewType == BoardListType.HEADER.ordinal) {
            return HeaderViewHolder(TextView(context), itemClickListener)
        }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(TextView(context).apply { id = R.id.board_list_name })
            addView(TextView(context).apply { id = R.id.project })
            addView(TextView(context).apply { id = R.id.cards_completion_stats })
        }
        return BoardViewHolder(row, itemClickListener)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        // The view holders' click handlers read the item from the tag.
        holder.itemView.tag = item
        holder.bind(item)
    }

    private class HeaderViewHolder(private val title: TextView, itemClickListener: ItemClickListener) : BaseViewHolder(title, itemClickListener) {
        init {
            title.setOnClickListener { itemClickListener.onItemClick(title.tag as LineItem, adapterPosition) }
        }

        override fun bind(item: LineItem) {
            title.text = item.project?.name
        }
    }
}

/** A row of the board list, bound to one line item. */
abstract class BaseViewHolder(view: android.view.View, listener: BoardListAdapter.ItemClickListener) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: BoardListAdapter.LineItem)
}
