/*
 * Shows one board of a project either as a column board or as a calendar composition, depending on
 * a stored board mode, and lets the user switch between the project's boards through the toolbar
 * spinner. Start-up reads ids and origin flags from the arguments or the saved state, then builds
 * a BoardDataLoader keyed by project and board id and observes it. Each emitted Data refreshes the
 * project, board, board list, filters and visible cards. The first emission after a fresh start or
 * a board selection starts a BoardDetailFetch, whose result returns through onFetchDone to stop
 * the refresh indicator. Selecting cards swaps the floating buttons and slides in an action bar,
 * and the menu items and dialogs act on the current board and project.
 */
package com.telrirex.octopi.ui.board

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.api.ApiError2
import dialogs.BoardActionsDialog
import dialogs.BoardGroupByDialog
import dialogs.MoveBoardDialog
import listeners.BoardListener
import app.details.ToolbarFragment
import app.groupby.GroupByDialog
import app.sync.fetch.BoardDetailFetch
import app.sync.fetch.ProjectFetch
import app.theme.AppTheme
import app.ui.binding.BoardLayoutBinding
import analytics.AnalyticsEvent
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncObject
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.data.SimpleProject
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.cards.UpdateMultipleCards
import com.telrirex.octopi.ui.board.board_settings.BoardSettingsActivity
import com.telrirex.octopi.ui.board.boardview.BoardView
import com.telrirex.octopi.ui.board.boardview.views.BoardViewStyle
import com.telrirex.octopi.ui.board.filters.BoardFilterBuilder
import com.telrirex.octopi.ui.board.filters.BoardFiltersActivity
import com.telrirex.octopi.utils.extensions.viewBinding
import utils.ActivityUtils
import util.NullSafe
import utils.ResourceUtils
import utils.fadeIn
import utils.fadeOut
import hints.HintHelper
import boards.BoardDataLoaderFactory
import boards.BoardOptionsDialog
import org.joda.time.DateTime
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements the listener interfaces of the board dialogs and the group-by dialog, so each of them
 * reports its result back into this fragment.
 */
