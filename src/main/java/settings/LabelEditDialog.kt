package settings

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.R
import com.telrirex.octopi.data.BoardLabel
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.board.UpdateLabelName

/** Renames a board label; a blank name is refused. */
class LabelEditDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val boardId = requireArguments().getLong("boardId")
        val label = requireArguments().getParcelable<BoardLabel>("label")!!
        val nameEdit = EditText(requireContext()).apply {
            setSingleLine()
            setText(label.name)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.edit)
            .setView(nameEdit)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.save) { _, _ ->
                val name = nameEdit.text.toString().trim()
                if (name.isEmpty()) {
                    Toast.makeText(requireContext(), R.string.label_name_missing, Toast.LENGTH_SHORT).show()
                } else if (name != label.name) {
                    SyncManager.getInstance().upload(UpdateLabelName(boardId, label.labelId, label.name, name))
                }
            }
            .create()
    }

    fun show(manager: FragmentManager) {
        show(manager, "LabelEditDialog")
    }

    companion object {
        @JvmStatic
        fun newInstance(boardId: Long, label: BoardLabel): LabelEditDialog {
            return LabelEditDialog().apply {
                arguments = Bundle().apply {
                    putLong("boardId", boardId)
                    putParcelable("label", label)
                }
            }
        }
    }
}
