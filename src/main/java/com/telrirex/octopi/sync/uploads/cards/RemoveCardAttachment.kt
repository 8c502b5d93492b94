/*
 * Removes an attachment from a card by extending RemoveAttachment, with the card id passed as
 * artifactId and the attachment id as objectId. onPrepare runs the parent step and then lowers the
 * card's local attachment count by one, and onRevert adds it back. onUpload sends the removal as a
 * card update.
 */
package com.telrirex.octopi.sync.uploads.cards

import analytics.AnalyticsEvent
import analytics.EventType
import app.api.ApiCallback
import app.api.ApiError2
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.uploads.attachments.RemoveAttachment
import org.json.JSONException
import org.json.JSONObject

class RemoveCardAttachment : RemoveAttachment<ApiCard>() {

    companion object {
        fun create(projectId: Long, cardId: Long, attachmentId: Long): RemoveCardAttachment {
            return RemoveCardAttachment().apply {
                params = RemoveAttachment.Params(attachmentId, cardId.toString(), projectId)
            }
        }
    }

    /**
     * Fetched when the upload object is created and reused by prepare and revert.
     */
    private val cardDao = AppDatabase.get().cardDao()

    override fun getCustomErrorMessage(error: ApiError2): String {
        val app = PPApplication.getApp()
        val resId = if (error.isForbidden()) R.string.error_board_wrong_access_rights else R.string.error_default
        return app.getString(resId)
    }

    override fun onPrepare() {
        super.onPrepare()
        // Must stay paired with the +1 in onRevert, or a failed upload would leave the count off
        // by one.
        cardDao.updateAttachmentCount(params.artifactId.toLong(), -1)
    }

    override fun onRevert() {
        super.onRevert()
        cardDao.updateAttachmentCount(params.artifactId.toLong(), 1)
    }

    @Throws(JSONException::class)
    override fun onUpload(callback: ApiCallback<ApiCard>) {
        val json = JSONObject().apply {
            put("remove_attachment", params.objectId)
        }.toString()

        PPApplication.getApiClient().updateCard(params.artifactId.toLong(), json, callback)
        // Tracked as soon as the request is issued, before its result is known.
        AnalyticsEvent.CARD_UPDATED.withType(EventType.CARD_ATTACHMENT_REMOVED).track()
    }
}
