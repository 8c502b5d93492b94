/*
 * Shows a searchable list of a project's open planlets as activities, grouped under board headers,
 * and reports the chosen one to the fragment that created it. newInstance stores the ids in
 * arguments, and onCreate reads them back, with 0 meaning none. onViewCreated queues sync fetches
 * and observes ActivityDataLoader. Each delivered result is sorted, given headers and an optional
 * remove entry in buildActivityList, then passed to setItems. A tap reports through
 * ActivityFilterCallback on the target fragment and dismisses the list.
 */
package activity

import android.os.Bundle
import android.view.View
import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.details.BaseListFragment
import app.support.Predicate
import app.sync.fetch.BoardListFetch
import app.sync.fetch.ProjectPlanletsFetch
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.uiglobal.FilterableListAdapter
import java.util.Locale

class ActivityFilterFragment : BaseListFragment<ActivityItem, ActivityAdapter.ActivityHolder>() {

    private var projectId: Long = 0

    private var boardId: Long = 0

    private var planletId: Long = 0

    private var onlyShowActivitiesFromBoard = false

    companion object {

        /**
         * Throws ClassCastException unless callbackFragment implements ActivityFilterCallback. A
         * null planletId is stored as 0, which the rest of the fragment reads as no focused
         * planlet.
         */
        fun newInstance(callbackFragment: Fragment, projectId: Long, boardId: Long, planletId: Long?, onlyShowActivitiesFromBoard: Boolean): ActivityFilterFragment {
            val newInstance = ActivityFilterFragment()
            if (callbackFragment !is ActivityFilterCallback) {
                throw ClassCastException("${callbackFragment}must implement FilterByActivityCallback")
            }
            newInstance.setTargetFragment(callbackFragment, 0)

            val args = Bundle()
            args.putLong("ProjectId", projectId)
            args.putLong("BoardId", boardId)
            args.putLong("PlanletId", planletId ?: 0)
            args.putBoolean("onlyShowActivitiesFromBoard", onlyShowActivitiesFromBoard)
            newInstance.arguments = args
            return newInstance
        }

    }

    override fun createPresenter(): FilterableListAdapter<ActivityItem, ActivityAdapter.ActivityHolder> {
        // Picking the remove entry reports null ids so the callback can clear its filter, and any
        // pick dismisses the dialog even when there is no target.
        return ActivityAdapter(if (planletId == 0L) null else planletId) { item ->
            if(targetFragment != null) {
                val activityId = if(item.getType() == ActivityItem.Type.REMOVE) null else item.getActivityId()
                val categoryId = if(item.getType() == ActivityItem.Type.REMOVE) null else item.getCategoryId()
                (targetFragment as ActivityFilterCallback).onActivityFilterSelected(activityId, categoryId)
            }
            dismiss()
        }
    }

    override fun createFilter(text: String): Predicate<ActivityItem> {
        // Matches items whose name, lowercased in the default locale, contains text as it is
        // passed in.
        return Predicate { it.name.lowercase(Locale.getDefault()).contains(text) }
    }

    override fun getTitle(): String {
        return PPApplication.getApp().getString(R.string.card_details_activities)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = requireArguments()
        projectId = extras.getLong("ProjectId")
        boardId = extras.getLong("BoardId")
        planletId = extras.getLong("PlanletId")
        onlyShowActivitiesFromBoard = extras.getBoolean("onlyShowActivitiesFromBoard")
    }

