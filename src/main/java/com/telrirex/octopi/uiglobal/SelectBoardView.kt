/*
 * A compound view that lets the user pick a project and then a board from two popup lists. The
 * popups are backed by the projects and boards lists. onFinishInflate wires the popups, and
 * bindData must come after it to start observing projects and the board picker loader. Picking a
 * project clears the board, points the loader at that project's id and queues a board fetch. Each
 * loader emission refills the boards and, while no board is chosen, applies the loader's
 * auto-selected board. updateSelectedBoard refreshes the board label and reports the choice to the
 * listener.
 */
package com.telrirex.octopi.uiglobal

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import utils.ResourceUtils.getString
import utils.runDelayed
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.SimpleProject
import com.telrirex.octopi.sync.SyncManager
import app.ui.binding.SelectBoardBinding
import app.details.ProjectsLoader
import app.details.TeamProjectsLoader
import app.details.TeamProjectsViewModelFactory
import app.sync.fetch.ProjectBoardsFetch
import app.sync.fetch.ProjectsSync
import app.sync.fetch.TeamProjectsSync
import util.hideKeyboard

class SelectBoardView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * Receives null when the selection is cleared or the loader offers no auto-selected board.
   */
  interface BoardSelectionListener {
    fun onBoardSelected(board: Board?)
  }

  private lateinit var binding: SelectBoardBinding

  private lateinit var projectsAdapter: ArrayAdapter<SimpleProject>
  private lateinit var boardsAdapter: ArrayAdapter<Board>

  private lateinit var projectListPopup: ListPopupWindow
  private lateinit var boardListPopup: ListPopupWindow

  private lateinit var projectBoardsViewModel: BoardPickerLoader

  /**
   * These lists are the adapters' own backing data. They are changed in place, and
   * notifyDataSetChanged then refreshes the popups.
   */
  private val projects = ArrayList<SimpleProject>()
  private var selectedProject: SimpleProject? = null
    private set

  private var selectedBoard: Board? = null
    private set

  private val boards = ArrayList<Board>()

  var listener: BoardSelectionListener? = null
  var includeReadOnlyBoards = false
  /**
   * This is read only in bindData when the loader factory is built, so setting it later has no
   * effect.
   */
  var autoSelectBoard = true

  override fun onFinishInflate() {
    super.onFinishInflate()

    binding = SelectBoardBinding.bind(this)

    projectsAdapter = ArrayAdapter(context, R.layout.textview, R.id.textview_text, projects)
    projectListPopup = ListPopupWindow(context).apply {
      setAdapter(projectsAdapter)
      anchorView = binding.rightSizeText
      isModal = true
      setOnItemClickListener { parent, _, position, _ ->
        dismiss()
        updateSelectedProject(parent.adapter.getItem(position) as SimpleProject)
      }
    }

    boardsAdapter = ArrayAdapter(context, R.layout.textview, R.id.textview_text, boards)
    boardListPopup = ListPopupWindow(context).apply {
      setAdapter(boardsAdapter)
      anchorView = binding.leftSizeText
      isModal = true
      setOnItemClickListener { _, _, position, _ ->
        dismiss()
        updateSelectedBoard(boardsAdapter.getItem(position))
      }
    }

    binding.rightSizeText.setOnClickListener {
      it.hideKeyboard()
      // The popup opens 100 ms after the keyboard is asked to hide, not in the same click.
      runDelayed(100) {
        projectListPopup.show()
      }
    }
    binding.leftSizeText.setOnClickListener {
      it.hideKeyboard()
      runDelayed(100) {
        boardListPopup.show()
      }
    }
  }

  /**
   * A teamId of 0 selects the personal path, which shows only favorite projects. Any other value
   * loads that team's projects.
   */
  fun bindData(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, teamId: Long = 0) {
    // Replaces the project list on each emission. Exactly one project is picked automatically, and
    // zero or several leave the choice to the user.
    val handler: (List<SimpleProject>) -> Unit = {
      projects.clear()
      projects.addAll(it)

      // Auto select only project if there's only 1
      if (projects.size == 1) {
        updateSelectedProject(projects[0])
      }
      projectsAdapter.notifyDataSetChanged()
    }

    if (teamId != 0L) {
      ViewModelProvider(storeOwner, TeamProjectsViewModelFactory(teamId))
        .get(TeamProjectsLoader::class.java)
          .observe(lifecycleOwner) { dbProjects ->
          handler(dbProjects.orEmpty().map { SimpleProject.create(it) })
        }
      SyncManager.instance.enqueue(TeamProjectsSync(teamId))
    } else {
      ViewModelProvider(storeOwner)
        .get(ProjectsLoader::class.java)
          .observe(lifecycleOwner) { dbProjects ->
          handler(dbProjects.orEmpty().filter { it.isFavorite }.map { SimpleProject.create(it) })
        }
      SyncManager.instance.enqueue(ProjectsSync())
    }

    projectBoardsViewModel =
      ViewModelProvider(storeOwner, BoardPickerViewModelFactory(0, false, autoSelectBoard))
        .get(BoardPickerLoader::class.java)
    projectBoardsViewModel.observe(lifecycleOwner) {
      // A null emission leaves the previous boards and selection untouched.
      if (it == null) return@observe
      boards.clear()

      // When read-only boards are excluded, the list can end up empty even though the project has
      // boards. The hint then reports that no writable boards exist.
      if (includeReadOnlyBoards) {
        boards.addAll(it.boards)
      } else {
        it.boards.forEach { board ->
          if (!board.isReadOnly) {
            boards.add(board)
          }
        }
      }
      // After a project change selectedBoard is null, so the next emission applies
      // autoSelectedBoard. A board the user already chose is never overwritten.
      if (selectedBoard == null) {
        updateSelectedBoard(it.autoSelectedBoard)
      }
      boardsAdapter.notifyDataSetChanged()
    }
  }

  fun getSelectedProject(): SimpleProject? {
    return selectedProject
  }

  fun getSelectedBoard(): Board? {
    return selectedBoard
  }

  private fun updateSelectedProject(project: SimpleProject) {
    binding.rightSizeText.text = project.name

    // The label is refreshed even for the same project. The early return keeps the current board
    // and skips a second fetch.
    if (selectedProject?.id == project.id) {
      return
    }
    selectedBoard = null
    selectedProject = project

    projectBoardsViewModel.setProjectId(project.id)
    SyncManager.instance.enqueue(ProjectBoardsFetch(project.id, false))
  }

  fun updateSelectedBoard(board: Board?) {
    val view = binding.leftSizeText
    // Choosing a board can switch the project, which clears selectedBoard. The next line sets it
    // back.
    board?.project?.let { updateSelectedProject(it) }

    selectedBoard = board

    view.run {
      text = board?.name
      // The hint, the chevron and clickability all follow whether the list has boards. For
      // example, an empty list shows the no-writable-boards hint with no chevron and no popup.
      hint =
        getString(if (boards.isNotEmpty()) R.string.select_board else R.string.no_read_write_boards)
      setCompoundDrawablesRelativeWithIntrinsicBounds(
        0,
        0,
        if (boards.isNotEmpty()) R.drawable.chevron_down_mercury else 0,
        0
      )
      isClickable = boards.isNotEmpty()
      // The board field stays disabled until some project has been selected.
      isEnabled = selectedProject != null
    }

    // This fires on every call, including null and re-picking the same board.
    listener?.onBoardSelected(board)
  }
}
