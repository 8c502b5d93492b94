package folder

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.documents.UploadDocument
import com.telrirex.octopi.ui.documents.ProgressDialogFragment
import dialogs.ProgressDialogHolder

/**
 * Uploads a picked file (UploadDocument) into a folder of the documents ([newVersion] false) or
 * onto a document ([newVersion] true), showing a progress dialog until the upload ends.
 */
class UploadFileDialog : ProgressDialogFragment() {

    companion object {
        fun newInstance(projectId: Long, containerId: Long, uri: Uri, newVersion: Boolean): UploadFileDialog {
            return UploadFileDialog().apply {
                arguments = Bundle().apply {
                    putLong("projectId", projectId)
                    putLong("containerId", containerId)
                    putParcelable("uri", uri)
                    putBoolean("newVersion", newVersion)
                }
            }
        }
    }

    fun show(fragmentManager: FragmentManager) {
        fragmentManager.beginTransaction().add(this, "UploadFileDialog").commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog keeps the upload that is already running.
        if (savedInstanceState == null) {
            val args = requireArguments()
            val upload = UploadDocument(args.getLong("projectId"), args.getLong("containerId"), args.getParcelable("uri")!!)
            upload.setSyncListener(object : SyncListener.SyncListener2() {
                override fun onUploadDone(syncUpload: SyncUpload) {
                    dismiss()
                }
            })
            SyncManager.getInstance().addUpload(upload)
        }
    }

    override fun loadData() {
        val activity = activity ?: return
        progressDialog?.dismiss()
        progressDialog = ProgressDialogHolder(activity).apply {
            setCancelable(false)
            setTitle(PPApplication.getApp().getString(R.string.uploading))
            setMessage(PPApplication.getApp().getString(R.string.please_wait))
            show()
        }
    }
}
