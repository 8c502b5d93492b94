package com.telrirex.octopi.ui.timereports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.RelativeDateFormatter
import app.support.ViewUtils
import app.sync.fetch.TimeReportRangeSync
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.data.TimeReport
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.ui.timereports.report_time.ReportTimeFragment
import org.joda.time.DateTime

/**
 * The time the user reported this week: a header with the week and its total, tabs for the cards
 * and the planlets worked on, and under them the rows of the chosen tab (or an empty slate). A
 * row opens ReportTimeFragment to report more time on it.
 */
class TimeReportsFragment : Fragment() {

    companion object {
        val TAG: String = TimeReportsFragment::class.java.simpleName

        fun newInstance(): TimeReportsFragment = TimeReportsFragment()
    }

    val adapter = TimeReportsAdapter({ view -> onRowClicked(view) }, { tab -> selectTab(tab) })
    private var selectedTab = 0
    private var data = TimeReportsViewModel.Data()
    private val weekStart = DateTime.now().withDayOfWeek(1).withTimeAtStartOfDay()
    private val weekEnd = weekStart.plusWeeks(1).minusMillis(1)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        selectedTab = savedInstanceState?.getInt("selectedTab") ?: 0
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@TimeReportsFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = TimeReportsViewModel(weekStart.toDate(), weekEnd.toDate()) as T
        }
        ViewModelProvider(this, factory)[TimeReportsViewModel::class.java].observe(viewLifecycleOwner) { loaded ->
            data = loaded ?: TimeReportsViewModel.Data()
            showItems()
        }
        if (savedInstanceState == null) {
            SyncManager.getInstance().fetch(TimeReportRangeSync(weekStart.toDate(), weekEnd.toDate()))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("selectedTab", selectedTab)
    }

    private fun selectTab(tab: Int) {
        selectedTab = tab
        showItems()
    }

    private fun showItems() {
        val items = ArrayList<ListItem>()
        items.add(HeaderItem(RelativeDateFormatter().formatWeekRange(weekStart), ViewUtils.formatMinutes(data.totalMinutes), false, 1L))
        items.add(WorkedOnTabsItem(selectedTab, data.cards.size, data.planlets.size))
        val rows: List<ListItem> = if (selectedTab == 0) {
            data.cards.map { (card, minutes) -> BrowseEntries(card, minutes, 1L) }
        } else {
            data.planlets.map { (planlet, minutes) -> PlanletItem(planlet, minutes, 1L) }
        }
        items.addAll(rows)
        if (rows.isEmpty()) {
            items.add(EmptySlateItem())
        }
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    private fun onRowClicked(view: View) {
        val dialog = when (val tag = view.tag) {
            is Card -> ReportTimeFragment.newInstance(tag.id, TimeReport.ArtifactType.CARDS, tag.project.id)
            is Planlet -> ReportTimeFragment.newInstance(tag.id, TimeReport.ArtifactType.PLANLETS, tag.projectId)
            else -> null
        }
        dialog?.showReportDialog(parentFragmentManager)
    }
}
