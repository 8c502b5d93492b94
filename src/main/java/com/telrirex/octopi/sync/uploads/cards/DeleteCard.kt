/*
 * Deletes one card optimistically. onPrepare snapshots the card into the card field and removes it
 * from the local database. onRevert writes the snapshot back. onUpload calls the server delete and
 * counts not-found as success. onUploadSuccessful queues a refetch of the project's planlets when
 * the deleted card had one. Revert and the refetch both rely on the snapshot, so onPrepare has to
 * run first.
 */
package com.telrirex.octopi.sync.uploads.cards

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.sync.fetch.ProjectPlanletsFetch
import retrofit2.Response
import app.support.Logger
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.sync.DeleteUploadSync
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.SyncParams

class DeleteCard : DeleteUploadSync<DeleteCard.Params, Map<String, Long>>() {
    private var card: Card? = null
    override lateinit var params: Params

    override fun onPrepare() {
        // The snapshot is taken before the delete. If the card is not stored locally, card stays
        // null, and both revert and the planlet refetch do nothing.
        card = AppDatabase.get().cardDao().get(params.objectId.toLong(), true)
        AppDatabase.get().cardDao().delete(params.objectId.toLong())

    }

    override fun onRevert() {
        card?.let {
            // Restores the card from its snapshot by converting it back to an API model.
            AppDatabase.get().cardDao().replace(it.createApiModel(), false, true)
        }
    }

    override fun onUpload(callback: ApiCallback<Map<String, Long>>) {
        PPApplication.getApiClient().deleteCard(params.objectId.toLong(), object : ApiCallback<Map<String, Long>> {
            override fun failed(error: ApiError2) {
                // Not-found means the card is already gone on the server, so it is reported as a
                // success with a null body and the local deletion stands.
                if (error.isNotFound) {
                    Logger.logWithTag(TAG, "(API) Successfully deleted card (already deleted on server)")
                    callback.success(ApiResponse(null, Response.success(null)))
                } else {
                    Logger.logWithTag(TAG, "(API) Failed to delete card: " +  error.message)
                    callback.failed(error)
                }

            }

            override fun success(result: ApiResponse<Map<String, Long>>) {
                Logger.logWithTag(TAG, "(API) Successfully deleted card")
                callback.success(result)
            }
        })
    }

    override fun onUploadSuccessful() {
        super.onUploadSuccessful()
        card?.let { card ->
            if (card.planletId != null) {
                val fetch = ProjectPlanletsFetch(card.project.id)
                SyncManager.getInstance().enqueue(fetch)
            }
        }

    }

    /**
     * The card id is stored as a string objectId; onPrepare and onUpload convert it back with
     * toLong.
     */
    class Params(cardId: Long): SyncParams.BaseParams(cardId.toString())

    companion object {
        private val TAG = DeleteCard::class.java.simpleName
        @JvmStatic
        fun create(cardId: Long): DeleteCard {
            val card = DeleteCard()
            card.params = Params(cardId)
            return card
        }
    }
}
