package documents

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Document

/**
 * Lists the versions of a document that are stored locally (DocumentDetailSync fetches them), newest
 * first: number, author and date of each.
 */
class DocumentFolderDialog : DialogFragment() {

    companion object {
        const val TAG = "DocumentFolderDialog"

        fun newInstance(document: Document): DocumentFolderDialog {
            return DocumentFolderDialog().apply {
                arguments = Bundle().apply { putParcelable("document", document) }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val document = requireArguments().getParcelable<Document>("document")!!
        val versions = AppDatabase.get().documentVersionDao().getList(document.id)
            .sortedByDescending { it.timeStamp.millis }
        val items = versions.map {
            "${it.versionNumber}  ·  ${it.creator.userName}  ·  ${it.timeStamp.toString("yyyy-MM-dd HH:mm")}"
        }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.document_versions) + ": " + document.name)
            .setItems(items, null)
            .setPositiveButton(R.string.close, null)
            .create()
    }
}
