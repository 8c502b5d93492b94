/*
 * Shows a list of header and workspace rows, where each AdapterItem supplies its own view type,
 * stable id and binding. The adapter turns the type's ordinal into a view type, inflates the
 * matching binding, and hands the holder back to the item to fill. Workspace rows wire their
 * buttons once, then read the current item from itemView.tag and pass its project to the
 * WorkspaceActionListener. The two recent buttons instead flip a flag on the item and rebind that
 * row.
 */
package app.workspace.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailListBinding
import app.ui.binding.TextOnlyBinding
import com.telrirex.octopi.data.DocumentV1
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.data.RecentProjectBoard
import com.telrirex.octopi.uiglobal.FilterableListAdapter

class WorkspaceAdapter(
    private val listener: WorkspaceActionListener
) : FilterableListAdapter<AdapterItem, RecyclerView.ViewHolder>() {

    init {
        // This is called in init so it is set before any RecyclerView attaches the adapter,
        // because RecyclerView throws if stable ids change after observers are registered. Each
        // itemId must be unique within the list.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).itemId
    }

    override fun getItemViewType(position: Int): Int {
        // The ordinal becomes the int view type, and onCreateViewHolder maps it back through
        // ViewType.values(). For example, WORKSPACE gives 1, and values()[1] is WORKSPACE again.
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item, not the adapter, decides how to fill the holder that was created for its own
        // view type.
        getItem(position).bind(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The when is an expression with no else, so a new ViewType will not compile until it gets
        // a holder here.
        return when (ViewType.values()[viewType]) {
            ViewType.HEADER -> HeaderViewHolder(TextOnlyBinding.inflate(layoutInflater, parent, false))
            ViewType.WORKSPACE -> WorkspaceViewHolder(DetailListBinding.inflate(layoutInflater, parent, false))
        }
    }

    enum class ViewType {
        HEADER, WORKSPACE
    }

    /**
     * It is an inner class so holders can reach the adapter's listener. A header row only exposes
     * its title view.
     */
    inner class HeaderViewHolder(binding: TextOnlyBinding) : RecyclerView.ViewHolder(binding.root) {
        val title: TextView = binding.title
    }

    inner class WorkspaceViewHolder(val binding: DetailListBinding) : RecyclerView.ViewHolder(binding.root) {
        val workspaceIcon: ImageView = binding.workspaceIcon
        val workspaceTitle: TextView = binding.workspaceTitle
        val planButton: View = binding.planButton
        val boardButton: View = binding.boardButton
        val documentsButton: View = binding.documentsButton
        val conversationsButton: View = binding.conversationsButton
        val recentBoardsButton: TextView = binding.recentBoardsButton
        val recentDocumentsButton: TextView = binding.recentDocumentsButton
        private val recentList: RecyclerView = binding.recentList

        /**
         * Each workspace row owns a nested adapter for its recent entries, and that adapter shares
         * the outer listener.
         */
        val recentAdapter: RecentItemAdapter = RecentItemAdapter(listener)

        init {
            // Listeners are set once per holder and look up the item through itemView.tag at click
            // time, not through an item captured at creation. A tag that is not a
            // WorkspaceAdapterItem throws ClassCastException.
            binding.footer.setOnClickListener { v: View -> openWorkspace(this@WorkspaceAdapter, this, v) }
            planButton.setOnClickListener { v: View -> openPlan(this@WorkspaceAdapter, this, v) }
            boardButton.setOnClickListener { v: View -> openBoard(this@WorkspaceAdapter, this, v) }
            documentsButton.setOnClickListener { v: View -> openDocuments(this@WorkspaceAdapter, this, v) }
            conversationsButton.setOnClickListener { v: View -> openConversations(this@WorkspaceAdapter, this, v) }
            recentBoardsButton.setOnClickListener { v: View -> showRecentBoards(this, this@WorkspaceAdapter, v) }
            recentDocumentsButton.setOnClickListener { v: View -> showRecentDocuments(this, this@WorkspaceAdapter, v) }
            recentList.adapter = recentAdapter
            // Recent entries scroll sideways inside the vertical outer list.
            recentList.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        }

        private fun openWorkspace(adapter: WorkspaceAdapter, holder: WorkspaceViewHolder, v: View) {
            val item: WorkspaceAdapterItem = holder.itemView.tag as WorkspaceAdapterItem
            adapter.listener.onWorkspaceClick(item.project)
        }

        private fun openPlan(adapter: WorkspaceAdapter, holder: WorkspaceViewHolder, v: View) {
            val item = holder.itemView.tag as WorkspaceAdapterItem
            adapter.listener.onPlanClick(item.project)
        }

        private fun openBoard(adapter: WorkspaceAdapter, holder: WorkspaceViewHolder, v: View) {
            val item = holder.itemView.tag as WorkspaceAdapterItem
            adapter.listener.onBoardClick(item.project)
        }

        private fun openDocuments(adapter: WorkspaceAdapter, holder: WorkspaceViewHolder, v: View) {
            val item = holder.itemView.tag as WorkspaceAdapterItem
            adapter.listener.onDocumentsClick(item.project)
        }

        private fun openConversations(adapter: WorkspaceAdapter, holder: WorkspaceViewHolder, v: View) {
            val item = holder.itemView.tag as WorkspaceAdapterItem
            adapter.listener.onConversationsClick(item.project)
        }

        // Switches the recent list of this item to boards and rebinds the row
        private fun showRecentBoards(holder: WorkspaceViewHolder, adapter: WorkspaceAdapter, v: View) {
            val item = holder.itemView.tag as WorkspaceAdapterItem
            item.setShowingRecentBoards(true)
            // adapterPosition is read at click time, so the row rebinds at its current place even
            // if items have shifted.
            adapter.notifyItemChanged(holder.adapterPosition)
        }

        // Switches the recent list of this item to documents and rebinds the row
        private fun showRecentDocuments(holder: WorkspaceViewHolder, adapter: WorkspaceAdapter, v: View) {
            val item = holder.itemView.tag as WorkspaceAdapterItem
            item.setShowingRecentBoards(false)
            adapter.notifyItemChanged(holder.adapterPosition)
        }
    }

    /**
     * These are callbacks for row actions. WorkspaceViewHolder fires the five project callbacks,
     * and each row's RecentItemAdapter also receives this listener.
     */
    interface WorkspaceActionListener {

        fun onPlanClick(project: Project)

        fun onConversationsClick(project: Project)

        fun onWorkspaceClick(project: Project)

        fun onDocumentsClick(project: Project)

        fun onDocumentClick(document: DocumentV1)

        fun onBoardClick(project: Project)

        fun onRecentBoardClick(board: RecentProjectBoard)
    }

    /**
     * These are no-op implementations, so a caller can subclass and override only the callbacks it
     * needs.
     */
    open class WorkspaceActionAdapter: WorkspaceActionListener {

        override fun onPlanClick(project: Project) {

        }

        override fun onConversationsClick(project: Project) {

        }

        override fun onWorkspaceClick(project: Project) {

        }

        override fun onDocumentsClick(project: Project) {

        }

        override fun onDocumentClick(document: DocumentV1) {

        }

        override fun onBoardClick(project: Project) {

        }

        override fun onRecentBoardClick(board: RecentProjectBoard) {

        }
    }
}
