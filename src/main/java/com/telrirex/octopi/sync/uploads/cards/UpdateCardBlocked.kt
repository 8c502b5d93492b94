/*
 * Sets or clears a card's blocked flag and its reason in the local database, then sends the change
 * to the server as a card update. onPrepare saves the card's previous flag and reason before
 * overwriting them, and onRevert writes those saved values back. onUpload compares the new flag
 * with the saved one, so it relies on onPrepare having run first.
 */
package com.telrirex.octopi.sync.uploads.cards

import app.api.ApiCallback
import app.api.ApiError2
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.SyncParams
import com.telrirex.octopi.sync.SyncUpload
import com.telrirex.octopi.sync.api_models.ApiCard
import app.support.Logger
import org.json.JSONException
import org.json.JSONObject

class UpdateCardBlocked : SyncUpload<UpdateCardBlocked.Params, ApiCard>() {

    companion object {
        private val TAG = UpdateCardBlocked::class.java.simpleName
        fun create(cardId: Long, isBlocked: Boolean, blockedReason: String): UpdateCardBlocked {
            return UpdateCardBlocked().apply {
                params = Params(cardId, isBlocked, blockedReason)
            }
        }
    }
    override lateinit var params: Params

    class Params(cardId: Long, val isBlocked: Boolean, val blockedReason: String) : SyncParams.BaseParams(cardId.toString())

    /**
     * These defaults of false and null stay in place when onPrepare finds no card. A later revert
     * would then write those defaults.
     */
    private var oldIsBlocked = false
    private var oldBlockedReason: String? = null

    override fun getCustomErrorMessage(error: ApiError2): String {
        val app = PPApplication.getApp()
        val resId = if (error.isForbidden()) R.string.error_board_wrong_access_rights else R.string.error_default
        return app.getString(resId)
    }

    override fun onPrepare() {
        val cardDao = AppDatabase.get().cardDao()
        // When the card is missing, nothing is changed and nothing is saved.
        cardDao.get(params.objectId.toLong(), false)?.let {
            oldIsBlocked = it.isBlocked
            oldBlockedReason = it.blockedReason

            it.isBlocked = params.isBlocked
            it.blockedReason = params.blockedReason

            cardDao.update(it)
        }
    }

    override fun onRevert() {
        val cardDao = AppDatabase.get().cardDao()
        // Reloads the current card and restores only these two fields, so other fields changed in
        // the meantime are kept.
        cardDao.get(params.objectId.toLong(), false)?.let {
            it.isBlocked = oldIsBlocked
            it.blockedReason = oldBlockedReason
            cardDao.update(it)
        }
    }

    override fun onUpload(callback: ApiCallback<ApiCard>) {
        val json = JSONObject()
        try {
            // is_blocked is sent only when it differs from the saved value. For example, editing
            // only the reason of a card that is already blocked sends just block_reason.
            if (params.isBlocked != oldIsBlocked) {
                json.put("is_blocked", params.isBlocked)
            }
            // The reason is always sent, even when it is empty.
            json.put("block_reason", params.blockedReason)

            PPApplication.getApiClient().updateCard(params.objectId.toLong(), json.toString(), callback)
        } catch (e: JSONException) {
            // On a JSON failure the request is not sent; the error is stored on the upload and
            // logged instead.
            error = ApiError2("Caught JSONException in updateDescription")
            Logger.logWithTag(TAG, getErrorMessage())
        }
    }
}
