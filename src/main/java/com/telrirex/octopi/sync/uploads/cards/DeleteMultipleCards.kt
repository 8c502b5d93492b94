/*
 * Deletes several cards of one project in a single request. onPrepare snapshots each card that
 * exists locally and deletes every listed id. onRevert restores the snapshots. onUpload posts the
 * ids as a JSON array to the bulk delete endpoint. The oldCards list links prepare to revert, so
 * revert can only restore what prepare captured.
 */
package com.telrirex.octopi.sync.uploads.cards

import app.api.ApiCallback
import app.api.ApiError2
import app.support.Logger
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.sync.DeleteUploadSync
import com.telrirex.octopi.sync.SyncParams
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException

class DeleteMultipleCards : DeleteUploadSync<DeleteMultipleCards.Params, Map<String, List<Long>>>() {
    /**
     * Holds only the cards that were found locally, in params order.
     */
    private var oldCards = ArrayList<Card>()

    override lateinit var params: Params

    override fun onPrepare() {
        val cardDao = AppDatabase.get().cardDao()

        for (cardId in params.objectIds) {
            val oldCard = cardDao.get(cardId.toLong(), true)
            // A missing card is skipped here but its id is still deleted, so a revert cannot bring
            // it back.
            if (oldCard != null) {
                oldCards.add(oldCard)
            }
            cardDao.delete(cardId.toLong())
        }
    }

    override fun onRevert() {
        for (card in oldCards) {
            AppDatabase.get().cardDao().replace(card.createApiModel(),false, true)
        }
    }

    override fun onUpload(callback: ApiCallback<Map<String, List<Long>>>) {
        try {
            val jsonBody = JsonObject()

            val jsonArray = JsonArray()
            for (cardId in params.objectIds) {
                // The string ids are converted back to numbers, so ["12","15"] is sent as
                // {"card_ids":[12,15]}.
                jsonArray.add(cardId.toLong())
            }

            jsonBody.add("card_ids", jsonArray)
            // Sent as a raw application/json body, not as form fields.
            val body = jsonBody.toString().toRequestBody("application/json".toMediaType())

            // The sync callback goes straight to the API client, so a not-found error reaches it
            // unchanged.
            PPApplication.getApiClient().deleteCards(params.projectId, body, callback)

        } catch (e: JSONException) {
            setError(ApiError2("Caught JSONException in updateDescription"))
            Logger.logWithTag(TAG, errorMessage)
        }
    }

    /**
     * The ids become string objectIds in the base params; projectId is kept on its own because the
     * bulk endpoint is addressed per project.
     */
    class Params(cardIds: List<Long>, val projectId: Long) : SyncParams.BaseParams(cardIds.map { it.toString() })

    companion object {
        private val TAG = DeleteMultipleCards::class.java.simpleName
        @JvmStatic
        fun create(cardIds: List<Long>, projectId: Long): DeleteMultipleCards {
            val card = DeleteMultipleCards()
            card.params = Params(cardIds, projectId)
            return card
        }
    }
}
