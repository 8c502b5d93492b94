/*
 * Fetches a document's current record from the API, then opens it. External documents open in a
 * browser, and downloaded files without a policy open at once. All others are downloaded with a
 * progress dialog and opened on success. onCreate reads the DocumentObject from the arguments and
 * starts the API request; success leads to openDocument and failure dismisses. loadData builds the
 * progress dialog that the download's progress and completion handlers use, and builds none for
 * external documents.
 */
package com.telrirex.octopi.ui.documents

import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.sync.fetch.DocumentFileDownload
import dialogs.ProgressDialogHolder
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Document
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiDocument
import com.telrirex.octopi.utils.DocumentUtils
import com.telrirex.octopi.utils.DocumentUtils.DocumentObject
import com.telrirex.octopi.utils.DocumentUtils.DocumentSource
import util.NullSafe

class DownloadAndOpenFileDialog : ProgressDialogFragment() {

    /**
     * Set in onCreate from the "Document" argument that newInstance writes.
     */
    private lateinit var document: DocumentObject

    fun show(fragmentManager: FragmentManager) {
        // Added by tag without a container view.
        fragmentManager.beginTransaction().add(this, "DownloadAndOpenFileDialog").commit()
    }

    override fun loadData() {
        // Without an activity there is no host for the progress dialog, so nothing is shown.
        if (activity == null) return
        if (!isExternalDocument(document)) {
            // display dialog with a progress bar for internal files
            progressDialog?.dismiss()
            progressDialog = ProgressDialogHolder(activity).apply {
                setTitle(PPApplication.getApp().getString(R.string.document_file_progress_title))
                setMessage(document.name)
                setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                max = document.size.toInt()
                progress = 0
                show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion makes a dialog created without the "Document" argument throw
        // here.
        document = requireArguments().getParcelable<DocumentObject>("Document")!!

        PPApplication.getApiClient().getDocument(
            document.documentId,
            object : ApiCallback<ApiDocument> {
                override fun success(result: ApiResponse<ApiDocument>) {
                    activity?.let {
                        NullSafe.resolve(
                            it,
                            { hostActivity -> openDocument(hostActivity, Document.create(result.data)) },
                            { dismiss() })
                    }
                }

                override fun failed(error: ApiError2) {
                    dismiss()
                }
            })
    }

    private fun isExternalDocument(document: DocumentObject?): Boolean {
        val source = DocumentSource.fromKey(document!!.mimeType)
        // Example: a mimeType of "url" in any letter case counts as external; otherwise only the
        // TELRIREX and UPLOADED sources count as internal.
        return DocumentSource.URL.name.equals(document.mimeType, ignoreCase = true) ||
                source != DocumentSource.TELRIREX && source != DocumentSource.UPLOADED
    }

    private fun openDocument(activity: Activity, document: Document) {
        if (isExternalDocument(document)) {
            // open url in browser
            try {
                DocumentUtils.openInChrome(activity, document)
            } catch (ignored: ActivityNotFoundException) {
            }
            dismiss()
            return
        }

        // A policy forces a fresh download even when a local copy exists.
        if (DocumentUtils.isDownloaded(document) && !document.hasPolicy()) {
            // display file if it is already downloaded
            DocumentUtils.openDocument(activity, document)
            dismiss()
            return
        }

        // download file remotely and display it if download is successful
        val sync = DocumentFileDownload(document, object : DocumentFileDownload.ProgressListener {
            override fun onProgress(bytesWritten: Int, totalSize: Int) {
                // The counts go into fields shared with the base class before updateProgress is
                // called.
                this@DownloadAndOpenFileDialog.bytesWritten = bytesWritten
                this@DownloadAndOpenFileDialog.totalSize = totalSize
                updateProgress()
            }
        })
        sync.setSyncListener(object : SyncListener.SyncListener2() {
            override fun onFetchDone(syncFetch: SyncFetch) {
                if (syncFetch.isSuccess) {
                    // The file opens only while the progress dialog is still showing, so a dialog
                    // closed during the download opens nothing; the object opened is the argument
                    // document, not the fetched one.
                    if (progressDialog != null && progressDialog!!.isShowing) {
                        DocumentUtils.openDocument(activity, this@DownloadAndOpenFileDialog.document)
                    }
                }
                // Dismissed after every completed fetch, whether it succeeded or not.
                dismiss()
            }
        })
        sync.setIsBackgroundSync(false)
        SyncManager.getInstance().enqueueFetch(sync)
    }

    companion object {

        @JvmStatic
        fun newInstance(document: DocumentObject): DownloadAndOpenFileDialog {
            val dialog = DownloadAndOpenFileDialog()
            val args = Bundle()
            args.putParcelable("Document", document)
            dialog.arguments = args
            return dialog
        }
    }
}
