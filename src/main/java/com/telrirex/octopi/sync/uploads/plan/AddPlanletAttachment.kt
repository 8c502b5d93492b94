/*
 * Queues the upload that links a picked attachment to a planlet on the server. The companion
 * `create` builds the upload. It gives the attachment the upload's temporary id and packs the
 * planlet id (as a string), project id, `PLANLET` artifact type and attachment into
 * `AddAttachment.Params`. Later, `onUpload` turns those params into an `ApiPlanletAttachment` add
 * request for the planlet. It hands the caller's callback to the API client.
 */
package com.telrirex.octopi.sync.uploads.plan

import app.api.ApiCallback

import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.Attachment
import com.telrirex.octopi.sync.api_models.ApiPlanletAttachment
import com.telrirex.octopi.sync.uploads.attachments.AddAttachment
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment

import analytics.AnalyticsEvent
import analytics.AnalyticsEventType
import com.google.gson.JsonObject

class AddPlanletAttachment : AddAttachment<List<JsonObject>>() {

    override fun onUpload(params: Params, callback: ApiCallback<List<JsonObject>>) {
        // `artifactId` is held as a string in `Params`, so it is parsed back to `Long` here;
        // `create` always stores it from a `Long`, so the parse round-trips.
        val apiAttachment = ApiPlanletAttachment.add(params.projectId, params.artifactId.toLong(), params.attachment.id)
        PPApplication.getApiClient().updatePlanletAttachments(params.artifactId.toLong(), apiAttachment, callback)

        // The analytics event is sent as soon as the request is issued, outside the callback, so
        // it does not wait for the server's answer.
        AnalyticsEvent.PLANLET_UPDATED.withType(AnalyticsEventType.PLANLET_ATTACHMENT_ADDED).send()
    }

    companion object {
        fun create(projectId: Long, planletId: Long, attachment: PickAttachment): AddPlanletAttachment {
            val upload = AddPlanletAttachment()

            // The picked attachment takes the upload's temporary id until the server assigns one
            attachment.id = upload.tempObjectId
            upload.params = AddAttachment.Params(planletId.toString(), projectId, Attachment.ArtifactType.PLANLET, attachment)

            return upload
        }
    }
}
