/*
 * Queues the upload that attaches a picked file to a card. The local attachment count goes up by
 * one in onPrepare and back down in onRevert. onUpload sends the attachment id to the card update
 * endpoint. Build instances through create, which gives the attachment the upload's temporary
 * object id before the params are built, so the id sent matches the one stored with the params.
 */
package com.telrirex.octopi.sync.uploads.cards

import analytics.AnalyticsEvent
import analytics.EventType
import app.api.ApiCallback
import app.api.ApiError2
import utils.ResourceUtils
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Attachment
import com.telrirex.octopi.data.CardDao
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.uploads.attachments.AddAttachment
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment
import org.json.JSONObject

class AddCardAttachment: AddAttachment<ApiCard>() {
    private val cardDao: CardDao = AppDatabase.get().cardDao()

    override fun getCustomErrorMessage(error: ApiError2): String? {
        // A not-found error gets the card-deleted message; any other error returns null and gets
        // no custom message.
        if (error.isNotFound) return ResourceUtils.getString(R.string.card_deleted)
        return null
    }

    override fun onPrepare() {
        super.onPrepare()
        // Paired with the -1 in onRevert, so a reverted upload leaves the count as it was.
        cardDao.updateAttachmentCount(params.artifactId.toLong(), 1)
    }

    override fun onRevert() {
        super.onRevert()
        cardDao.updateAttachmentCount(params.artifactId.toLong(), -1)
    }

    override fun onUpload(params: Params, callback: ApiCallback<ApiCard>) {
        val jsonBody = JSONObject()
        // Produces a body such as {"add_attachment": <attachment id>}.
        jsonBody.put("add_attachment", params.attachment.id)

        PPApplication.getApiClient().updateCard(params.artifactId.toLong(), jsonBody.toString(), callback)
        // Tracked as soon as the request is issued, before the callback reports success or
        // failure.
        AnalyticsEvent.CARD_UPDATED.withType(EventType.CARD_ATTACHMENT_ADDED).track()
    }

    companion object {
        fun create(projectId: Long, cardId: Long, attachment: PickAttachment): AddCardAttachment {
            val upload = AddCardAttachment()
            attachment.id = upload.tempObjectId

            upload.params = Params(cardId.toString(), projectId, Attachment.ArtifactType.CARD, attachment)
            return upload
        }
    }
}
