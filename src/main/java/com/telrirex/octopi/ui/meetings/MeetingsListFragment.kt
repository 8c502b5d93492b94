/*
 * Shows a time-ordered list of meetings for a chosen project, with week header rows, a month label
 * that follows the first visible row, and a tap on the footer text that scrolls to today. A view
 * model supplies meetings, and setMeetings turns them into adapter items, diffs them against the
 * shown list, and then checks the synced time window. That window lives in meetingsStartTime and
 * meetingsEndTime. prefetchAroundViewport creates it on first use and widens it in fixed steps as
 * scrolling nears either edge, requesting syncs through SyncManager. When a background fetch that
 * replaces data finishes, onFetchDone refreshes the view model and arms a scroll to today.
 */
package com.telrirex.octopi.ui.meetings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Meeting
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.ui.meetings.details.MeetingDetailActivity
import com.telrirex.octopi.ui.meetings.form.MeetingFormActivity
import com.telrirex.octopi.utils.extensions.viewBinding as autoCleared
import app.ui.binding.ConstraintFabRecyclerBinding as MeetingsListFragmentBinding
import app.sync.fetch.MeetingsFetch
import app.details.ProjectSpinnerFragment
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Instant
import org.joda.time.LocalDate
import viewmodels.MeetingsViewModel
import viewmodels.MeetingsViewModelFactory

/**
 * Fragment for displaying a list of meetings.
 */
class MeetingsListFragment : ProjectSpinnerFragment(false), SyncListener {
    companion object {
        public val TAG = MeetingsListFragment::class.java.simpleName
        private const val SAVED_INSTANCE_PROJECT_ID_KEY = "projectId"

        fun newInstance() : MeetingsListFragment {
            return MeetingsListFragment()
        }
    }

    /**
     * Set in onCreateView; the scroll, click and sync handlers below all read it, so they assume
     * the view has been created.
     */
    private var binding: MeetingsListFragmentBinding by autoCleared()
    private val now get() = DateTime.now()
    /**
     * Subtracts the milliseconds elapsed since local midnight from the current instant. At 14:30
     * that is 52,200,000 ms, giving today's midnight. It is recomputed on every read.
     */
    private val startOfDay get() = Instant().minus(now.millisOfDay.toLong())

    private lateinit var adapter: MeetingsListAdapter
    private var viewModel: MeetingsViewModel? = null

    /**
     * One-shot flag: setMeetings consumes it on the next data delivery and clears it.
     */
    private var shouldScrollToToday: Boolean = false
    /**
     * Synthetic "my meetings" entry with id 0. onProjectsLoaded puts it first in the project list
     * and falls back to it.
     */
    private var selectedProject: Project =
            Project(0L, name = PPApplication.getApp().getString(R.string.meetings_my_meetings))
    /**
     * Restored in onCreate, saved in onSaveInstanceState, and handed to the view model factory.
     */
    private var selectedProjectId: Long = selectedProject.id

