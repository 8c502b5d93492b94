/*
 * Lets the user pick a Google Drive file and turns it into an attachment that carries a view link
 * anyone can open. authenticate launches Google sign-in with the read-only Drive scope, and
 * onActivityResult hands the result to handleSignInResult, which builds driveService and opens the
 * root folder, so sign-in must finish before any listing or sharing call. fetchFolderFiles lists a
 * folder through listFiles, maps the files to browser items and passes them to setItems, while
 * createSharedLink fetches the chosen file's metadata and makeShareable grants public read access
 * before reporting it through onFilePicked. Every Drive request runs on one background thread, and
 * each failure path ends in onCancel or a consent prompt.
 */
package com.telrirex.octopi.uiglobal.pick_attachments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.support.Logger
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import com.google.api.services.drive.model.Permission
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class GoogleDrivePickFragment : BrowseFolderFragment() {
    /**
     * Assigned only in handleSignInResult after a successful sign-in; reading it earlier throws,
     * so listing and sharing depend on sign-in having completed first.
     */
    private lateinit var driveService: Drive
    /**
     * A single worker thread, so Drive requests queued through Tasks.call run one after another
     * rather than in parallel.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()

    companion object {
        private val TAG: String = GoogleDrivePickFragment::class.java.simpleName

        fun newInstance(): GoogleDrivePickFragment {
            return GoogleDrivePickFragment()
        }
    }

    override fun authenticate(context: Context?) {
        // Asks for the account email plus the read-only Drive scope; the same scope is given to
        // the credential later in handleSignInResult.
        val signInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(Scope(DriveScopes.DRIVE_READONLY))
                .build()
        val client = GoogleSignIn.getClient(requireActivity(), signInOptions)

        // The result of the sign-in Intent is handled in onActivityResult.
        startActivityForResult(client.signInIntent, 1)
    }

    override fun createSharedLink(item: BrowseFilesAdapter.BrowseFileItem) {
        // Only id, name and webViewLink are requested, which is what makeShareable needs; the
        // fetch runs on the executor while the listeners run back on the main thread.
        val fileTask: Task<File> = Tasks.call(executor) {
            driveService
                .files()[item.id]
                .setFields("id, name, webViewLink")
                .execute()
        }
        fileTask.addOnSuccessListener { file: File ->
            makeShareable(
                file
            )
        }.addOnFailureListener {
            Toast.makeText(context, R.string.Sharing_Failed, Toast.LENGTH_SHORT).show()
            onCancel()
        }
    }

    override fun fetchFolderFiles(folder: BrowseFilesAdapter.BrowseFileItem?) {
        // A null folder means the top level, which Drive addresses by the alias "root".
        val folderId: String = if (folder != null) folder.id else "root"
        val getFilesTask = listFiles(folderId)
        getFilesTask.addOnSuccessListener { fileList: FileList ->
            val items = ArrayList<BrowseFilesAdapter.BrowseFileItem>()
            for (file in fileList.files) {
                // Drive marks folders with the special folder MIME type, so every other type
                // becomes a FILE item; modifiedTime.value is the time in milliseconds since the
                // epoch.
                items.add(
                    BrowseFilesAdapter.BrowseFileItem.create(
                        if (file.mimeType == "application/vnd.google-apps.folder") BrowseFilesAdapter.ItemType.FOLDER else BrowseFilesAdapter.ItemType.FILE,
                        file.id,
                        file.name,
                        file.mimeType,
                        file.modifiedTime.value
                    )
                )
            }
            // The order comes entirely from BrowseFileItem.compareTo.
            items.sortWith { o: BrowseFilesAdapter.BrowseFileItem, o1: BrowseFilesAdapter.BrowseFileItem ->
                o.compareTo(
                    o1
                )
            }
            setItems(
                items,
                folder
            )
        }.addOnFailureListener { e: Exception ->
            val errorMessage = e.message
            if (errorMessage != null) {
                Logger.logWithTag(TAG, errorMessage)
            }
            // A recoverable auth error carries an Intent that asks the user for consent; its
            // result returns as request code 2.
            if (e is UserRecoverableAuthIOException) {
                startActivityForResult(e.intent, 2)
            } else {
                onCancel()
            }
        }
    }

    /**
     * Follows nextPageToken until a response has none, collecting every page; for example, a first
     * response carrying a token and a second without one costs two requests and yields both pages'
     * files. The query keeps only direct children of parent that are not in the trash.
     */
    private fun listFiles(parent: String): Task<FileList> {
        return Tasks.call(executor) {
            val allFiles = ArrayList<File>()
            var pageToken: String? = null
            do {
                val page = driveService.files().list()
                    .setQ("'$parent' in parents and trashed = false")
                    .setFields("nextPageToken, files(id, name, mimeType, modifiedTime, parents, webViewLink)")
                    .setSpaces("drive")
                    .setPageToken(pageToken)
                    .execute()
                allFiles.addAll(page.files)
                pageToken = page.nextPageToken
            } while (pageToken != null)
            // The combined files are wrapped in a fresh FileList, so callers see a single list
            // with no next token.
            FileList().setFiles(allFiles)
        }
    }

    private fun makeShareable(file: File) {
        val permissionTask = Tasks.call(executor) {
            // Type "anyone" with role "reader" lets anyone holding the link view the file; only
            // the new permission's id is asked back.
            val permission: Permission = Permission()
                .setType("anyone")
                .setRole("reader")
            driveService.permissions().create(file.id, permission)
                .setFields("id")
                .execute()
        }
        permissionTask.addOnSuccessListener { permission: Permission ->
            val name = file.name
            // The link comes from the metadata fetched in createSharedLink, not from the
            // permission response.
            val webViewLink = file.webViewLink
            val attachment = PickAttachment(
                name, R.drawable.ic_attach_google_drive,
                PickAttachment.Type.GOOGLE, webViewLink
            )
            onFilePicked(attachment)
        }.addOnFailureListener { e: Exception ->
            Logger.logDefault(e.message)
            Toast.makeText(context, R.string.Sharing_Failed, Toast.LENGTH_SHORT).show()
            onCancel()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed result under either request code ends the pick.
        if (resultCode != Activity.RESULT_OK) {
            onCancel()
            return
        }
        // Codes 1 and 2 must match the ones passed to startActivityForResult in authenticate and
        // fetchFolderFiles; any other code is ignored.
        when (requestCode) {
            1 -> {
                if (data != null) handleSignInResult(data)
            }

            // Once consent is granted, the root listing is retried with the same credential.
            2 -> openFolder(null)
        }
    }

    private fun handleSignInResult(result: Intent) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(result)
        task.addOnSuccessListener { googleAccount: GoogleSignInAccount ->
            val credential = GoogleAccountCredential.usingOAuth2(
                context, listOf(DriveScopes.DRIVE_READONLY)
            )
            // The credential is bound to the signed-in account and the read-only Drive scope;
            // building the service here meets driveService's precondition before the root folder
            // is opened.
            credential.selectedAccount = googleAccount.account
            driveService = Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                GsonFactory(),
                credential
            )
                .setApplicationName(PPApplication.getApp().getString(R.string.app_name))
                .build()
            openFolder(null)
        }.addOnFailureListener { e: Exception ->
            val errorMessage = e.message
            Logger.logWithTag(TAG, errorMessage)
            // A failure whose message is exactly the string checked here restarts sign-in; every
            // other failure cancels the pick.
            if (e.message == "8: ") {
                authenticate(context)
            } else {
                onCancel()
            }
        }
    }
}
