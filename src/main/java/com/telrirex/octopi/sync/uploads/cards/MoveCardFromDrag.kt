/*
 * Applies a drag-and-drop move of one or more cards to the local database first, then sends the
 * same move to the server as one request. The card ids are handed to the base params as strings
 * and read back as objectIds, and the after-card id is read back as artifactId. onPrepare saves
 * every card on the board into oldCards before it rewrites the moved cards, and onRevert writes
 * that saved list back. A revert therefore only has an effect after onPrepare has run. onUpload
 * builds its JSON body from the same params.
 */
package com.telrirex.octopi.sync.uploads.cards

import app.api.ApiCallback
import app.api.ApiError2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrirex.android.syncmanager.SyncUpload2
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.sync.SyncParams
import com.telrirex.octopi.sync.SyncUpload
import app.support.Logger
import org.json.JSONException

class MoveCardFromDrag : SyncUpload<MoveCardFromDrag.Params, Any>() {
    companion object {
        private val TAG: String = MoveCardFromDrag::class.java.simpleName

        fun create(
            cardIds: List<Long>,
            afterCardId: Long?,
            boardId: Long,
            afterCardDisplayOrder: Float?,
            columnId: Int,
            isDone: Boolean,
            swimlaneType: String?,
            swimlaneValue: String?
        ): MoveCardFromDrag {
            return MoveCardFromDrag().apply {
                params = Params(
                    cardIds = cardIds,
                    afterCardId = afterCardId,
                    boardId = boardId,
                    afterCardDisplayOrder = afterCardDisplayOrder,
                    columnId = columnId,
                    isDone = isDone,
                    swimlaneType = swimlaneType,
                    swimlaneValue = swimlaneValue
                )
            }
        }
    }

    class Params(
        cardIds: List<Long>,
        afterCardId: Long?,
        var boardId: Long,
        var afterCardDisplayOrder: Float?,
        var columnId: Int,
        var isDone: Boolean,
        var swimlaneType: String?,
        var swimlaneValue: String?
    ) : SyncParams.BaseParams(cardIds.map { it.toString() }, afterCardId?.toString())

    override lateinit var params: Params

    /**
     * Stays null until onPrepare runs, and onRevert does nothing while it is null.
     */
    private var oldCards: List<Card>? = null

    override fun getCustomErrorMessage(error: ApiError2): String {
        val app = PPApplication.getApp()
        // A forbidden error gets the access-rights message; every other error gets the default
        // message.
        val resId = if (error.isForbidden()) R.string.error_board_wrong_access_rights else R.string.error_default
        return app.getString(resId)
    }

    override fun hasConflict(syncUpload: SyncUpload2<*, *>): Boolean {
        // Two uploads conflict only when the other one is also a drag move with the same objectId.
        return syncUpload is MoveCardFromDrag && params.objectId == syncUpload.params.objectId
    }

    override fun onPrepare() {
        val cardDao = AppDatabase.get().cardDao()
        // The whole board is saved, not just the moved cards, so a revert also restores the order
        // of the cards around them.
        oldCards = cardDao.cardsOnBoard(params.boardId)

        // With no drop anchor the base is -1, so three moved cards get -0.999, -0.998 and -0.997
        // and sort to the top. With an anchor order of 5.0 they get 5.001, 5.002 and 5.003.
        val displayOrder: Float = params.afterCardDisplayOrder ?: -1f
        val newCards = arrayListOf<Card>()

        for ((index, cardId) in params.objectIds.withIndex()) {
            // Ids with no local card are skipped, so only the cards found here are written, though
            // the server request still lists every id.
            cardDao.get(cardId.toLong(), false)?.apply {
                this.displayOrder = displayOrder + ((index + 1).toFloat() * 0.001f) // Keeps the moved cards in order right after the drop position
                this.boardColumnId = params.columnId
                this.isDone = params.isDone
                // Swimlane fields change only when a swimlane type was given; the value may be
                // null.
                params.swimlaneType?.let {
                    Card.updateCard(it, params.swimlaneValue, this)
                }
            }?.let { newCards.add(it) }
        }
        // Writes every rewritten card in one call, scoped to the board.
        cardDao.updateCardsSync(params.boardId, newCards)
    }

    override fun onRevert() {
        oldCards?.let {
            AppDatabase.get().apply {
                cardDao().update(it)
                boardDao().updateBoardCardsCount(params.boardId)
            }
        }
    }

    override fun onUpload(callback: ApiCallback<Any>) {
        val moveParams = JsonObject()
        try {
            val ids = JsonArray()
            for (cardId in params.objectIds) {
                ids.add(cardId.toLong())
            }
            moveParams.add("card_ids", ids)
            // A blank artifactId becomes an explicit null for after_card; otherwise it is parsed
            // as a number.
            moveParams.addProperty("after_card", if (params.artifactId.isBlank()) null else params.artifactId.toLong())
            moveParams.addProperty("column_id", params.columnId)

            // The swimlane object is added only when a type is set.
            params.swimlaneType?.let {
                val swimlane = JsonObject().apply {
                    addProperty("type", it)
                    addProperty("value", params.swimlaneValue)
                }
                moveParams.add("swimlane", swimlane)
            }

            PPApplication.getApiClient().moveCards(params.boardId, moveParams.toString(), callback)

        } catch (e: JSONException) {
            // On a JSON failure the request is not sent; the error is stored on the upload and
            // logged instead.
            error = ApiError2("Caught JSONException in updateDescription")
            Logger.logWithTag(TAG, getErrorMessage())
        }
    }
}
