package com.telrirex.octopi.ui.board

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.BoardColumn
import com.telrirex.octopi.data.BoardLabel
import com.telrirex.octopi.data.CardTemplate
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.data.SimpleUser
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.cards.CreateCard
import com.telrirex.octopi.ui.board.boardview.views.CanvasSwimlane
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/**
 * The new-card form: a title, the board and column it goes to, and optionally a card template.
 * A swimlane passed in presets the card's label, assignee, activity or due date. A blank title is
 * refused.
 */
class CreateCardFragment : Fragment(), CardTemplatesFragment.CardTemplatesCallback {

    private val boards = ArrayList<Board>()
    private var board: Board? = null
    private var template: CardTemplate? = null

    private lateinit var boardSpinner: Spinner
    private lateinit var columnSpinner: Spinner
    private lateinit var titleEdit: EditText
    private lateinit var templateButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        boardSpinner = Spinner(context)
        columnSpinner = Spinner(context)
        titleEdit = EditText(context).apply { setSingleLine() }
        templateButton = Button(context).apply {
            setText(R.string.generic_templates)
            setOnClickListener { showTemplates() }
        }
        val createButton = Button(context).apply {
            setText(R.string.create)
            setOnClickListener { createCard() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleEdit)
            addView(boardSpinner)
            addView(columnSpinner)
            addView(templateButton)
            addView(createButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val givenBoard = args.getParcelable<Board>("board")
        if (givenBoard != null) {
            boardSpinner.visibility = View.GONE
            selectBoard(givenBoard, args.getParcelable("column"))
        } else {
            loadBoards(args.getBoolean("autoSelectBoard", true))
        }
        // The form is built again when the template list closes: it shows the chosen template again.
        template?.let {
            templateButton.text = it.title
            titleEdit.setText(it.title)
        }
    }

    /** Without a given board the user picks one of the boards that can take new cards. */
    private fun loadBoards(autoSelectBoard: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            val loaded = withContext(Dispatchers.IO) {
                AppDatabase.get().boardDao().getBoardsWithParts(false).filter { !it.isReadOnly }
            }
            boards.clear()
            boards.addAll(loaded)
            boardSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, boards.map { it.name })
            boardSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    selectBoard(boards[position], null)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            if (autoSelectBoard && boards.isNotEmpty()) {
                selectBoard(boards[0], null)
            }
        }
    }

    private fun selectBoard(board: Board, column: BoardColumn?) {
        this.board = board
        val columns = board.columns
        columnSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, columns.map { it.name })
        val index = columns.indexOfFirst { it.columnId == column?.columnId }
        columnSpinner.setSelection(if (index >= 0) index else 0)
    }

    private fun showTemplates() {
        val board = board ?: return
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment, CardTemplatesFragment.newInstance(this, board.project.id))
            .addToBackStack(null)
            .commit()
    }

    override fun onTemplateSelected(template: CardTemplate) {
        this.template = template
        parentFragmentManager.popBackStack()
        templateButton.text = template.title
        if (titleEdit.text.isBlank()) {
            titleEdit.setText(template.title)
        }
    }

    private fun createCard() {
        val board = board ?: return
        val title = titleEdit.text.toString().trim()
        if (title.isEmpty()) {
            titleEdit.error = getString(R.string.label_name_missing)
            return
        }
        val column = board.columns.getOrNull(columnSpinner.selectedItemPosition) ?: return
        val args = requireArguments()
        val swimlane = args.getParcelable<CanvasSwimlane.Info>("swimlaneInfo")
        val value = swimlane?.value
        val labelId = (value as? BoardLabel)?.labelId?.takeIf { it != -1 }
        val assigneeId = (value as? SimpleUser)?.userId
        val activityId = (value as? Planlet)?.id
        val startDate = args.getSerializable("startDate") as? DateTime
        val dueDate = (args.getSerializable("dueDate") as? DateTime)
            ?: (value as? CanvasSwimlane.Info.WrappedString)?.value?.let { DateTime.parse(it) }

        SyncManager.getInstance().upload(
            CreateCard.create(board.project.id, board.id, column.columnId, title, assigneeId, labelId, activityId,
                startDate?.toString(), dueDate?.toString(), template)
        )
        requireActivity().finish()
    }

    companion object {
        fun newInstance(board: Board?, column: BoardColumn?, swimlaneInfo: CanvasSwimlane.Info?, startDate: DateTime?, dueDate: DateTime?, autoSelectBoard: Boolean): CreateCardFragment {
            return CreateCardFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("board", board)
                    putParcelable("column", column)
                    putParcelable("swimlaneInfo", swimlaneInfo)
                    putSerializable("startDate", startDate)
                    putSerializable("dueDate", dueDate)
                    putBoolean("autoSelectBoard", autoSelectBoard)
                }
            }
        }

        fun newTeamInstance(autoSelectBoard: Boolean, teamId: Long): CreateCardFragment {
            return CreateCardFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("autoSelectBoard", autoSelectBoard)
                    putLong("teamId", teamId)
                }
            }
        }
    }
}
