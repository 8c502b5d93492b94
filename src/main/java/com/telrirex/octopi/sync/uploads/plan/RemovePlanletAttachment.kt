/*
 * Queues the upload that detaches one attachment from a planlet on the server. `create` fills
 * `RemoveAttachment.Params` with the attachment id, the planlet id as a string, and the project
 * id. `onUpload` reads them back to build an `ApiPlanletAttachment` remove request and passes the
 * callback through to the API client.
 */
package com.telrirex.octopi.sync.uploads.plan

import app.api.ApiCallback

import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.sync.api_models.ApiPlanletAttachment
import com.telrirex.octopi.sync.uploads.attachments.RemoveAttachment

import analytics.AnalyticsEvent
import analytics.AnalyticsEventType
import com.google.gson.JsonObject

class RemovePlanletAttachment : RemoveAttachment<List<JsonObject>>() {

    override fun onUpload(callback: ApiCallback<List<JsonObject>>) {
        // `objectId` carries the attachment id and `artifactId` the planlet id. Both come from the
        // `Long` values given to `create`, so `toLong` round-trips.
        val body = ApiPlanletAttachment.remove(params.projectId, params.artifactId.toLong(), params.objectId.toLong())
        PPApplication.getApiClient().updatePlanletAttachments(params.artifactId.toLong(), body, callback)

        // As with adding, the event is sent when the request is issued, not when it succeeds.
        AnalyticsEvent.PLANLET_UPDATED.withType(AnalyticsEventType.PLANLET_ATTACHMENT_REMOVED).send()
    }

    companion object {
        fun create(projectId: Long, planletId: Long, attachmentId: Long): RemovePlanletAttachment {
            val upload = RemovePlanletAttachment()
            upload.params = RemoveAttachment.Params(attachmentId, planletId.toString(), projectId)
            return upload
        }
    }
}
