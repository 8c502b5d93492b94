package settings

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.R
import com.telrirex.octopi.data.BoardColumn
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.board.UpdateBoardColumn

/** Renames a board column and sets its WIP limit; a blank name is refused. */
class ColumnEditDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val boardId = requireArguments().getLong("boardId")
        val column = requireArguments().getParcelable<BoardColumn>("column")!!
        val nameEdit = EditText(requireContext()).apply {
            setSingleLine()
            setText(column.name)
        }
        val wipLimitEdit = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(column.wipLimit?.toString() ?: "")
        }
        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(nameEdit)
            addView(wipLimitEdit)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.edit)
            .setView(content)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.save) { _, _ ->
                val name = nameEdit.text.toString().trim()
                if (name.isNotEmpty()) {
                    val wipLimit = wipLimitEdit.text.toString().toIntOrNull()
                    SyncManager.getInstance().upload(UpdateBoardColumn(boardId, column.columnId, name, wipLimit))
                }
            }
            .create()
    }

    fun show(manager: FragmentManager) {
        show(manager, "ColumnEditDialog")
    }

    companion object {
        @JvmStatic
        fun newInstance(boardId: Long, column: BoardColumn): ColumnEditDialog {
            return ColumnEditDialog().apply {
                arguments = Bundle().apply {
                    putLong("boardId", boardId)
                    putParcelable("column", column)
                }
            }
        }
    }
}
