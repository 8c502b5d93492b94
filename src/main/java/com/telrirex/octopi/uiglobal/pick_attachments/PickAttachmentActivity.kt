/*
 * Runs one attachment pick and returns it to its caller. It either goes straight to the camera
 * when the camera extra is set, or shows AddAttachmentDialog and then starts the chosen source for
 * a result. onActivityResult turns the source's reply into a PickAttachment under
 * "pickedAttachment" with RESULT_OK, or sets RESULT_CANCELED, and finishes in every branch.
 * attachmentType and currentPhotoFile link the launch to the result and are saved across
 * recreation, since the activity can be destroyed while the camera or picker is in front.
 */
package com.telrirex.octopi.uiglobal.pick_attachments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.details.BaseActivity
import app.support.BitmapUtils
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.ui.documents.PickDocumentActivity
import com.telrirex.octopi.utils.DocumentUtils
import java.io.File

class PickAttachmentActivity: BaseActivity(), AddAttachmentDialog.AddAttachmentFromDialogCallback {

    /**
     * Target file handed to the camera through EXTRA_OUTPUT; it is read back for request code 2.
     */
    private var currentPhotoFile: File? = null
    /**
     * Set before any source is launched; if it is still null when a result arrives, the result is
     * cancelled.
     */
    private var attachmentType: PickAttachment.Type? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the dialog is restored by the fragment manager, so only the chosen type and
        // the pending photo file are reloaded here.
        if(savedInstanceState == null) {
            if(intent.getBooleanExtra("camera", false)) {
                attachmentType = PickAttachment.Type.CAMERA
                requestCameraPermission()
            } else {
                AddAttachmentDialog.newInstance(intent.getParcelableExtra("project")).showIn(supportFragmentManager)
            }
        } else {
            if(savedInstanceState.getString("attachmentType") != null) {
                // The type was saved by name, so valueOf restores the same constant.
                attachmentType = PickAttachment.Type.valueOf(savedInstanceState.getString("attachmentType")!!)
            }
            savedInstanceState.getString("currentPhotoFile")?.let { currentPhotoFile = File(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if(attachmentType != null)
            outState.putString("attachmentType", attachmentType!!.name)
        currentPhotoFile?.let { outState.putString("currentPhotoFile", it.absolutePath) }
    }

    /**
     * Reached from the dialog's cancel paths, including its confirm button.
     */
    override fun onCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    // Called when the camera permission was denied
    fun cancelAndFinish() {
        finish()
    }

    // Called once the camera permission is granted
    fun launchCamera() {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // When createImageFile returns null, no camera intent is started.
            currentPhotoFile = BitmapUtils.createImageFile()
            if (currentPhotoFile != null) {
                // The authority must match the FileProvider authority that the app declares for
                // this package.
                val photoUri = FileProvider.getUriForFile(
                    PPApplication.getApp(),
                    PPApplication.getApp().packageName + ".file_provider",
                    currentPhotoFile!!
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                // Request code 2 selects the camera branch in onActivityResult.
                startActivityForResult(intent, 2)
            }
        } catch (e: ActivityNotFoundException) {
            // No camera app available; nothing to launch
        }
    }

    /**
     * Request codes: 1 files, 2 camera, 4 to 7 and REQUEST_TELRIREX for browser activities; 3
     * is accepted on result as well.
     */
    override fun onAttachmentTypeSelected(type: PickAttachment.Type) {
        // Stored because BOX and DROPBOX share request code 4, so the request code alone cannot
        // tell them apart.
        attachmentType = type
        when(type) {
            PickAttachment.Type.CAMERA -> requestCameraPermission()
            PickAttachment.Type.FILES -> {
                // Open-document accepts any MIME type; the read grant is made persistable when the
                // result comes back.
                val i = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    this.type = "*/*"
                }
                startActivityForResult(i, 1)
            }
            PickAttachment.Type.BOX -> startActivityForResult(BrowseFilesActivity.createIntent(PickAttachment.Type.BOX), 4)
            PickAttachment.Type.DROPBOX -> startActivityForResult(BrowseFilesActivity.createIntent(PickAttachment.Type.DROPBOX), 4)
            PickAttachment.Type.GOOGLE -> startActivityForResult(BrowseFilesActivity.createIntent(PickAttachment.Type.GOOGLE), 5)
            PickAttachment.Type.ONEDRIVE -> startActivityForResult(BrowseFilesActivity.createIntent(PickAttachment.Type.ONEDRIVE), 6)
            PickAttachment.Type.SHAREPOINT -> startActivityForResult(BrowseFilesActivity.createIntent(PickAttachment.Type.SHAREPOINT), 7)
            PickAttachment.Type.TELRIREX -> {
                // Precondition: the launching intent carries a project, as createIntent(project)
                // provides.
                val project = intent.getParcelableExtra<Project>("project")!!
                startActivityForResult(PickDocumentActivity.createIntent(project), REQUEST_TELRIREX)
            }
        }
    }

    companion object {
        /**
         * 8 keeps the Telrirex result apart from codes 1 to 7 in onActivityResult.
         */
        private const val REQUEST_TELRIREX = 8

        @JvmStatic
        fun createCameraIntent() = Intent(PPApplication.getApp(), PickAttachmentActivity::class.java).apply {
            putExtra("camera", true)
        }

        /**
         * JvmOverloads also gives Java callers a no-argument form that stores a null project.
         */
        @JvmStatic @JvmOverloads
        fun createIntent(project: Project? = null) = Intent(PPApplication.getApp(), PickAttachmentActivity::class.java).apply {
            putExtra("project", project)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Lets the request-code-0 answer reach the camera permission handler.
        handleCameraPermissionResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Without a stored type there is nothing to build, so the pick is cancelled; setResult
        // returns Unit, which the early return uses.
        val attachmentType = attachmentType ?: return setResult(Activity.RESULT_CANCELED).also {
            finish()
        }
        // Any non-OK result, such as backing out of a picker, cancels the whole pick.
        if(resultCode != Activity.RESULT_OK) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        val attachment = when(requestCode) {
            // Takes a persistable read grant so the URI stays readable after this activity
            // finishes.
            1 -> data?.data?.also { uri ->
                PPApplication.getApp().contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }?.let {
                PickAttachment(
                    name = DocumentUtils.queryDisplayName(it),
                    iconResId = DocumentUtils.getIconForUri(it),
                    type = attachmentType,
                    url = it.toString(),
                )
            }
            2 -> currentPhotoFile?.let { file ->
                val uri = Uri.fromFile(file)
                PickAttachment(
                    name = file.name,
                    iconResId = DocumentUtils.getIconForUri(uri),
                    type = attachmentType,
                    url = uri.toString(),
                ).also {
                    // Cleared so that a later result cannot reuse the same photo file.
                    currentPhotoFile = null
                }
            }
            // Browser activities already return a finished PickAttachment under the same key,
            // which is forwarded unchanged.
            3, 4, 5, 6, 7, REQUEST_TELRIREX -> data?.getParcelableExtra<Parcelable>("pickedAttachment")
            else -> null
        }
        // A missing URI, photo file or extra leaves attachment null, and the caller then sees a
        // cancel.
        if (attachment != null) {
            val resultIntent = Intent().putExtra("pickedAttachment", attachment)
            // Passes read access to the caller for content URIs carried in the result.
            resultIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setResult(Activity.RESULT_OK, resultIntent)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

}
