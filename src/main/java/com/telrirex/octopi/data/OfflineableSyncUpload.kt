/*
 * Stores one queued upload as a Room row: the upload's class name, the class name of its params,
 * and the params serialized to JSON with gson. create captures these fields from a live
 * PPOfflineableSyncUpload, and getSyncUpload later rebuilds an instance by reflection and hands it
 * this row. The same nine fields are moved through a Parcel, a Cursor and ContentValues, and each
 * pair of read and write methods must keep the same field order or column names. The companion's
 * updateObjectAndArtifactId renames an id in OfflineUploadManager and then across every stored
 * row.
 */
package com.telrirex.octopi.data

import android.content.ContentValues
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.support.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrirex.octopi.sync.OfflineUploadManager
import com.telrirex.octopi.sync.PPOfflineableSyncUpload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The index on objectId backs lookups by that column, such as the DAO's delete queries.
 */
@Entity(indices = [Index("objectId", name = "index_syncUpload_offlineable_objectId")])
data class OfflineableSyncUpload(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var objectId: String = "",
    var artifactId: String = "",
    var syncClass: String = "",
    var paramsClass: String = "",
    var paramsJson: String = "",
    var offlined: Boolean = false,
    var uploading: Boolean = false,
    var uploadRetries: Int = 0,
) : Parcelable {
    companion object {
        private val TAG = OfflineableSyncUpload::class.java.simpleName

        /**
         * Returns null instead of throwing when serialization fails, so callers must handle a
         * missing row. The failure is logged and sent to Crashlytics.
         */
        fun create(
            objectId: String,
            artifactId: String,
            uploadClass: PPOfflineableSyncUpload<*, *>
        ): OfflineableSyncUpload? {
            // Full class names are stored so that getSyncUpload can find the class again with
            // Class.forName. Renaming or moving these classes makes existing rows fail to load
            // there, and those rows are then deleted.
            val syncClassName = uploadClass.javaClass.name
            val syncParamsClassName = uploadClass.params.javaClass.name

            // The type token is built from the params' runtime class, so gson serializes the
            // concrete type's fields rather than a generic declared type.
            return try {
                OfflineableSyncUpload(
                    objectId = objectId,
                    artifactId = artifactId,
                    syncClass = syncClassName,
                    paramsClass = syncParamsClassName,
                    paramsJson = gson.toJson(uploadClass.params, TypeToken.get(uploadClass.params.javaClass).type)
                )
            } catch (t: Throwable) {
                Logger.logWithTag(
                    TAG,
                    "Failed to create offline params: $t, $syncClassName, $syncParamsClassName"
                )
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("Failed to create offline params: $t"))
                null
            }
        }

        /**
         * Reads the fields in the exact order writeToParcel writes them, with booleans stored as 1
         * or 0. The `!!` calls depend on writeToParcel writing only non-null strings.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<OfflineableSyncUpload> {
            override fun createFromParcel(source: Parcel): OfflineableSyncUpload {
                return OfflineableSyncUpload(
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<OfflineableSyncUpload?> =
                arrayOfNulls(size)
        }

        /**
         * Updates the upload manager first, then loads every row, rewrites the ids in memory and
         * writes all of the rows back in one update, even rows that did not change. The database
         * work runs on the calling thread.
         */
        fun updateObjectAndArtifactId(
            oldId: String,
            newId: String
        ) {
            OfflineUploadManager.getInstance().replaceObjectId(oldId, newId)

            val offlineableSyncUploads = AppDatabase.get().offlineableSyncUploadDao().getAll()
            for (offlineableSyncUpload in offlineableSyncUploads) {
                offlineableSyncUpload.updateObjectAndArtifactId(oldId, newId)
            }
            AppDatabase.get().offlineableSyncUploadDao().update(offlineableSyncUploads)
        }
    }

    /**
     * The sync class needs a public no-argument constructor. If the class is missing, cannot be
     * created or fails the cast, the catch block handles it.
     */
    fun getSyncUpload(): PPOfflineableSyncUpload<*, *>? {
        return try {
            val syncUpload = Class.forName(syncClass).newInstance() as PPOfflineableSyncUpload<*, *>
            syncUpload.setOfflineableObject(this)

            syncUpload
        } catch (t: Throwable) {
            Logger.logWithTag(TAG, "Failed to create UploadOfflineObject: $t")
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("Failed to create UploadOfflineObject: $t"))

            // Deletes the unloadable row in a new IO scope that is not tied to the caller, so the
            // row is not tried again. The null result is returned before the delete finishes.
            CoroutineScope(Dispatchers.IO).launch {
                AppDatabase.get().offlineableSyncUploadDao().delete(this@OfflineableSyncUpload)
            }

            null
        }
    }

    /**
     * Returns a new instance and leaves this one unchanged. Any column the cursor lacks keeps this
     * object's value. For example, a cursor with only id and objectId takes the other strings and
     * uploadRetries from this object, while offlined and uploading become false.
     */
    fun setupFromCursor(cursor: Cursor): OfflineableSyncUpload {
        var newId = id
        var newSyncId = objectId
        var newArtifactId = artifactId
        var newSyncClass = syncClass
        var newParamsClass = paramsClass
        var newParamsJson = paramsJson
        // A missing flag column yields false rather than the current value
        var newOfflined = false
        var newUploading = false
        var newUploadRetries = uploadRetries

        var columnIndex = cursor.getColumnIndex("id")
        if (columnIndex >= 0) {
            newId = cursor.getLong(columnIndex)
        }

        columnIndex = cursor.getColumnIndex("objectId")
        if (columnIndex >= 0) {
            newSyncId = cursor.getString(columnIndex)
        }

        columnIndex = cursor.getColumnIndex("artifactId")
        if (columnIndex >= 0) {
            newArtifactId = cursor.getString(columnIndex)
        }

        columnIndex = cursor.getColumnIndex("syncClass")
        if (columnIndex >= 0) {
            newSyncClass = cursor.getString(columnIndex)
        }

        columnIndex = cursor.getColumnIndex("paramsClass")
        if (columnIndex >= 0) {
            newParamsClass = cursor.getString(columnIndex)
        }

        columnIndex = cursor.getColumnIndex("paramsJson")
        if (columnIndex >= 0) {
            newParamsJson = cursor.getString(columnIndex)
        }

        columnIndex = cursor.getColumnIndex("offlined")
        if (columnIndex >= 0) {
            newOfflined = cursor.getInt(columnIndex) != 0
        }

        columnIndex = cursor.getColumnIndex("uploading")
        if (columnIndex >= 0) {
            newUploading = cursor.getInt(columnIndex) != 0
        }

        columnIndex = cursor.getColumnIndex("uploadRetries")
        if (columnIndex >= 0) {
            newUploadRetries = cursor.getInt(columnIndex)
        }

        return OfflineableSyncUpload(
            newId,
            newSyncId,
            newArtifactId,
            newSyncClass,
            newParamsClass,
            newParamsJson,
            newOfflined,
            newUploading,
            newUploadRetries,
        )
    }

    /**
     * Uses the same column names that setupFromCursor reads, so a round trip through a cursor
     * built from these values keeps every field.
     */
    fun toContentValues(): ContentValues {
        val values = ContentValues()

        values.put("id", id)
        values.put("objectId", objectId)
        values.put("artifactId", artifactId)
        values.put("syncClass", syncClass)
        values.put("paramsClass", paramsClass)
        values.put("paramsJson", paramsJson)
        values.put("offlined", offlined)
        values.put("uploading", uploading)
        values.put("uploadRetries", uploadRetries)

        return values
    }

    /**
     * String.replace changes every substring match, not only an exact match of the whole value.
     * For example, objectId "a1/b" with oldId "a1" and newId "z9" becomes "z9/b".
     */
    fun updateObjectAndArtifactId(
        oldId: String,
        newId: String
    ) {
        objectId = objectId.replace(oldId, newId)
        artifactId = artifactId.replace(oldId, newId)
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel exactly. A mismatch would load the fields into
     * the wrong properties.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeLong(id)
        dest.writeString(objectId)
        dest.writeString(artifactId)
        dest.writeString(syncClass)
        dest.writeString(paramsClass)
        dest.writeString(paramsJson)
        dest.writeInt(if (offlined) 1 else 0)
        dest.writeInt(if (uploading) 1 else 0)
        dest.writeInt(uploadRetries)
    }
}
