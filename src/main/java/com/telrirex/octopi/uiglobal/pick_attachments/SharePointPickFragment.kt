/*
 * Lets the user walk SharePoint through Microsoft Graph in three levels, first sites, then a
 * site's drives, then folders inside a drive, and attach a file as an organization view link.
 * fetchFolderFiles chooses the Graph call by the type of the opened item: null lists sites, a SITE
 * lists its drives, a DRIVE lists its root and a FOLDER lists its children. The driveId field is
 * the state shared between levels, because opening a DRIVE stores its id and later FOLDER listings
 * and createSharedLink address items inside that drive, so a drive must be opened before its
 * folders or files are used. Listings go to setItems and failures to onCancel.
 */
package com.telrirex.octopi.uiglobal.pick_attachments

import android.widget.Toast
import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import com.google.gson.JsonObject
import com.telrirex.octopi.R
import com.telrirex.octopi.uiglobal.pick_attachments.msgraph.ApiCreateLinkResponse
import com.telrirex.octopi.uiglobal.pick_attachments.msgraph.ApiDrive
import com.telrirex.octopi.uiglobal.pick_attachments.msgraph.ApiDriveItem
import com.telrirex.octopi.uiglobal.pick_attachments.msgraph.ApiDriveItems
import com.telrirex.octopi.uiglobal.pick_attachments.msgraph.ApiDrives
import com.telrirex.octopi.uiglobal.pick_attachments.msgraph.ApiSharepointSite
import com.telrirex.octopi.uiglobal.pick_attachments.msgraph.ApiSharepointSites
import com.telrirex.octopi.uiglobal.pick_attachments.msgraph.CallbackAdapter
import com.telrirex.octopi.uiglobal.pick_attachments.msgraph.MSGraphBrowseFilesFragment
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class SharePointPickFragment : MSGraphBrowseFilesFragment() {

    companion object {
        fun newInstance(): SharePointPickFragment {
            return SharePointPickFragment()
        }
    }

    /**
     * Id of the drive most recently opened; it is set only in the DRIVE branch of fetchFolderFiles
     * and read by FOLDER listings and createSharedLink.
     */
    private var driveId: String = ""

    override fun createSharedLink(item: BrowseFilesAdapter.BrowseFileItem) {
        // This is the same body as the OneDrive picker, a view-only link limited to the
        // organization.
        val json = JsonObject().apply {
            addProperty("type", "view")
            addProperty("scope", "organization")
        }.toString()

        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
        // The item is looked up inside the stored driveId, so the file must come from the drive
        // that was opened last.
        apiService.createLink(driveId, item.id, requestBody)
            .enqueue(CallbackAdapter(object : ApiCallback<ApiCreateLinkResponse> {
                override fun failed(error: ApiError2) {
                    // Network failures get a connectivity message and all other failures a generic
                    // sharing message; both paths then cancel.
                    if (error.isNetworkError()) {
                        Toast.makeText(
                            context,
                            R.string.Check_network,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            context,
                            R.string.Sharing_Failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    onCancel()
                }

                override fun success(result: ApiResponse<ApiCreateLinkResponse>) {
                    // The OneDrive icon is reused, but the attachment is typed SHAREPOINT.
                    val attachment = PickAttachment(
                        item.name,
                        R.drawable.ic_attach_one_drive,
                        PickAttachment.Type.SHAREPOINT,
                        result.data.link.webUrl
                    )
                    onFilePicked(attachment)
                }
            }))
    }

    override fun fetchFolderFiles(folder: BrowseFilesAdapter.BrowseFileItem?) {
        // At the first level, with no item opened, each returned site becomes a SITE entry with no
        // MIME type and a time of 0, and null is passed to setItems as the current folder.
        if (folder == null) {
            //We show available sites
            apiService.getSites()
                .enqueue(CallbackAdapter(object : ApiCallback<ApiSharepointSites> {
                    override fun failed(error: ApiError2) {
                        onCancel()
                    }

                    override fun success(result: ApiResponse<ApiSharepointSites>) {
                        val items: MutableList<BrowseFilesAdapter.BrowseFileItem> =
                            result.data.value
                                .map { site: ApiSharepointSite ->
                                    BrowseFilesAdapter.BrowseFileItem.create(
                                        BrowseFilesAdapter.ItemType.SITE,
                                        site.id, site.name, null, 0L
                                    )
                                }.toMutableList()
                        setItems(items, folder)
                    }
                }))
        } else {
            when (folder.type) {
                // At the second level, each drive of the opened site becomes a DRIVE entry, which
                // the next call handles through the DRIVE branch.
                BrowseFilesAdapter.ItemType.SITE -> {
                    //If item is a Site, we show its drives
                    apiService.getDrives(folder.id)
                        .enqueue(CallbackAdapter(object : ApiCallback<ApiDrives> {
                            override fun failed(error: ApiError2) {
                                onCancel()
                            }

                            override fun success(result: ApiResponse<ApiDrives>) {
                                val items: MutableList<BrowseFilesAdapter.BrowseFileItem> =
                                    result.data.value
                                        .map { drive: ApiDrive ->
                                            BrowseFilesAdapter.BrowseFileItem.create(
                                                BrowseFilesAdapter.ItemType.DRIVE,
                                                drive.id, drive.name, null, 0L
                                            )
                                        }.toMutableList()
                                setItems(items, folder)
                            }
                        }))
                }
                BrowseFilesAdapter.ItemType.DRIVE -> {
                    //If item is a drive we remember it and show its root children
                    driveId = folder.id
                    // Root children are fetched by drive id; entries with a folder facet become
                    // FOLDER items and everything else becomes FILE.
                    apiService.getDriveRootChildren(folder.id)
                        .enqueue(CallbackAdapter(object : ApiCallback<ApiDriveItems> {
                            override fun failed(error: ApiError2) {
                                onCancel()
                            }

                            override fun success(result: ApiResponse<ApiDriveItems>) {
                                val items: MutableList<BrowseFilesAdapter.BrowseFileItem> =
                                    result.data.value
                                        .map { driveItem: ApiDriveItem ->
                                            BrowseFilesAdapter.BrowseFileItem.create(
                                                if (driveItem.folder != null) BrowseFilesAdapter.ItemType.FOLDER else BrowseFilesAdapter.ItemType.FILE,
                                                driveItem.id,
                                                driveItem.name,
                                                null,
                                                0L
                                            )
                                        }.toMutableList()
                                setItems(items, folder)
                            }
                        }))
                }

                // A FOLDER item carries only its own id, so deeper levels reuse driveId; for
                // example, opening drive D and then folder F requests the children of F within D.
                BrowseFilesAdapter.ItemType.FOLDER -> {
                    //If item is a folder we show all of its items
                    apiService.getDriveItemChildren(
                        driveId,
                        folder.id
                    )
                        .enqueue(CallbackAdapter(object : ApiCallback<ApiDriveItems> {
                            override fun failed(error: ApiError2) {
                                onCancel()
                            }

                            override fun success(result: ApiResponse<ApiDriveItems>) {
                                val items: MutableList<BrowseFilesAdapter.BrowseFileItem> =
                                    result.data.value
                                        .map { driveItem: ApiDriveItem ->
                                            BrowseFilesAdapter.BrowseFileItem.create(
                                                if (driveItem.folder != null) BrowseFilesAdapter.ItemType.FOLDER else BrowseFilesAdapter.ItemType.FILE,
                                                driveItem.id,
                                                driveItem.name,
                                                null,
                                                0L
                                            )
                                        }.toMutableList()
                                setItems(items, folder)
                            }
                        }))
                }
                else -> {
                    // Any other item type ends the pick.
                    onCancel()
                }
            }
        }
    }

    /**
     * The Graph permission this picker asks for, read access to SharePoint sites.
     */
    override fun getScope(): Array<String> {
        return arrayOf("https://graph.microsoft.com/Sites.Read.All")
    }
}
