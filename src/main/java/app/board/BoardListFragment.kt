package app.board

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.ui.board.BoardViewFragment
import host.MainHost

/**
 * Lists the boards of the current workspace: the recent boards, then each project's boards under
 * a header that collapses them. A search word narrows both to the boards whose name holds it.
 */
class BoardListFragment : Fragment(), BoardListAdapter.ItemClickListener, CreateBoardDialog.BoardCreatedListener {

    private lateinit var adapter: BoardListAdapter
    private var data = BoardListViewModel.Data()
    private var searchWord = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        adapter = BoardListAdapter(this)
        val search = EditText(context).apply {
            setSingleLine()
            setHint(R.string.search_hint)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    searchWord = s?.toString()?.trim() ?: ""
                    showBoards()
                }
            })
        }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BoardListFragment.adapter
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        val create = Button(context).apply {
            setText(R.string.menu_create_board)
            setOnClickListener { CreateBoardDialog.newInstance(this@BoardListFragment).showCreateBoardDialog(parentFragmentManager) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The main screen adds the section over the one before it.
            setBackgroundResource(R.color.background_main)
            addView(search)
            addView(list)
            addView(create)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val showHidden = AppPreferences.requireInstance().isShowHiddenBoards
        ViewModelProvider(this, BoardListViewModelFactory(showHidden))[BoardListViewModel::class.java]
            .observe(viewLifecycleOwner) { loaded ->
                if (loaded != null) {
                    data = loaded
                    showBoards()
                }
            }
    }

    private fun showBoards() {
        val collapsed = AppPreferences.requireInstance().boardListCollapsedHeaders
        adapter.setItems(buildLineItems(data, searchWord, collapsed, requireArguments().getBoolean("showRecentBoards")))
    }

    override fun onItemClick(item: BoardListAdapter.LineItem, position: Int) {
        when (item.type) {
            BoardListAdapter.BoardListType.HEADER -> {
                val projectId = item.project?.id ?: return
                val collapsed = HashSet(AppPreferences.requireInstance().boardListCollapsedHeaders)
                if (!collapsed.remove(projectId)) collapsed.add(projectId)
                AppPreferences.requireInstance().setBoardListCollapsedHeaders(collapsed)
                showBoards()
            }
            else -> item.board?.let { openBoard(it, data.projects.find { project -> project.id == it.project.id }) }
        }
    }

    override fun onItemLongClick(item: BoardListAdapter.LineItem, position: Int): Boolean = false

    override fun onBoardCreated(board: Board, project: Project) {
        openBoard(board, project)
    }

    private fun openBoard(board: Board, project: Project?) {
        (activity as? MainHost)?.showFragment(BoardViewFragment.newInstance(board, project), BoardViewFragment.TAG)
    }

    companion object {
        fun newInstance(showRecentBoards: Boolean): BoardListFragment {
            return BoardListFragment().apply {
                arguments = Bundle().apply { putBoolean("showRecentBoards", showRecentBoards) }
            }
        }

        fun getTag(): String = BoardListFragment::class.java.simpleName

        /**
         * The list's rows: the recent boards (when shown), then a header per project with its
         * boards unless the header is collapsed. A search word keeps only the boards whose name
         * holds it, ignoring case, and the headers of projects that keep a board.
         */
        fun buildLineItems(data: BoardListViewModel.Data, searchWord: String, collapsedProjects: Set<Long>, showRecentBoards: Boolean): List<BoardListAdapter.LineItem> {
            val matches = { board: Board -> searchWord.isEmpty() || board.name.contains(searchWord, ignoreCase = true) }
            val items = ArrayList<BoardListAdapter.LineItem>()
            if (showRecentBoards) {
                data.recentBoards.sortedBy { it.sortKey }.map { it.board }.filter(matches)
                    .forEach { items.add(BoardListAdapter.LineItem(BoardListAdapter.BoardListType.RECENTBOARD, it)) }
            }
            for (project in data.projects) {
                val boards = data.allBoards.filter { it.project.id == project.id && matches(it) }
                if (boards.isEmpty() && searchWord.isNotEmpty()) continue
                items.add(BoardListAdapter.LineItem(BoardListAdapter.BoardListType.HEADER, project = project))
                if (project.id !in collapsedProjects) {
                    boards.forEach { items.add(BoardListAdapter.LineItem(BoardListAdapter.BoardListType.PROJECTBOARD, it, project)) }
                }
            }
            return items
        }
    }
}