    /**
     * Both ends at zero mean nothing has been synced yet, and prefetchAroundViewport takes that as
     * the cue for its initial fetch.
     */
    private var meetingsStartTime = Instant(0)
    private var meetingsEndTime = Instant(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the view model is created with the restored project id.
        savedInstanceState?.let {
            selectedProjectId = it.getLong(SAVED_INSTANCE_PROJECT_ID_KEY)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.meeting_list_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = MeetingsListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onFetchDone(syncFetch: SyncFetch) {
        super<SyncListener>.onFetchDone(syncFetch)
        // Only meetings fetches stop the refresh spinner; other fetch types are ignored here.
        if(syncFetch is MeetingsFetch) {
            binding.refreshLayout.isRefreshing = false
            // The initial window fetch is the background replacing kind, so its completion reloads
            // the list and jumps to today.
            if(syncFetch.replace && syncFetch.isBackgroundSync) {
                shouldScrollToToday = true
                ViewModelProvider(this).get(MeetingsViewModel::class.java).refresh()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.refresh -> {
                binding.refreshLayout.isRefreshing = true
                // Manual refresh runs in the foreground and replaces data over the whole current
                // window.
                requestSync(meetingsStartTime, meetingsEndTime, false, true)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.list_select_view).isVisible = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(SAVED_INSTANCE_PROJECT_ID_KEY, selectedProjectId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a fresh creation scrolls to today, not a recreation with saved state.
        shouldScrollToToday = savedInstanceState == null
        setTitle(PPApplication.getApp().getString(R.string.menu_meetings))

        adapter = MeetingsListAdapter(object: MeetingsListAdapter.OnMeetingClickListener {
            override fun onMeetingClick(meeting: Meeting) {
                startActivity(MeetingDetailActivity.createIntentForMeeting(meeting))
                activity?.overridePendingTransition(R.anim.activity_animation_enter, R.anim.activity_animation_exit)
            }
        })
        adapter.setComparator(Comparator { v1, v2 ->
            compareItems(v1, v2)
        })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // With no item animator, diff updates from submitItems are applied without animation.
        binding.recyclerView.itemAnimator = null
        setupListeners()

        viewModel = ViewModelProvider(this, MeetingsViewModelFactory(selectedProjectId))
                .get(MeetingsViewModel::class.java)
        // A null list is shown as an empty one.
        viewModel?.observe(viewLifecycleOwner, Observer { meetings -> setMeetings(meetings.orEmpty()) })
    }

    private fun setMeetings(meetings: List<Meeting>) {
        submitItems(meetings)

        // Posted so it runs after the RecyclerView has laid out the new items, because it reads
        // visible positions from the layout manager.
        view?.post{ prefetchAroundViewport() }

        // The flag is cleared before scrolling so later data updates do not jump back to today.
        if (shouldScrollToToday) {
            shouldScrollToToday = false
            scrollToTime(startOfDay.millis)
        }
    }

    /** Request a sync of meetings from [start] to [end]. */
    private fun requestSync(start: Instant, end: Instant, backgroundSync: Boolean, replace: Boolean) {
        // The project id comes from the base class's currentProject, not from selectedProjectId.
        val fetch = MeetingsFetch(currentProject.id, start.millis, end.millis, replace)
        fetch.setIsBackgroundSync(backgroundSync)
        SyncManager.getInstance().fetch(fetch)
    }

    private fun compareItems(o1: MeetingsListAdapterItems.BaseItem, o2: MeetingsListAdapterItems.BaseItem): Int {
        return o1.time.compareTo(o2.time)
    }

    private fun scrollToTime(time: Long) {
        val iterate = adapter.filteredItems.iterator() as MutableIterator<MeetingsListAdapterItems.BaseItem>

        // indexOfFirst gives the first row at or after the time; it gives -1 when every row is
        // earlier, as does an empty list.
        val position: Int = if (iterate.hasNext()) {
            iterate.asSequence().indexOfFirst { e -> e.time >= time}
        } else {
            -1
        }

        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(position, 0)
    }

    private fun setupListeners() {

        binding.refreshLayout.setOnRefreshListener {
            onRefreshRequested()
        }

        // Each scroll change re-checks the fetch window and updates the month label.
        class ScrollChangeListener: RecyclerView.OnScrollListener(), View.OnScrollChangeListener {
            override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                prefetchAroundViewport()
                updateMonthHeader()
            }
        }

        binding.recyclerView.setOnScrollChangeListener(ScrollChangeListener())
        binding.footerText.setOnClickListener {
            onTodayClicked(it)
        }
        binding.fabButton.setOnClickListener {
            onAddMeetingClicked(it)
        }
    }

    /** Make sure data is available around current viewport. */
    private fun prefetchAroundViewport() {
        val layoutManager = (binding.recyclerView.layoutManager as LinearLayoutManager)
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = (binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

        // Both positions are NO_POSITION when no rows are laid out, such as for an empty list, and
        // then nothing is fetched.
        if(first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
            if (adapter.itemCount > last) {
                val firstItemTime = (adapter.getItem(first) as MeetingsListAdapterItems.BaseItem).time
                val lastItemTime = (adapter.getItem(last) as MeetingsListAdapterItems.BaseItem).time

                // A sync is triggered when a visible edge row is within 30 days of the window
                // edge. Each step adds 5 × 32 = 160 days (13,824,000,000 ms).
                val MIN_DISTANCE_MILLIS_TOP_BOTTOM = TimeUnit.DAYS.toMillis(30) // 1 month
                val fetchDays = TimeUnit.DAYS.toMillis(5 * 32) // 5 months

                // Only the first matching branch runs, so one call extends at most one edge of the
                // window.
                when {
                    // Initial window: now ± 160 days, a background replacing fetch whose
                    // completion triggers the refresh and scroll in onFetchDone.
                    meetingsStartTime.millis == 0L && meetingsEndTime.millis == 0L -> {
                        meetingsStartTime = Instant().minus(fetchDays)
                        meetingsEndTime = Instant().plus(fetchDays)
                        requestSync(meetingsStartTime, meetingsEndTime, true, true)
                    }
                    // Example: the window ends at day 160 and the last visible row is at day 140.
                    // The gap of 20 days is under 30, so days 160–320 are fetched and the end
                    // moves to 320.
                    meetingsEndTime.millis - lastItemTime < MIN_DISTANCE_MILLIS_TOP_BOTTOM -> {
                        requestSync(meetingsEndTime, meetingsEndTime.plus(fetchDays), true, false)
                        meetingsEndTime = meetingsEndTime.plus(fetchDays)
                    }
                    // Mirror of the end case. The new range ends at the old start, and replace is
                    // false, so onFetchDone does not reload the list for it.
                    firstItemTime - meetingsStartTime.millis < MIN_DISTANCE_MILLIS_TOP_BOTTOM -> {
                        requestSync(meetingsStartTime.minus(fetchDays), meetingsStartTime, true, false)
                        meetingsStartTime = meetingsStartTime.minus(fetchDays)
                    }
                }
            }
        }
    }

    private fun onRefreshRequested() {
        requestSync(meetingsStartTime, meetingsEndTime, false, true)
    }

    private fun onTodayClicked(v: View) {
        scrollToTime(startOfDay.millis)
    }

    private fun onAddMeetingClicked(v: View) {
        startActivity(MeetingFormActivity.newIntent(currentProject))
        activity?.overridePendingTransition(R.anim.activity_animation_enter, R.anim.activity_animation_exit)
    }

    private fun updateMonthHeader() {
        val layoutManager = (binding.recyclerView.layoutManager as LinearLayoutManager)
        val first = layoutManager.findFirstVisibleItemPosition()

        if(first != RecyclerView.NO_POSITION) {
            val firstItem = adapter.getItem(first) as MeetingsListAdapterItems.BaseItem

            val date = LocalDate(firstItem.time)
            val currentDateTime = now
            // The year is added only for months outside the current year, for example "March 2020"
            // versus "March".
            val dateFormat = if (currentDateTime.year != date.year) "MMMM y" else "MMMM"

            // emptyText serves as the floating month header here.
            binding.emptyText.text = date.toString(dateFormat)
        }
    }

    private fun submitItems(meetings: List<Meeting>) {
        var items: ArrayList<MeetingsListAdapterItems.BaseItem> = arrayListOf()
        items.addAll(MeetingsListBuilder.buildItems(meetings))

        if(items.size > 1) {
            // Meetings are put in time order before week headers are derived from them.
            items.sortWith(TimeComparator())
        }

        // Add headers
        val headers = MeetingsListBuilder.groupByWeek(items)
        items.addAll(headers)

        // The final order interleaves headers by time, with a header ahead of any row sharing its
        // time.
        items.sortWith(Comparator(ItemOrderFunction))

        // The diff must be computed against the old list before setItems replaces it; the updates
        // are then dispatched to the adapter.
        val beforeItems = adapter.allItems
        val result = DiffUtil.calculateDiff(MeetingsListBuilder.MeetingsDiffCallback(beforeItems, items))

        adapter.setItems(items)
        result.dispatchUpdatesTo(adapter)
    }

    /** Compare time of meetings. */
    private class TimeComparator: Comparator<MeetingsListAdapterItems.BaseItem> {
        override fun compare(o1: MeetingsListAdapterItems.BaseItem, o2: MeetingsListAdapterItems.BaseItem): Int {
            return o1.time.compareTo(o2.time)
        }
    }

    override fun initContent() {
        setToolbarTitle("")
    }

    override fun onProjectChanged(project: Project) {
        // Switching project arms the scroll to today and requeries the view model for the new
        // project.
        shouldScrollToToday = true
        selectedProjectId = project.id

        // Trigger a new query for the new project.
        viewModel?.setProjectId(selectedProjectId)

        // Reset the synced time range
        meetingsStartTime = Instant(0)
        // Zeroing the window makes the next prefetch do a fresh initial replacing fetch for the
        // new project.
        meetingsEndTime = Instant(0)

        // If no rows are laid out this returns early; the post in setMeetings retries once data
        // arrives.
        prefetchAroundViewport()
    }

    override fun onProjectsLoaded(projects: ArrayList<Project>) {
        super.onProjectsLoaded(projects)

        // Remove projects without meetings and put the "my meetings" entry first.
        for (i in projects.indices.reversed()) {
            val project = projects[i]

            if (!project.supportsMeetings()) {
                projects.removeAt(i)
            }
        }

        // The "my meetings" entry always sits at index 0, after the filtering.
        projects.add(0, selectedProject)

        val initProject = projects.find {
            it.id == selectedProjectId
        }

        // Falls back to "my meetings" when the saved id is absent, for example when that project
        // was filtered out above.
        onProjectSelected(initProject ?: selectedProject)
    }

    /** Orders items by time; a week item comes before other items with the same time. */
    private object ItemOrderFunction: (MeetingsListAdapterItems.BaseItem, MeetingsListAdapterItems.BaseItem) -> Int {
        override fun invoke(o1: MeetingsListAdapterItems.BaseItem, o2: MeetingsListAdapterItems.BaseItem): Int {
            // Example: a Week at time T and a meeting at T give -1, so the week header sorts
            // first. Rows with different times compare by time alone.
            return if (o1.time == o2.time && (o1 is MeetingsListAdapterItems.Week || o2 is MeetingsListAdapterItems.Week)) {
                when {
                    o1 is MeetingsListAdapterItems.Week -> -1
                    o2 is MeetingsListAdapterItems.Week -> 1
                    else -> o1.time.compareTo(o2.time)
                }
            } else {
                o1.time.compareTo(o2.time)
            }
        }
    }
}
