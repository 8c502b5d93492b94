/*
 * Adds or removes one attachment on a card through a single card-update call. onStart builds the
 * request body. The callback either keeps the returned card and reports success, or sets an error
 * with a user-facing message. onSave later stores the kept card locally, so the card field is the
 * hand-off between the callback and the save step.
 */
package com.telrirex.octopi.sync.uploads.cards

import analytics.AnalyticsEvent
import analytics.EventType
import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiCard
import org.json.JSONException
import org.json.JSONObject

class UploadCardAttachment(private val cardId: Long, private val attachmentId: Long, private val addAttachment: Boolean) : SyncUpload() {

    companion object {
        private val TAG = UploadCardAttachment::class.java.simpleName
    }

    private var card: ApiCard? = null

    override fun onStart() {
        try {
            val jsonObject = JSONObject().also {
                // The flag picks the key, so the body is either {"add_attachment": id} or
                // {"remove_attachment": id}.
                val key = if (addAttachment) "add_attachment" else "remove_attachment"
                it.put(key, attachmentId)
            }
            updateCardProperties(jsonObject)
        } catch (e: JSONException) {
            setError(ApiError2("Caught JSONException in updateDescription"))
            Logger.logWithTag(TAG, errorMessage)
        }
    }

    private fun updateCardProperties(properties: JSONObject) {
        PPApplication.getApiClient().updateCard(cardId, properties.toString(), object : ApiCallback<ApiCard> {
            override fun success(result: ApiResponse<ApiCard>) {
                if (addAttachment) {
                    Logger.logWithTag(TAG, "(Upload) Successfully added attachment to card");
                } else {
                    Logger.logWithTag(TAG, "(Upload) Successfully removed attachment from card");
                }
                AnalyticsEvent.CARD_UPDATED.withType(if (addAttachment) EventType.CARD_ATTACHMENT_ADDED else EventType.CARD_ATTACHMENT_REMOVED).track()
                // The returned card is held here until onSave, so the database write happens in
                // the save step rather than inside the callback.
                card = result.data()
                uploadSuccessful();
            }

            override fun failed(error: ApiError2) {
                if (addAttachment) {
                    Logger.logWithTag(TAG, "(Upload) Failed to add attachment to card: " + error!!.description());
                } else {
                    Logger.logWithTag(TAG, "(Upload) Failed to remove attachment from card: " + error!!.description());
                }
                // The generic message is used unless the error is a not-found.
                var errorMessage = PPApplication.getApp().getString(R.string.error_default);

                // The card no longer exists on the server, so it gets its own message.
                if (error.isNotFound()) {
                    errorMessage = PPApplication.getApp().getString(R.string.card_is_gone_error);
                }
                setErrorAndMessage(error, errorMessage);
            }
        });
    }

    override fun onSave() {
        super.onSave()
        // This runs after the base save. If the upload never succeeded, card is null and nothing
        // is written.
        card?.let { AppDatabase.get().cardDao().replace(it, true, true) }

    }

}
