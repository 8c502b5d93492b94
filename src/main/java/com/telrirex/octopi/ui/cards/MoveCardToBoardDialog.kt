/*
 * Lists a project's boards so the user can pick one for a card, reporting the choice to a target
 * fragment through MoveCardToBoardCallback. newInstance checks the callback type and stores the
 * title, project id, board id and clearable flag in the arguments. onViewCreated gets a
 * BoardsLoader, shows its non-read-only boards, and on a fresh start queues a ProjectBoardsFetch
 * whose completion triggers refresh. Tapping a row, or clear when allowed, reports the result and
 * dismisses.
 */
package com.telrirex.octopi.ui.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.details.BaseListFragment
import app.details.BoardsLoader
import app.details.BoardsViewModelFactory
import dialogs.BaseDialogFragment.DialogListener as ConfirmListener
import app.support.Predicate
import app.ui.binding.AvatarRowBinding
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.uiglobal.FilterableListAdapter
import app.sync.fetch.ProjectBoardsFetch
import java.util.Locale

class MoveCardToBoardDialog : BaseListFragment<Board, MoveCardToBoardDialog.BoardListAdapter.BoardViewHolder>() {
    companion object Factory {
        fun newInstance(
            callbackFragment: Fragment,
            title: String, projectId: Long, ignoreBoardId: Long,
            clearable: Boolean,
        ): MoveCardToBoardDialog {
            val dialog = MoveCardToBoardDialog()

            // A fragment that does not implement the callback fails here with ClassCastException,
            // instead of failing later when a board is picked.
            if (callbackFragment is MoveCardToBoardCallback) {
                dialog.setTargetFragment(callbackFragment, 0)
            } else {
                throw ClassCastException("$callbackFragment must implement MoveCardToBoardCallback")
            }

            val b = Bundle()
            b.putString("title", title)
            b.putLong("projectId", projectId)
            // Saved under "boardId". The adapter only uses it to show a check mark on the matching
            // row; that board stays in the list.
            b.putLong("boardId", ignoreBoardId)
            b.putBoolean("clearable", clearable)
            dialog.arguments = b

            return dialog
        }
    }

    private var projectId: Long = 0
    private var boardId: Long = 0

    interface MoveCardToBoardCallback {
        fun onBoardSelected(board: Board?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        projectId = requireArguments().getLong("projectId")
        boardId = requireArguments().getLong("boardId")
    }

    /**
     * Only a ProjectBoardsFetch completion triggers refresh; other fetches only reach the base
     * class.
     */
    override fun onFetchDone(syncFetch: SyncFetch) {
        super.onFetchDone(syncFetch)

        if (syncFetch is ProjectBoardsFetch) {
            refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The clear action is wired only for clearable dialogs. It reports null to the callback
        // and then dismisses.
        if (requireArguments().getBoolean("clearable")) {
            setConfirmListener(object : ConfirmListener {
                override fun onClear() {
                    (targetFragment as? MoveCardToBoardCallback)?.onBoardSelected(null)
                    dismiss()
                }
            })
        }

        // The same hidden-boards setting goes to both the loader and the fetch, so both cover the
        // same set of boards.
        val showHiddenBoards = AppPreferences.requireInstance().isShowHiddenBoards
        val loader = ViewModelProvider(
            this,
            BoardsViewModelFactory(projectId, showHiddenBoards),
        ).get(BoardsLoader::class.java)

        // A null list becomes empty, and read-only boards are dropped before setItems.
        loader.observe(viewLifecycleOwner, Observer { boards: List<Board>? ->
            setItems(boards.orEmpty().filter { !it.isReadOnly })
        })

        // Queued only on a fresh start, not when the fragment is restored from saved state, for
        // example after rotation.
        if (savedInstanceState == null) {
            SyncManager.instance.addFetch(ProjectBoardsFetch(projectId, showHiddenBoards))
        }
    }

    override fun showDialog(manager: FragmentManager) {
        // Clearable dialogs are shown through show with the clear action's label; all others use
        // the base showDialog.
        if (requireArguments().getBoolean("clearable")) {
            super.show(manager, PPApplication.getApp().getString(R.string.action_clear))
        } else {
            super.showDialog(manager)
        }
    }

    inner class BoardListAdapter : FilterableListAdapter<Board, BoardListAdapter.BoardViewHolder>() {
        inner class BoardViewHolder(binding: AvatarRowBinding) : RecyclerView.ViewHolder(binding.root) {
            private val avatarView: ImageView = binding.icon
            val name: TextView = binding.text
            val checkView: ImageView = binding.check

            init {
                avatarView.isGone = true

                // The tapped board is read from the row tag that onBindViewHolder sets.
                this.itemView.setOnClickListener { view: View ->
                    (targetFragment as? MoveCardToBoardCallback)?.onBoardSelected(view.tag as Board)

                    dismiss()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoardViewHolder {
            val binding = AvatarRowBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.avatar_list_item, parent, false))

            return BoardViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BoardViewHolder, position: Int) {
            val board = getItem(position)!!

            val text = board.name
            val prefix = "(" + PPApplication.getApp().getString(R.string.boards_template_archived) + ") "
            // Archived boards get the localized archived text in parentheses plus a space in front
            // of their name.
            val label = when (board.isArchived) {
                true -> prefix + text
                else -> text
            }

            holder.name.text = label

            // Only the row whose id equals the stored boardId shows the check mark.
            holder.checkView.isVisible = board.id == boardId

            holder.itemView.tag = board
        }
    }

    /**
     * Active boards sort before archived ones, and within each group names sort
     * case-insensitively. For example, archived "A" comes after active "Z", and "beta" comes
     * before "Gamma".
     */
    override fun getComparator(): Comparator<Board> {
        return Comparator { b1, b2 ->
            val result: Int

            if (b1.isArchived != b2.isArchived) {
                result = if (b1.isArchived) 1 else -1
            } else {
                result = b1.name.compareTo(b2.name, true)
            }

            result
        }
    }

    override fun createAdapter(): FilterableListAdapter<Board, BoardListAdapter.BoardViewHolder> {
        return BoardListAdapter()
    }

    override fun getTitle(): String {
        return requireArguments().getString("title", "")
    }

    /**
     * Takes the board's second destructured component as the name and lowercases it with
     * Locale.US. The filter text is compared as it is passed in.
     */
    override fun createFilter(filter: String): Predicate<Board> {
        return Predicate { (_, name) -> name.lowercase(Locale.US).contains(filter) }
    }
}
