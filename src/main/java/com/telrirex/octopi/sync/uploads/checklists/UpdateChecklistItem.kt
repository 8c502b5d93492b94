package com.telrirex.octopi.sync.uploads.checklists

import app.api.ApiError2
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.ChecklistItem
import com.telrirex.octopi.sync.api_models.ApiChecklist
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Changes one property of a checklist item: its done state, its title or its position. The change
 * is stored before the upload and taken back when the server refuses it.
 */
class UpdateChecklistItem private constructor(private val item: ChecklistItem, private val property: Property) : SyncUpload() {

    /** The changed property with its old and new value; only the new value is sent. */
    class Property private constructor(val title: String?, val order: Int?, val done: Boolean?, private val revert: (ChecklistItem) -> Unit) {
        internal fun applyTo(item: ChecklistItem) {
            title?.let { item.title = it }
            order?.let { item.order = it }
            done?.let { item.done = it }
        }

        internal fun revert(item: ChecklistItem) = revert.invoke(item)

        companion object {
            fun done(isDone: Boolean) = Property(null, null, isDone) { it.done = !isDone }
            fun title(oldTitle: String, newTitle: String) = Property(newTitle, null, null) { it.title = oldTitle }
            fun order(oldOrder: Int, newOrder: Int) = Property(null, newOrder, null) { it.order = oldOrder }
        }
    }

    override fun prepare() {
        super.prepare()
        store { property.applyTo(it) }
    }

    override fun revert() {
        super.revert()
        store { property.revert(it) }
    }

    override fun onStart() {
        PPApplication.getApiClient().api.updateChecklistItem(item.checklistId, item.id, property.title, property.order, property.done)
            .enqueue(object : Callback<ApiChecklist> {
                override fun onResponse(call: Call<ApiChecklist>, response: Response<ApiChecklist>) {
                    if (response.isSuccessful) uploadSuccessful() else setError(ApiError2.fromResponse(response))
                }

                override fun onFailure(call: Call<ApiChecklist>, t: Throwable) {
                    setError(ApiError2.fromFailure(t, call.request()))
                }
            })
    }

    private fun store(change: (ChecklistItem) -> Unit) {
        val dao = AppDatabase.get().checklistDao()
        val stored = dao.getItem(item.id)
        change(stored)
        dao.insertChecklistItems(listOf(stored))
        recount(item)
    }

    companion object {
        fun create(item: ChecklistItem, property: Property) = UpdateChecklistItem(item, property)

        /** Counts the stored items of the item's checklist again; the card or private task keeps the counts it shows. */
        internal fun recount(item: ChecklistItem) {
            val dao = AppDatabase.get().checklistDao()
            val checklist = dao.getWithParts(item.artifactId, item.artifactType) ?: return
            checklist.totalItems = checklist.items.size
            checklist.doneItems = checklist.items.count { it.done }
            dao.replace(checklist.createApiModel(), item.artifactId, item.artifactType)
        }
    }
}