    override fun onFetchDone(syncFetch: SyncFetch) {
        super.onFetchDone(syncFetch)

        // Only planlet fetches trigger a reload here; board list fetches do not.
        if(syncFetch is ProjectPlanletsFetch) {
            reloadList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fetches are queued only on first creation, not when the view is rebuilt from saved
        // state.
        if(savedInstanceState == null) {
            SyncManager.getInstance().enqueue(ProjectPlanletsFetch(projectId))
            SyncManager.getInstance().enqueue(BoardListFetch(false, true));
        }

        setEmptyMessage(R.string.err_emptyactivitieslist)
        setEmptyIcon(R.drawable.icon_no_activities)

        // The loader gets a board id only when the list is limited to one board; otherwise it
        // keeps planlets from all loaded boards as well as boardless ones.
        val boardViewModelFactory = ActivityDataFactory(projectId, if(onlyShowActivitiesFromBoard) boardId else null)
        val viewModel = ViewModelProvider(this, boardViewModelFactory)[ActivityDataLoader::class.java]
        viewModel.observe(viewLifecycleOwner) { data ->
            val (planlets, boards) = data ?: return@observe
            // Null data is ignored until the loader delivers a result.
            buildActivityList(planlets, boards)
        }

    }

    private fun buildActivityList(planlets: List<Planlet>, boards: LongSparseArray<Board>) {
        val items = planlets.map {
            val itemBoardId = it.boardId
            // A planlet without a board looks up key 0, and a missing key yields a null board,
            // which puts the item under the no-board header.
            val board = boards[itemBoardId ?: 0 ]
            ActivityItem.newActivityItem(it.id, board, "${it.wbsId} ${it.name}",
                it.name, it.category, Planlet.parseWbs(it.wbsId))
        }.toMutableList()

        // Within one board, the focused planlet comes first, then WBS order. Across boards, the
        // focused board comes first, then board names compared ignoring case, with boardless items
        // placed by the rule below.
        items.sortWith { a, b -> when {
            a.getBoard() == b.getBoard() -> {
                when {
                    a.getActivityId() == planletId -> -1 // Focused activity first
                    b.getActivityId() == planletId -> 1
                    else -> Planlet.compareWbs(a.getWbs(), b.getWbs())
                }
            }
            a.getBoard() != null && a.getBoard()!!.id == boardId -> -1  // Focused board first
            b.getBoard() != null && b.getBoard()!!.id == boardId -> 1
            a.getBoard() != null && b.getBoard() != null -> a.getBoard()!!.name.compareTo(b.getBoard()!!.name, true)
            // Without a focused board, items without a board go first, otherwise last
            else -> if (if (boardId == 0L) a.getBoard() != null else a.getBoard() == null) 1 else -1
        } }
        // Walks the sorted list from the end while tracking the board of the current group. A
        // header for that board goes in front of the group when the board changes or the start is
        // reached. Comparing by reference works because all items of one board share the instance
        // from boards. For [A1, B1], board B differs at i=0, so header B goes at 1. The loop then
        // repeats i=0 and puts header A at 0, giving [HA, A1, HB, B1]. An empty list gets no
        // headers.
        var board = if(items.size > 0) {
            items[items.size -1].getBoard()
        } else null

        var i = items.size - 1
        while(i >= 0) {
            val item = items[i]
            val iBoard = item.getBoard()
            if(board !== iBoard || i == 0) {
                val index = if(board !== iBoard) i + 1 else i
                if(board != null){
                    items.add(index, ActivityItem.newHeaderItem(board.id, board.name))
                } else {
                    // Boardless groups get a header with id 0 and the no-board label.
                    items.add(index, ActivityItem.newHeaderItem(0, PPApplication.getApp().getString(R.string.generic_no_board)))
                }
                board = iBoard
                // The first item starts its own group, so it needs a header of its own too
                if(i == 0 && index != 0) continue
            }

            i--
        }
        // Offer clearing the current activity
        if(planletId != 0L && board != null)
            // After the loop, board holds the first group's board. The remove entry is therefore
            // added only when a planlet is focused and the first group has a board, and it lands
            // above the first header.
            items.add(0, ActivityItem.newRemoveItem())

        setItems(items)
    }

    interface ActivityFilterCallback {

        /**
         * Both ids are null when the user chose to clear the filter.
         */
        fun onActivityFilterSelected(activityId: Long?, categoryId: Int?)

    }

}
