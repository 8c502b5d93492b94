package com.telrirex.octopi.ui.workspaces.details.overdue_cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.EventSource
import app.sync.fetch.OverdueCardsSync
import com.google.android.material.tabs.TabLayout
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.OverdueCard
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.ui.cards.CardDetailsActivity

/**
 * A workspace's overdue cards, those not started and those started in two tabs, grouped under
 * their boards; a board header folds its cards away.
 */
class OverdueCardsFragment : Fragment(), OverdueCardsAdapter.OverdueCardsListener {

    enum class Tab(@StringRes val titleId: Int, val reportCount: (OverdueCardsViewModel.Data) -> Int) {
        NOT_STARTED(R.string.planned_start_title, { it.projectReport?.cardsNotStartedOverdue ?: 0 }),
        STARTED(R.string.start_date_in_progress, { it.projectReport?.cardsStartedOverdue ?: 0 })
    }

    private val adapter = OverdueCardsAdapter(this)
    private val collapsedBoards = HashSet<Long>()
    private val data = HashMap<Tab, OverdueCardsViewModel.Data>()
    private var tab = Tab.NOT_STARTED

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val tabs = TabLayout(context)
        Tab.values().forEach { tabs.addTab(tabs.newTab().setText(it.titleId)) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(selected: TabLayout.Tab) {
                tab = Tab.values()[selected.position]
                showItems()
            }

            override fun onTabUnselected(unselected: TabLayout.Tab) {}
            override fun onTabReselected(reselected: TabLayout.Tab) {}
        })
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OverdueCardsFragment.adapter
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The screen's container would give the list only its rows' height.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(tabs)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val projectId = requireArguments().getLong("projectId")
        if (savedInstanceState == null) {
            SyncManager.getInstance().submit(OverdueCardsSync(projectId))
        }
        Tab.values().forEach { each ->
            ViewModelProvider(this, OverdueCardsViewModelFactory(projectId, each))
                .get(OverdueCardsViewModel.toKey(projectId, each), OverdueCardsViewModel::class.java)
                .observe(viewLifecycleOwner) { loaded ->
                    if (loaded != null) {
                        data[each] = loaded
                        if (each == tab) showItems()
                    }
                }
        }
    }

    /**
     * The rows of the open tab: how many overdue cards the workspace's report counts that the
     * list lacks, then each board's header with its cards unless it is folded.
     */
    private fun showItems() {
        val shown = data[tab] ?: return
        val items = ArrayList<AdapterItem>()
        val missing = tab.reportCount(shown) - shown.cards.size
        if (missing > 0) items.add(MissingCardsInformationAdapterItem(missing))
        shown.cards.groupBy { it.boardId }.forEach { (boardId, cards) ->
            val header = BoardHeaderItem(shown.boards[boardId], collapsedBoards)
            items.add(header)
            if (!collapsedBoards.contains(header.id)) cards.forEach { items.add(CardItem(it)) }
        }
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    override fun onBoardClick(board: Board?) {
        val id = board?.id ?: 0L
        if (!collapsedBoards.remove(id)) collapsedBoards.add(id)
        showItems()
    }

    override fun onCardClick(card: OverdueCard) {
        startActivity(CardDetailsActivity.createIntent(card.id, EventSource.OVERVIEW_WORKSPACES))
    }

    companion object {
        fun newInstance(projectId: Long) = OverdueCardsFragment().apply {
            arguments = Bundle().also { it.putLong("projectId", projectId) }
        }
    }
}
