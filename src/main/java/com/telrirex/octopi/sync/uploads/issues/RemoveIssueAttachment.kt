/*
 * Detaches one attachment from an issue on the server, as the issue flavour of RemoveAttachment.
 */
package com.telrirex.octopi.sync.uploads.issues

import app.api.ApiCallback
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.sync.api_models.ApiIssue
import com.telrirex.octopi.sync.uploads.attachments.RemoveAttachment

class RemoveIssueAttachment : RemoveAttachment<ApiIssue>() {
    override fun onUpload(callback: ApiCallback<ApiIssue>) {
        PPApplication.getApiClient().removeIssueAttachment(params.artifactId.toLong(), params.objectId.toLong(), callback)
    }

    companion object {
        fun create(projectId: Long, issueId: Long, attachmentId: Long): RemoveIssueAttachment {
            val upload = RemoveIssueAttachment()
            // The issue id is stored as a string artifactId and turned back into a number with
            // toLong in onUpload, next to objectId, the attachment id.
            upload.params = RemoveAttachment.Params(attachmentId, issueId.toString(), projectId = projectId)
            return upload
        }
    }
}
