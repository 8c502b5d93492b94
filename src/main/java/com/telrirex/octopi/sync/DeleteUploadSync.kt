/*
 * When the object ID parses as a number, offline rows that depend on that object are deleted
 * before the parent save runs.
 */
package com.telrirex.octopi.sync

import com.telrirex.octopi.data.AppDatabase

abstract class DeleteUploadSync<P : SyncParams.BaseParams, T> : SyncUpload<P, T>() {
    final override fun onSave() {
        val id: Number? = params.objectId.toLongOrNull()
        if (id != null) {
            val dbId = id.toLong()
            AppDatabase.get().offlineableSyncUploadDao().deleteDependencies(dbId.toString())
        }
        super.onSave()
    }
}
