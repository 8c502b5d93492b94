/*
 * Base for uploads whose result is an API model. When no offline record exists yet, prepare builds
 * a provisional model from tempObjectId, passes it to onPrepare, and while offline stores itself
 * in the offline table as an offlined row. When response data is present, onSave rewrites the
 * object and artifact IDs in that table inside one transaction before the parent save runs.
 */
package com.telrirex.octopi.sync

import app.api.ApiError2
import util.NullSafe
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.OfflineableSyncUpload

abstract class ApiUploadSync<P : SyncParams.BaseParams, T> : SyncParams<P, T>() {
    override fun prepare() {
        super.prepare()

        if (offlineableSyncUpload == null) {
            NullSafe.resolve(createApiResponse(tempObjectId), {
                onPrepare(it)
            }, {
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("Offline api response is null: " + params.javaClass.simpleName))
                error = ApiError2("Offline api response is null")
            })
            // Made while offline, it waits in the offline table for OfflineUploadManager to send it.
            if (!PPApplication.isNetworkAvailable()) {
                offlineableSyncUpload = OfflineableSyncUpload.create(params.objectId, params.artifactId, this)?.also {
                    it.offlined = true
                    it.id = AppDatabase.get().offlineableSyncUploadDao().insert(it)
                    dbId = it.id
                }
            }
        }
    }

    final override fun onSave() {
        // Store ID if it has been returned in the response 
        resultData?.let { data ->
            // Update all references to this object in the offline table
            AppDatabase.get().runInTransaction {
                // An object created without a server ID is known by its temporary ID as a string,
                // so that is the ID to replace.
                val objectId = params.objectId.ifEmpty { tempObjectId.toString() }
                val artifactId = updateObjectId(objectId, data)
                artifactId?.let { OfflineableSyncUpload.updateObjectAndArtifactId(objectId, it) }
            }
        }
        super.onSave()
    }

    abstract fun updateObjectId(oldObjectId: String, apiModel: T): String?

    abstract fun createApiResponse(tempObjectId: Long): T?

    abstract fun onPrepare(apiModel: T)

    override fun revert() {
        super.revert()

        // An upload already stored as offlined keeps its local changes because it will be sent
        // later; onRevert runs only when there is no offline row or the row is not offlined.
        if (offlineableSyncUpload == null || offlineableSyncUpload?.offlined == false) {
            onRevert(params.objectId.ifEmpty { tempObjectId.toString() })
        }
    }

    abstract fun onRevert(objectId: String)
}
