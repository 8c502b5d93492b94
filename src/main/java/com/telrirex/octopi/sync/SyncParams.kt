package com.telrirex.octopi.sync

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.OfflineableSyncUpload
import com.telrirex.octopi.data.getGson

/**
 * An upload described by its params: onPrepare changes the database at once, onUpload sends the
 * change, and onRevert undoes it when the server refuses. An upload rebuilt from the offline table
 * gets its params from the stored row.
 */
abstract class SyncParams<P : SyncParams.BaseParams, T> : SyncUpload() {

    /**
     * What an upload changes: the object's id (empty for one not created yet), the artifact it
     * belongs to, or the ids of several objects.
     */
    open class BaseParams(val objectId: String = "", val artifactId: String = "", val objectIds: List<String> = emptyList()) {
        constructor(objectIds: List<String>, artifactId: String? = null) : this(objectIds.joinToString(","), artifactId ?: "", objectIds)
    }

    abstract var params: P

    var offlineableSyncUpload: OfflineableSyncUpload? = null
    var dbId: Long = 0
    var sentToServerDone = false
    var resultData: T? = null

    /** The id a created object has until the server gives it one. */
    val tempObjectId: Long by lazy { AppPreferences.requireInstance().temporaryObjectId }

    open fun onPrepare() {}

    open fun onRevert() {}

    abstract fun onUpload(callback: ApiCallback<T>)

    open fun onUploadSuccessful() {}

    override fun prepare() {
        onPrepare()
    }

    override fun onStart() {
        onUpload(object : ApiCallback<T> {
            override fun success(result: ApiResponse<T>) {
                resultData = result.data
                sentToServerDone = true
                onUploadSuccessful()
                uploadSuccessful()
            }

            override fun failed(error: ApiError2) {
                setError(error)
            }
        })
    }

    override fun revert() {
        onRevert()
    }

    /** Takes the params of an upload stored in the offline table. */
    @Suppress("UNCHECKED_CAST")
    fun setOfflineableObject(offlineable: OfflineableSyncUpload) {
        offlineableSyncUpload = offlineable
        dbId = offlineable.id
        params = getGson().fromJson(offlineable.paramsJson, Class.forName(offlineable.paramsClass)) as P
    }

    /** Writes the current params back to the stored row, when the upload has one. */
    fun saveParams() {
        offlineableSyncUpload?.let {
            it.paramsJson = getGson().toJson(params)
            AppDatabase.get().offlineableSyncUploadDao().update(listOf(it))
        }
    }
}

/** The params upload under the names the uploads and the offline table use. */
typealias SyncUpload<P, T> = SyncParams<P, T>
typealias ParamsUpload<P, T> = SyncParams<P, T>
typealias PPOfflineableSyncUpload<P, T> = SyncParams<P, T>
