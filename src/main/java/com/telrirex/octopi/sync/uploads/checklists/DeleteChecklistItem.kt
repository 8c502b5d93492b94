package com.telrirex.octopi.sync.uploads.checklists

import app.api.ApiError2
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.ChecklistItem
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Deletes one checklist item; it is removed before the upload and put back when the server refuses. */
class DeleteChecklistItem private constructor(private val item: ChecklistItem) : SyncUpload() {

    override fun prepare() {
        super.prepare()
        AppDatabase.get().checklistDao().deleteItem(item.id)
        UpdateChecklistItem.recount(item)
    }

    override fun revert() {
        super.revert()
        AppDatabase.get().checklistDao().insertChecklistItems(listOf(item))
        UpdateChecklistItem.recount(item)
    }

    override fun onStart() {
        PPApplication.getApiClient().api.deleteChecklistItem(item.checklistId, item.id)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful) uploadSuccessful() else setError(ApiError2.fromResponse(response))
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    setError(ApiError2.fromFailure(t, call.request()))
                }
            })
    }

    companion object {
        fun create(item: ChecklistItem) = DeleteChecklistItem(item)
    }
}
