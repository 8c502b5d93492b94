/*
 * Batch-edits several cards on one board, applying one change type and value to each card.
 * onPrepare takes a snapshot of the board's cards, applies the change locally and writes the
 * result. onUpload then sends a single JSON request covering every id, and onRevert writes the
 * snapshot back. The oldCards snapshot is shared between onPrepare and onRevert, so onPrepare must
 * have run for a revert to restore anything. Instances come from create, which sets the lateinit
 * params before any other method reads them.
 */
package com.telrirex.octopi.sync.uploads.cards

import app.api.ApiCallback
import app.api.ApiError2
import app.support.Logger
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.sync.ParamsUpload
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.SyncParams
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException

class UpdateMultipleCards : ParamsUpload<UpdateMultipleCards.Params, List<ApiCard>>() {

    /**
     * Card ids are stored as strings in the base params and are parsed back with toLong wherever
     * they are used.
     */
    class Params(
        cardIds: List<Long>,
        var projectId : Long,
        var boardId : Long,
        var changeType : String,
        var changeValue : String? ) : SyncParams.BaseParams(cardIds.map { it.toString() })

    companion object {
        private val TAG = UpdateMultipleCards::class.java.simpleName

        fun create(cardIds: List<Long>,
                   projectId : Long,
                   boardId : Long,
                   changeType : String,
                   changeValue : String?) : UpdateMultipleCards {
            val instance = UpdateMultipleCards()
            instance.params = Params(cardIds, projectId, boardId, changeType, changeValue)

            return instance
        }
    }

    override lateinit var params: Params

    override fun getCustomErrorMessage(error: ApiError2): String? {
        return PPApplication.getApp().getString(if (error.isNotFound()) R.string.card_is_gone_error else R.string.error_default)
    }

    private var oldCards : List<Card>? = null

    override fun hasConflict(syncUpload: SyncUpload): Boolean {
        // A conflict exists only with another batch update whose params report the same objectId.
        return syncUpload is UpdateMultipleCards && params.objectId == syncUpload.params.objectId
    }

    override fun onPrepare() {
        val cardDao = AppDatabase.get().cardDao()

        // The snapshot is taken before any card is changed, so onRevert can restore every card on
        // the board.
        oldCards = cardDao.cardsOnBoard(params.boardId)

        var newPosition = 0F
        val cardsToUpdate = params.objectIds.mapIndexed { index, value ->
            newPosition = -1 + (index + 1) * 0.001F
            val card = cardDao.get(value.toLong(), false)
            if (card != null) {
                // Only a column move resets the display order; every other change type keeps the
                // card's current position.
                if (params.changeType == "column_id") {
                    card.displayOrder = newPosition
                }
                Card.updateCard(params.changeType, params.changeValue, card)
                return@mapIndexed card
            }
             null
         }.filterNotNull()

        cardDao.updateCardsSync(params.boardId, cardsToUpdate)
        }

    override fun onRevert() {
        // oldCards is null when onPrepare never ran, and then nothing is reverted.
        oldCards?.also {
            AppDatabase.get().cardDao().update(it)
            // The board's card count is recomputed after the old cards are written back.
            AppDatabase.get().boardDao().updateBoardCardsCount(params.boardId)
        }
    }

    override fun onUpload(callback: ApiCallback<List<ApiCard>>) {
        try {
            // The request body has the shape {"board_id": …, "card_ids": […], "changes":
            // {changeType: value}}.
            val request = JsonObject().also {
                it.addProperty("board_id", params.boardId)
                val card_ids = JsonArray()

                params.objectIds.forEach {
                    card_ids.add(it.toLong())
                }
                it.add("card_ids", card_ids)
                val changes = JsonObject()
                // Each listed type converts the string value to a number or passes it through as
                // text. A null column or label value is sent as 0. Any other change type throws
                // RuntimeException, which the JSONException handler below does not catch.
                when (params.changeType) {
                    "column_id" -> changes.addProperty(params.changeType, params.changeValue?.toInt() ?: 0)
                    "estimate" -> changes.addProperty(params.changeType, params.changeValue?.toFloat())
                    "label_id" -> changes.addProperty(params.changeType, params.changeValue?.toInt() ?: 0)
                    "start_date" ->changes.addProperty(params.changeType, params.changeValue)
                    "planlet_id"-> changes.addProperty(params.changeType, params.changeValue?.toLong())
                    "assignee_id"-> changes.addProperty(params.changeType, params.changeValue?.toLong())
                    "due_date"-> changes.addProperty(params.changeType, params.changeValue)
                    else -> throw RuntimeException("Unsupported type")
                }

                it.add("changes", changes)
            }.toString()

            val body = request.toRequestBody("application/json".toMediaType())
            PPApplication.getApiClient().updateMultipleCards(params.projectId, body, callback)
       } catch (e: JSONException) {
            setError(ApiError2("Caught JSONException in updateDescription"))
            Logger.logWithTag(TAG, errorMessage)
        }
    }

}