class BoardViewFragment : ToolbarFragment(),
    BoardActionsDialog.Listener,
    BoardGroupByDialog.Listener,
    MoveBoardDialog.Listener,
    GroupByDialog.OnGroupBySelectedListener {

    /**
     * Assigned in onCreateView; methods that can run after the view is gone check isAdded before
     * touching it.
     */
    internal var binding: BoardLayoutBinding by viewBinding()

    /**
     * The adapter and the listener both hold the same boards list, so setBoards must change that
     * list in place rather than replace it.
     */
    private lateinit var boardSpinnerAdapter: BoardSpinnerAdapter
    private lateinit var boardSpinnerListener: BoardSpinnerListener

    /**
     * Stays null until the loader delivers a project or the arguments carry one;
     * onOptionsItemSelected handles nothing while it is null.
     */
    private var project: Project? = null
    private var boards = arrayListOf<Board>()
    /**
     * Set only through setBoard; the placeholder built in onViewCreated goes into the spinner list
     * but never becomes the current board.
     */
    private var board: Board? = null

    /**
     * Zero means the id was not supplied; the placeholder board is only built when projectId is
     * non-zero.
     */
    private var boardId: Long = 0
    private var projectId: Long = 0

    private var fromCardDetails: Boolean = false
    private var fromOverview: Boolean = false

    /**
     * True after a fresh start or a board selection and cleared by the next onBoardDataChanged,
     * which then starts a detail fetch. After a restore it stays false, so no fetch starts on its
     * own.
     */
    private var pendingInitialLoad = false

    /**
     * Created in onViewCreated once the ids are known.
     */
    private lateinit var boardViewModel: BoardDataLoader

    val isFromOverview: Boolean
        get() = fromOverview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The list is recreated before the adapter and listener capture it; from here on it is
        // only mutated.
        boards = arrayListOf()

        boardSpinnerAdapter = BoardSpinnerAdapter(activity, boards)
        boardSpinnerListener = BoardSpinnerListener(boards)
        setSpinnerAdapter(boardSpinnerAdapter, boardSpinnerListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back navigation is off by default and turned on below only when the fragment was opened
        // from card details.
        callback.setBackNavigation(false)

        // The swipe gesture is disabled; the refresh layout serves only as a progress indicator
        // that the code switches on and off.
        binding.swipeRefresh.isEnabled = false

        bindListeners()

        // Stays empty unless a placeholder board can be built from the arguments.
        val cachedBoards = arrayListOf<Board>()

        val bundle = requireArguments()

        // Arguments are read only on a fresh start. After a restore, the saved state supplies the
        // ids, project and origin flags.
        if (savedInstanceState == null) {
            pendingInitialLoad = true

            project = bundle.getParcelable("Project")
            projectId = bundle.getLong("ProjectId")
            boardId = bundle.getLong("BoardId")
            fromCardDetails = bundle.getBoolean("FromCardDetails")
            fromOverview = bundle.getBoolean("FromOverview")
            val fromSearch = bundle.getBoolean("FromSearch")

            if (fromSearch) {
                val drawerLayout = requireActivity().findViewById<DrawerLayout>(R.id.drawer_layout)

                // Keep the drawer closed when opened from search
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            val boardName = bundle.getString("BoardName")

            // Placeholder board built from the arguments
            if (projectId != 0L && boardName != null) {
                val cachedBoard = Board()
                cachedBoard.name = boardName
                // Access falls back to "write" when the argument is missing, as it is for the
                // id-only and search factories.
                cachedBoard.access = bundle.getString("BoardAccess", "write")

                // The project carries only its id
                cachedBoard.project = SimpleProject(projectId, "")

                cachedBoards.add(cachedBoard)
                // Puts the placeholder in the spinner so the board name shows before the loader
                // delivers the real board list.
                setBoards(cachedBoards)
            }
        }
        else {
            project = savedInstanceState.getParcelable("Project")
            projectId = savedInstanceState.getLong("ProjectId")
            boardId = savedInstanceState.getLong("BoardId")
            fromCardDetails = savedInstanceState.getBoolean("FromCardDetails")
            fromOverview = savedInstanceState.getBoolean("FromOverview")
        }

        // Reads the group-by stored for boardId, so it must run after boardId has been set above.
        updateFabVisibility()

        // Read from the arguments even after a restore; the id-only factory sets no project name,
        // so null is passed then.
        boardSpinnerAdapter.setPlaceholder(bundle.getString("ProjectName"))

        if (fromCardDetails) {
            callback.setBackNavigation(true)
        }

        val factory = BoardDataLoaderFactory(projectId, boardId)
        // Passing the fragment as owner keeps the same loader across configuration changes, and
        // the factory only matters when the loader is first created.
        boardViewModel = ViewModelProvider(this, factory)[BoardDataLoader::class.java]
        // Observing with the view lifecycle stops updates when the view is destroyed; null data is
        // ignored.
        boardViewModel.observe(viewLifecycleOwner, Observer { data -> data?.let { onBoardDataChanged(it) } })

        // Paired with removeListener in onDestroyView, so sync callbacks arrive only while the
        // view exists.
        SyncManager.getInstance().addListener(this)

        // When the group-by hint is finished, the board select hint is shown next.
        HintHelper.showHintWithCallback(HintHelper.Hint.BOARD_GROUP_BY, binding.boardView, binding.fabEdit) {
            showBoardSelectHint()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The super call's view is discarded and the inflated binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = BoardLayoutBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        SyncManager.getInstance().removeListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 0 is used by both places that launch the filters screen; on success the
        // same board id is set again so the loader re-emits and the new filters are applied.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                boardViewModel.setBoardId(boardId)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The done item is always hidden here.
        inflater.inflate(R.menu.board_view, menu)

        val item = menu.findItem(R.id.action_done)

        if (item != null) {
            item.isVisible = false
        }

        val calendarItem = menu.findItem(R.id.action_calendar)

        if (calendarItem != null) {
            val boardMode = AppPreferences.requireInstance().boardMode

            // The icon shows the mode the user would switch to: in board mode it is the calendar
            // icon, in calendar mode the board icon.
            calendarItem.setIcon(
                if (boardMode === AppPreferences.BoardMode.BOARD) {
                    AppPreferences.BoardMode.CALENDAR.iconId
                } else {
                    AppPreferences.BoardMode.BOARD.iconId
                }
            )
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val moveBoardItem = menu.findItem(R.id.action_move_board)
        val unarchiveItem = menu.findItem(R.id.action_unarchive)
        val catchUpItem = menu.findItem(R.id.action_catch_up)
        val syncInboxItem = menu.findItem(R.id.action_sync_inbox)
        val boardSettingsItem = menu.findItem(R.id.action_board_settings)

        // Board items are shown only once a board with a non-zero id is loaded. For example, an
        // archived writable board shows unarchive and catch-up and hides move, and catch-up is
        // enabled only when the project says the user is admin or owner.
        if (board != null && (board!!.id != 0L)) {
            val board = board!!
            val isReadOnly = board.isReadOnly

            moveBoardItem.isVisible = !board.isArchived && !isReadOnly
            unarchiveItem.isVisible = board.isArchived && !isReadOnly
            catchUpItem.isVisible = board.isArchived && !isReadOnly
            catchUpItem.isEnabled = (project != null) && project!!.isAdminOrOwner
            boardSettingsItem.isVisible = !isReadOnly
            syncInboxItem.isVisible = (project != null) && project!!.supportsCardsOnActivity()
        }
        else {
            moveBoardItem.isVisible = false
            unarchiveItem.isVisible = false
            catchUpItem.isVisible = false
            syncInboxItem.isVisible = false
            boardSettingsItem.isVisible = false
        }

        val frozenItem = menu.findItem(R.id.action_frozen)
        // The frozen item is always hidden, whatever the board state.
        frozenItem.isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Without both a board and a project, every item, refresh included, is left unhandled and
        // super is not called.
        if (board == null) {
            return false
        }

        if (project == null) {
            return false
        }

        when (item.itemId) {
            R.id.action_board_settings -> {
                val intent = Intent(PPApplication.getApp(), BoardSettingsActivity::class.java)
                intent.putExtra("B_BOARD", board)
                intent.putExtra("B_IS_PROJECT_ADMIN_OR_OWNER", project!!.isAdminOrOwner)
                startActivity(intent)
            }

            R.id.action_unarchive -> showBoardActionsDialog()
            R.id.action_move_board -> showMoveBoardDialog()

            R.id.action_refresh -> {
                // Turned off again in onFetchDone when the fetch for the same board id finishes.
                binding.swipeRefresh.isRefreshing = true
                val fetch = BoardDetailFetch(projectId, boardId)
                // A menu refresh always runs as a foreground fetch.
                fetch.setIsBackgroundSync(false)
                SyncManager.getInstance().fetch(fetch)
            }

            // The result comes back through onActivityResult with request code 0.
            R.id.action_filter -> startActivityForResult(BoardFiltersActivity.newIntent(board), 0)
            R.id.action_catch_up -> showGroupByDialog()
            R.id.action_sync_inbox -> BoardOptionsDialog.newInstance(boardId).show(parentFragmentManager, "dialog")
            R.id.action_calendar -> toggleBoardMode()
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    /**
     * Flips the stored mode and sets the same board id again so the loader re-emits.
     * onBoardDataChanged then binds the board view or the compose view for the new mode, and
     * invalidating the menu swaps the calendar icon.
     */
    private fun toggleBoardMode() {
        AnalyticsEvent.BOARD_MODE_TOGGLE.track()

        AppPreferences.requireInstance().toggleBoardMode()

        // Reload the board data
        boardViewModel.setBoardId(boardId)
        activity?.invalidateOptionsMenu()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves exactly the keys onViewCreated reads on restore; the board and board list are not
        // saved and come back from the loader.
        outState.putParcelable("Project", project)
        outState.putLong("ProjectId", projectId)
        outState.putLong("BoardId", boardId)
        outState.putBoolean("FromCardDetails", fromCardDetails)
        outState.putBoolean("FromOverview", fromOverview)

    }

    override fun onFetchDone(syncFetch: SyncFetch) {
        // Only detail fetches for the current board are handled; every other fetch result is
        // ignored.
        if (syncFetch is BoardDetailFetch) {
            if (syncFetch.boardId == boardId) {
                binding.swipeRefresh.isRefreshing = false

                if (syncFetch.isFailed) {
                    // Progress is hidden only for offline and server errors; other failures leave
                    // it as it is. The cast assumes a failed BoardDetailFetch always carries a
                    // ApiError2.
                    if ((syncFetch.error as ApiError2).isNetworkError || (syncFetch.error as ApiError2).isServerError) {
                        hideLoading()
                    }
                }
            }
        }
    }

    override fun onBoardUnarchived() {
        // The board is marked active locally first, so the reload and the menu rebuild both see it
        // as unarchived.
        board!!.isArchived = false

        if (isAdded) {
            // Re-selecting sets pendingInitialLoad, so the next emission also starts a fresh
            // detail fetch.
            selectBoard(board!!)
            activity?.invalidateOptionsMenu()
        }
    }

    override fun onDialogDismissed() {
        // The isAdded guard keeps the binding from being read after the view is gone.
        if (isAdded) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun hideLoading() {
        if (isAdded) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun onGroupBySelected(groupBy: AppPreferences.BoardGroupBy) {
        // Stored per board id. The add button is shown only when there is no grouping; for
        // example, grouping by label hides it.
        AppPreferences.requireInstance().setBoardGroupBy(boardId, groupBy)

        binding.fabAdd.visibility = if (groupBy == AppPreferences.BoardGroupBy.NONE) View.VISIBLE else View.GONE

        binding.boardView.refresh(false, false)
    }

    private fun onFilterClicked(view: View) {
        startActivityForResult(BoardFiltersActivity.newIntent(board), 0)
    }

    private fun onMoveCardsToDoneClicked(view: View) {
        // Moves every selected card by setting its column_id to the board's done column; nothing
        // is sent when no board is loaded.
        val cardIds = binding.boardView.selectedCards.map { it.id }

        board?.let { board ->
            val syncUpload = UpdateMultipleCards.create(cardIds, projectId, board.id,
                "column_id", board.doneColumnId.toString())

            // Upload results go to a SyncUploadListener holding this fragment.
            syncUpload.setSyncListener(SyncUploadListener(this))

            SyncManager.getInstance().upload(syncUpload)
        }
    }

    private fun onClearSelectionClicked(view: View) {
        binding.boardView.clearSelection()
    }

    private fun onRefreshBoardClicked(view: View) {
        // Clears the stored filters for this board before reloading, so the next emission shows
        // all cards and hides the filter header.
        AppPreferences.requireInstance().setBoardFilters(boardId, arrayListOf())
        boardViewModel.setBoardId(boardId)
    }

    private fun onGroupByClicked(view: View) {
        // These five are the only group-by options offered, with the stored value preselected.
        val allowedGroupBys = arrayListOf(
            AppPreferences.BoardGroupBy.NONE,
            AppPreferences.BoardGroupBy.ACTIVITY,
            AppPreferences.BoardGroupBy.ASSIGNEE,
            AppPreferences.BoardGroupBy.LABEL,
            AppPreferences.BoardGroupBy.DUE_DATE,
        )

        val activeGroupBy = AppPreferences.requireInstance().getBoardGroupBy(boardId)

        GroupByDialog.create(this, allowedGroupBys, activeGroupBy).show(parentFragmentManager)
    }

    private fun onCreateCardClicked(view: View) {
        // On tablets the card is created in the board view's current column, or in the board's
        // first column when the view has no columns yet.
        if (BoardViewStyle.isTablet()) {
            val column = if (binding.boardView.columnCount == 0) {
                board?.columns?.first()
            } else {
                binding.boardView.boardColumn
            }

            activity?.let { activity ->
                ActivityUtils.start(activity, CreateCardActivity.createIntent(board, column, null, null, null))
            }
        } else {
            board?.let { board ->
                val location = IntArray(2)

                binding.boardView.getLocationInWindow(location)

                // The popup is anchored at the board view's window position plus the add button's
                // offset; for example, a view at (0, 200) with the button at x 900, y 1500 gives
                // (900, 1700).
                val x = location[0] + binding.fabAdd.x.toInt()
                val y = location[1] + binding.fabAdd.y.toInt()

                BoardView.ColumnPickerPopup.showPopup(requireActivity(), binding.boardView.rootView, x, y,
                    board, null, null, DateTime())
            }
        }
    }

    private fun onOverviewAddClicked(view: View) {
        // Passes the ids of the currently selected cards together with the project id.
        val cardIds = binding.boardView.selectedCards.map { it.id }

        val pickFilesFragment = PickFilesFragment.newInstance(projectId, cardIds)
        pickFilesFragment.show(parentFragmentManager)
    }

    private fun bindListeners() {
        // Click handlers are wired by method reference; each one ignores the clicked view it
        // receives.
        binding.frameLayout.setOnClickListener(this::onFilterClicked)

        binding.headerIcon.setOnClickListener(this::onRefreshBoardClicked)

        binding.fabEdit.setColors(ResourceUtils.getColor(R.color.secondary_main), ResourceUtils.getColor(R.color.secondary_dark))
        binding.fabEdit.setOnClickListener(this::onGroupByClicked)

        binding.fabAdd.setOnClickListener(this::onCreateCardClicked)

        binding.fabDelete.setColors(ResourceUtils.getColor(R.color.primary_main), ResourceUtils.getColor(R.color.primary_dark))
        // The fabDelete button opens the file picker for the selected cards.
        binding.fabDelete.setOnClickListener(this::onOverviewAddClicked)

        // The fabShare button moves the selected cards to the done column.
        binding.fabShare.setOnClickListener(this::onMoveCardsToDoneClicked)

        binding.footerIcon.setOnClickListener(this::onClearSelectionClicked)

        binding.boardView.setBoardListener(object : BoardListener {
            override fun onSelectionChanged(selections: List<Card>) {
                // The count text changes on every selection change, but the buttons and the action
                // bar animate only when the bar's visibility has to change, such as going from
                // zero to one selected card, not from one to two.
                val visibility = if (selections.isEmpty()) View.GONE else View.VISIBLE

                binding.sizedText.text = ResourceUtils.format("%s (%d)", ResourceUtils.getString(R.string.card_selected), selections.size)

                if (binding.actionBar.visibility != visibility) {
                    val animationDuration = 150L

                    val groupBy = AppPreferences.requireInstance().getBoardGroupBy(boardId)

                    if (visibility == View.VISIBLE) {
                        binding.fabEdit.fadeOut(1f, 0f, animationDuration)
                        binding.fabDelete.fadeIn(0f, 1f, animationDuration, animationDuration)
                        binding.fabShare.fadeIn(0f, 1f, animationDuration, animationDuration)

                        // The add button takes part in the swap only without grouping, since
                        // updateFabVisibility keeps it hidden otherwise.
                        if (groupBy == AppPreferences.BoardGroupBy.NONE) {
                            binding.fabAdd.fadeOut(1f, 0f, animationDuration)
                        }

                        // The hint waits 300 ms, twice the fade duration, before showing.
                        binding.boardView.postDelayed({
                            HintHelper.showHintFor(HintHelper.Hint.BOARD_MOVE_TO_DONE, binding.boardView, binding.fabShare)
                        }, animationDuration * 2)
                    } else {
                        binding.fabDelete.fadeOut(1f, 0f, animationDuration)
                        binding.fabShare.fadeOut(1f, 0f, animationDuration)
                        binding.fabEdit.fadeIn(0f, 1f, animationDuration, animationDuration)

                        if (groupBy == AppPreferences.BoardGroupBy.NONE) {
                            binding.fabAdd.fadeIn(0f, 1f, animationDuration, animationDuration)
                        }
                    }

                    // Example: when the first card is selected, the content slides down by the bar
                    // height and then the bar fades in from 0 to 1; when the selection is cleared,
                    // the bar fades out first and the content then slides back to 0.
                    val startAlpha = if (selections.isEmpty()) 1f else 0f
                    val endAlpha = if (selections.isEmpty()) 0f else 1f

                    val alphaAnimator = ObjectAnimator.ofFloat(binding.actionBar, "alpha", startAlpha, endAlpha).apply {
                        // The listener is given the target visibility, so the bar's visibility can
                        // follow the fade.
                        addListener(VisibilityAnimatorListener(this@BoardViewFragment, visibility))
                    }

                    // Uses the height set in the layout params, not the measured height.
                    val height = binding.actionBar.layoutParams.height.toFloat()

                    val startTranslation = if (selections.isEmpty()) height else 0f
                    val endTranslation = if (selections.isEmpty()) 0f else height

                    val translationAnimator = ObjectAnimator.ofFloat(binding.swipeRefresh, "translationY", startTranslation, endTranslation).apply {
                        addListener(TranslationResetListener(this@BoardViewFragment))
                    }

                    val set = AnimatorSet()
                    // An AnimatorSet duration applies to each child, so the two steps run 200 ms
                    // each, one after the other.
                    set.duration = 200
                    set.interpolator = DecelerateInterpolator()

                    if (selections.isEmpty()) {
                        set.playSequentially(alphaAnimator, translationAnimator)
                    } else {
                        set.playSequentially(translationAnimator, alphaAnimator)
                    }

                    set.start()
                }
            }
        })
    }

    override fun initContent() {
        // Passes null as the toolbar title.
        setToolbarTitle(null)
    }

    private fun showBoardSelectHint() {
        HintHelper.showHint(HintHelper.Hint.BOARD_SELECT_MODE, binding.boardView)
    }

    private fun showGroupByDialog() {
        val dialog = BoardGroupByDialog.newInstance(this, board)
        dialog.show(parentFragmentManager, board)
    }

    private fun showMoveBoardDialog() {
        val dialog = MoveBoardDialog.newInstance(this, board, true)
        dialog.show(parentFragmentManager, board)
    }

    private fun showBoardActionsDialog() {
        BoardActionsDialog.newInstance(this, board).show(parentFragmentManager)
    }

    /**
     * Sorts the shared list in place by BoardComparator built from the given id, so spinner
     * positions can change after every call.
     */
    private fun sortBoards(boards: ArrayList<Board>, boardId: Long) {
        val comparator = BoardComparator(boardId)
        boards.sortWith { first, second -> comparator(first, second) }
    }

    private fun updateFabVisibility() {
        val groupBy = AppPreferences.requireInstance().getBoardGroupBy(boardId)
        val boardMode = AppPreferences.requireInstance().boardMode

        // Example: calendar mode hides add, edit and the board view and shows the compose view;
        // board mode grouped by label shows edit and the board view but hides add.
        binding.fabAdd.visibility = if (boardMode === AppPreferences.BoardMode.BOARD && groupBy == AppPreferences.BoardGroupBy.NONE) View.VISIBLE else View.GONE
        binding.fabEdit.visibility = if (boardMode === AppPreferences.BoardMode.BOARD) View.VISIBLE else View.GONE
        binding.boardView.visibility = if (boardMode === AppPreferences.BoardMode.BOARD) View.VISIBLE else View.GONE
        binding.composeView.visibility = if (boardMode === AppPreferences.BoardMode.CALENDAR) View.VISIBLE else View.GONE
    }

    /**
     * Acts only on archived boards: the menu is rebuilt at once when the project is known,
     * otherwise after a project fetch finishes.
     */
    private fun updateArchivedState(board: Board?, project: Project?) {
        if (board != null && board.isArchived) {
            if (project != null) {
                activity?.invalidateOptionsMenu()
            } else {
                val projectFetch = ProjectFetch(projectId)

                projectFetch.setSyncListener(object : SyncObject.SyncListener2() {
                    override fun onFetchDone(syncFetch: SyncFetch) {
                        activity?.invalidateOptionsMenu()
                    }
                })

                SyncManager.getInstance().fetch(projectFetch)
            }
        }
    }

    private fun setBoard(board: Board) {
        // boardId always follows the current board, so later per-board preferences and fetches use
        // the new id.
        this.board = board

        boardId = board.id

        updateArchivedState(this.board, project)
    }

    /**
     * Order matters: the board is stored and pendingInitialLoad set before the loader is pointed
     * at the new id, so the emission that follows starts the detail fetch for that board. The
     * spinner is re-sorted last.
     */
    private fun selectBoard(board: Board) {
        boardSpinnerAdapter.setSelectedBoardId(board.id)

        setBoard(board)

        pendingInitialLoad = true

        boardViewModel.setBoardId(boardId)

        selectBoardById(board.id)
    }

    /**
     * Emissions without a board skip the whole update, but a pending initial load still starts its
     * fetch below.
     */
    private fun onBoardDataChanged(data: BoardDataLoader.Data) {

        data.board?.let { board ->
            val project = data.project

            // The project id is taken from the loaded board, overriding the one from the
            // arguments.
            this.projectId = board.project.id
            this.project = project

            // With a loaded project the spinner placeholder shows its name; without one, a project
            // fetch is started and its result is expected to reach the fragment through a later
            // emission.
            NullSafe.letOrElse(project, { loadedProject ->
                boardSpinnerAdapter.setPlaceholder(loadedProject.name)
                boardSpinnerAdapter.setSelectedBoardId(board.id)
            }, {
                // Project not loaded yet, fetch it
                val projectFetch = ProjectFetch(projectId)
                SyncManager.getInstance().fetch(projectFetch)
            })

            setBoard(board)
            setBoards(data.projectBoards)

            updateFabVisibility()

            // For projects without plan support, stored filters matching ActivityFilterPredicate
            // are removed and written back before the filters are read again below.
            if (project != null && !project.supportsPlan()) {
                val boardFilters = AppPreferences.requireInstance().getBoardFilters(boardId).values
                val filterList = ArrayList(boardFilters)

                // Projects without plan support drop some of their filters
                filterList.removeIf(ActivityFilterPredicate::invoke)

                AppPreferences.requireInstance().setBoardFilters(boardId, filterList)
            }

            // Apply filters for the board
            val boardFilters = AppPreferences.requireInstance().getBoardFilters(board.id).values
            val filterList = ArrayList(boardFilters)

            val boardCards: List<Card> = ArrayList(data.cards)
            // Starts with all cards and is then replaced by the filtered list; the same reference
            // is handed to the calendar content.
            val filteredCards = AtomicReference<List<Card>?>(boardCards)
            filteredCards.set(BoardFilterBuilder.filterCards(boardCards, filterList))

            // The filter header shows only while this board has at least one stored filter.
            binding.frameLayout.visibility = if (filterList.isNotEmpty()) View.VISIBLE else View.GONE

            // Filled with the filtered count first and the total second, for example 12 and 40.
            binding.titleText.text = ResourceUtils.format(ResourceUtils.getString(R.string.card_filterCount),
                filteredCards.get()!!.size.toString(), data.cards.size.toString())

            data.board?.let { loadedBoard ->
                val boardMode = AppPreferences.requireInstance().boardMode

                // Each emission feeds only the view for the current mode; the other view keeps
                // whatever it last showed.
                if (boardMode === AppPreferences.BoardMode.BOARD) {
                    binding.boardView.bindBoard(loadedBoard, filteredCards.get()!!, data.planlets,
                        data.offlineIndicatorManager)
                } else {
                    binding.composeView.apply {

                        // Dispose of the Composition when the view's LifecycleOwner is destroyed
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                        setContent {
                            AppTheme { DataLoadedContent(loadedBoard, filteredCards, data)() }
                        }
                    }
                }
            }

            activity?.invalidateOptionsMenu()
        }

        if (pendingInitialLoad) {
            pendingInitialLoad = false

            // Show the spinner when there are no cards or more than 500
            binding.swipeRefresh.isRefreshing = (data.cards.isEmpty() || (data.cards.size > 500))

            val fetch = BoardDetailFetch(projectId, boardId).apply {
                // While the refresh indicator shows, the fetch runs in the foreground. Otherwise
                // it runs as a background sync.
                setIsBackgroundSync(!binding.swipeRefresh.isRefreshing)
            }

            SyncManager.getInstance().fetch(fetch)
        }
    }

    /**
     * The shared list is cleared and refilled rather than replaced, so the spinner adapter and its
     * listener see the new boards.
     */
    private fun setBoards(boards: List<Board>) {
        this.boards.clear()
        this.boards.addAll(boards)

        val boardId = this.boardId

        selectBoardById(boardId)

        // A list of exactly one board, such as the placeholder, disables the spinner.
        spinner.isEnabled = (boards.size != 1)
    }

    private fun selectBoardById(boardId: Long) {
        // Sorting comes first, because the index searched for below must match the spinner's order
        // after the sort.
        sortBoards(boards, boardId)

        for (index in boards.indices) {
            if (boards[index].id == boardId) {
                // The spinner selection changes only while the fragment is attached and only when
                // the id is found; the adapter is refreshed in every case.
                if (isAdded) {
                    setSpinnerSelection(this, index)
                }

                break
            }
        }

        boardSpinnerAdapter.notifyDataSetChanged()
    }

    /**
     * Turns spinner choices into board selections. The first callback is skipped, as a spinner
     * reports an initial selection once it is laid out, and picking the board already shown is
     * ignored so programmatic selection does not reload it.
     */
    private inner class BoardSpinnerListener(private val boards: List<Board>) : AdapterView.OnItemSelectedListener {
        private var ignoredSelections = 0
        private val initialSkipCount = 1

        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            if (ignoredSelections < initialSkipCount) {
                ignoredSelections++
                return
            }

            val selectedBoard = boards.getOrNull(position)

            if (selectedBoard != null) {
                if ((board == null) || (selectedBoard.id != board!!.id)) {
                    // The same board that getOrNull returned for this position.
                    selectBoard(boards[position])
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    companion object {
        val TAG: String = BoardViewFragment::class.java.simpleName

        /**
         * Only the ids are passed, so no placeholder board is built and the spinner placeholder is
         * null until the project loads.
         */
        fun newInstance(boardId: Long, projectId: Long): BoardViewFragment {
            val fragment = BoardViewFragment()

            val bundle = Bundle().apply {
                putLong("BoardId", boardId)
                putLong("ProjectId", projectId)
            }

            fragment.arguments = bundle

            return fragment
        }

        fun newInstance(board: Board, project: Project?): BoardViewFragment {
            val fragment = BoardViewFragment()

            val bundle = Bundle().apply {
                putLong("BoardId", board.id)
                putLong("ProjectId", board.project.id)
                putString("ProjectName", board.project.name)
                putParcelable("Project", project)

                val boardName = board.name

                // Archived boards get the localized archived label in brackets ahead of their
                // name, which the placeholder then shows.
                val name = if (board.isArchived) {
                    "(" + PPApplication.getApp().getString(R.string.general_archived) + ") $boardName"
                } else boardName

                putString("BoardAccess", board.access)

                // Board name to display as a placeholder until board is loaded
                putString("BoardName", name)
            }

            fragment.arguments = bundle

            return fragment
        }

        fun newOverviewInstance(board: Board): BoardViewFragment {
            return newInstance(board, null).apply {
                // The arguments were set by newInstance, so requireArguments does not fail here;
                // the flag is then exposed through isFromOverview.
                requireArguments().putBoolean("FromOverview", true)
            }
        }

        fun newSearchInstance(boardId: Long, projectId: Long, projectName: String?): BoardViewFragment {
            val fragment = BoardViewFragment()

            val bundle = Bundle().apply {
                putLong("BoardId", boardId)
                putLong("ProjectId", projectId)
                putString("ProjectName", projectName)
                // FromSearch makes onViewCreated lock the drawer closed; no placeholder board is
                // built because no board name is passed.
                putBoolean("FromSearch", true)
            }

            fragment.arguments = bundle

            return fragment
        }
    }
}
