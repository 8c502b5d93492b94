/*
 * Links an already picked attachment to an issue on the server, as the issue flavour of
 * AddAttachment. create builds the upload and its Params, and onUpload sends the attachment id in
 * a JSON body to addIssueAttachments.
 */
package com.telrirex.octopi.sync.uploads.issues

import app.api.ApiCallback
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.Attachment
import com.telrirex.octopi.sync.api_models.ApiIssue
import com.telrirex.octopi.sync.uploads.attachments.AddAttachment
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class AddIssueAttachment : AddAttachment<ApiIssue>() {
    override fun onUpload(params: Params, callback: ApiCallback<ApiIssue>) {
        // The body has the form {"attachment_ids": [id]}, holding the single id taken from params.
        JsonObject().apply {
            val value = JsonArray()
            value.add(params.attachment.id)

            add("attachment_ids", value)
        }.let {
            val body = it.toString().toRequestBody("application/json".toMediaType())

            PPApplication.getApiClient().addIssueAttachments(params.artifactId.toLong(), body, callback)
        }
    }

    companion object {
        fun create(projectId: Long, issueId: Long, attachment: PickAttachment): AddIssueAttachment {
            val upload = AddIssueAttachment()
            // The picked attachment's id is replaced by the upload's tempObjectId before Params
            // are built, so onUpload sends that id.
            attachment.id = upload.tempObjectId
            upload.params = Params(issueId.toString(), projectId, Attachment.ArtifactType.ISSUE2, attachment)
            return upload
        }
    }
}
