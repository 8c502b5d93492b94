/*
 * Lets the user browse OneDrive through the Microsoft Graph service inherited from
 * MSGraphBrowseFilesFragment and attach a file as a view link. fetchFolderFiles lists the children
 * of a drive item and hands them to setItems, and createSharedLink asks Graph for a sharing link
 * on the chosen item and passes the result to onFilePicked. Both calls run asynchronously through
 * CallbackAdapter, and any failure ends the pick through onCancel.
 */
package com.telrirex.octopi.uiglobal.pick_attachments

import android.widget.Toast
import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import com.google.gson.JsonObject
import com.telrirex.octopi.R
import com.telrirex.octopi.uiglobal.pick_attachments.msgraph.ApiCreateLinkResponse
import com.telrirex.octopi.uiglobal.pick_attachments.msgraph.ApiDriveItem
import com.telrirex.octopi.uiglobal.pick_attachments.msgraph.ApiDriveItems
import com.telrirex.octopi.uiglobal.pick_attachments.msgraph.CallbackAdapter
import com.telrirex.octopi.uiglobal.pick_attachments.msgraph.MSGraphBrowseFilesFragment
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class OneDrivePickFragment : MSGraphBrowseFilesFragment() {

    companion object {
        fun newInstance(): OneDrivePickFragment {
            return OneDrivePickFragment()
        }
    }

    override fun createSharedLink(item: BrowseFilesAdapter.BrowseFileItem) {
        // The Graph createLink body requests a read-only view link limited to the user's
        // organization.
        val json = JsonObject().apply {
            addProperty("type", "view")
            addProperty("scope", "organization")
        }.toString()

        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
        apiService.createLink(item.id, requestBody)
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
                    // The attachment keeps the name shown in the browser and the webUrl of the
                    // newly created link.
                    val attachment = PickAttachment(
                        item.name, R.drawable.ic_attach_one_drive,
                        PickAttachment.Type.ONEDRIVE, result.data.link.webUrl
                    )
                    onFilePicked(attachment)
                }
            }))
    }

    override fun fetchFolderFiles(item: BrowseFilesAdapter.BrowseFileItem?) {
        // A null item lists the drive's top level through the "root" alias.
        val folderId: String = if (item != null) item.id else "root"
        apiService.getDriveItemChildren(folderId)
            .enqueue(CallbackAdapter(object : ApiCallback<ApiDriveItems> {
                override fun failed(error: ApiError2) {
                    onCancel()
                }

                override fun success(result: ApiResponse<ApiDriveItems>) {
                    // An item with a folder facet becomes a FOLDER; the MIME type and modified
                    // time are not read from the response, so null and 0 are stored and items keep
                    // the server's order.
                    val items: MutableList<BrowseFilesAdapter.BrowseFileItem> = result.data.value
                        .map { driveItem: ApiDriveItem ->
                            BrowseFilesAdapter.BrowseFileItem.create(
                                if (driveItem.folder != null) BrowseFilesAdapter.ItemType.FOLDER else BrowseFilesAdapter.ItemType.FILE,
                                driveItem.id,
                                driveItem.name,
                                null,
                                0L
                            )
                        }.toMutableList()
                    setItems(items, item)
                }

            }))
    }

    /**
     * The Graph permission this picker asks for, read access to the files the user can reach.
     */
    override fun getScope(): Array<String> {
        return arrayOf("https://graph.microsoft.com/Files.Read.All")
    }
}
