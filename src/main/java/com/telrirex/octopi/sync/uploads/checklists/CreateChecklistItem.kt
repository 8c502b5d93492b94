/*
 * Adds an item to the checklist of a card or another artifact and shows the item locally before
 * the server confirms it. createApiResponse builds an optimistic checklist that holds a temporary
 * item id, and onPrepare stores it. onUpload then sends the title, and updateObjectId swaps the
 * temporary checklist and item ids for the server's ids. onRevert removes the temporary item
 * again. Every step finds the checklist by artifact id and type, not by checklist id.
 */
package com.telrirex.octopi.sync.uploads.checklists

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Checklist
import com.telrirex.octopi.data.OfflineableSyncUpload
import com.telrirex.octopi.sync.ApiUploadSync
import com.telrirex.octopi.sync.SyncParams
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.api_models.ApiChecklist
import com.telrirex.octopi.sync.api_models.ApiChecklistItem

class CreateChecklistItem : ApiUploadSync<CreateChecklistItem.Params, ApiChecklist>() {
    /**
     * artifactId is passed by name to the base params, and it must parse as a Long for the upload.
     */
    class Params(artifactId: String, val artifactType: Checklist.ArtifactType, val title: String) : SyncParams.BaseParams(artifactId = artifactId)

    override lateinit var params: Params

    override fun createApiResponse(tempObjectId: Long): ApiChecklist? {
        val checklistDao = AppDatabase.get().checklistDao()

        // When the artifact has no checklist yet, a new temporary checklist is created instead.
        var checklist = checklistDao.getWithParts(params.artifactId, params.artifactType)?.createApiModel()
                ?: Checklist.createTemp(ApiChecklist.BelongsTo(params.artifactId, params.artifactType.name)).createApiModel()

        // The new item goes at the end, with the current total as its third argument. With 3
        // items, the new item gets 3 and the total becomes 4. If items is null, it stays null and
        // the total becomes 0.
        checklist.items = checklist.items?.plus(ApiChecklistItem(tempObjectId.toString(), params.title, checklist.total, false))

        checklist.total = checklist.items?.size ?: 0

        return checklist
    }


    override fun onRevert(objectId: String) {
        val checklistDao = AppDatabase.get().checklistDao()

        val checklistWithParts = checklistDao.getWithParts(params.artifactId, params.artifactType)

        if (checklistWithParts != null) {
            // The temporary item is removed by its id, and the count is recomputed from the
            // remaining items.
            checklistWithParts.items = checklistWithParts.items.filterNot { it.id == objectId }
            checklistWithParts.totalItems = checklistWithParts.items.size

            // A checklist left empty is replaced with null, which drops the optimistic checklist
            // entirely.
            checklistDao.replace(checklistWithParts?.let { if (it.items.isEmpty()) null else it.createApiModel() }, params.artifactId, params.artifactType)
        }
    }

    override fun updateObjectId(oldObjectId: String, apiModel: ApiChecklist): String? {
        val checklistId = apiModel.id
        // The new item id is taken from the first item in the response, or is an empty string when
        // the response has no items.
        val checklistItemId = apiModel.items?.firstOrNull()?.id ?: ""
        val checklistDao = AppDatabase.get().checklistDao()

        val checklistWithParts = checklistDao.getWithParts(params.artifactId, params.artifactType)

        if (checklistWithParts != null) {
            // The old and new checklist ids are passed to OfflineableSyncUpload before the local
            // id is overwritten.
            OfflineableSyncUpload.updateObjectAndArtifactId(checklistWithParts.id, checklistId)
            checklistWithParts.id = checklistId

            // Every item gets the new checklist id; the item with the temp id gets the new item id
            with (checklistWithParts) {
                items.forEach {
                    it.checklistId = checklistId
                    if (it.id == oldObjectId) {
                        it.id = checklistItemId
                    }
                }
            }

            checklistDao.replace(checklistWithParts.createApiModel(), params.artifactId, params.artifactType)
        }

        // The returned item id becomes the upload's object id.
        return checklistItemId
    }

    override fun onUpload(callback: ApiCallback<ApiChecklist>) {

        // The API answers with a whole card. This adapter takes out the card's checklist and
        // rebuilds the response around the same raw HTTP response, so the caller receives an
        // ApiChecklist.
        val apiCallback = object : ApiCallback<ApiCard> {
            override fun failed(error: ApiError2) {
                callback.failed(error)
            }

            override fun success(result: ApiResponse<ApiCard>) {
                val response = ApiResponse(result.data.checklist, retrofit2.Response.success(result.data.checklist, result.response.raw()))
                callback.success(response)
            }
        }

        // Cards use their own endpoint; every other artifact type uses the generic one.
        if (params.artifactType == Checklist.ArtifactType.CARD) {
            PPApplication.getApiClient().createCardChecklistItem(params.artifactId.toLong(), params.title, apiCallback)
        } else {
            PPApplication.getApiClient().createChecklistItem(params.artifactId.toLong(), params.title, apiCallback)
        }
    }

    override fun onPrepare(apiModel: ApiChecklist) {
        val checklistDao = AppDatabase.get().checklistDao()

        // This stores the optimistic checklist produced by createApiResponse.
        checklistDao.replace(apiModel, params.artifactId, params.artifactType)
    }

    companion object {
        fun create(artifactId: String, artifactType: Checklist.ArtifactType, title: String) : CreateChecklistItem {
            val instance = CreateChecklistItem()
            instance.params = Params(artifactId, artifactType, title)
            return instance
        }
    }
}
