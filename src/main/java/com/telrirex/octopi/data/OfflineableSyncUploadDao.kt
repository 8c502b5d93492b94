/*
 * Room DAO for the queued uploads. A row's artifactId can name another row's objectId, and the two
 * delete queries follow that link in different ways.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query

/**
 * The id of the row that stands for the offline state itself; deleteDependencies keeps it.
 */
const val OFFLINE_ID_VALUE = -1L

@Dao
interface OfflineableSyncUploadDao : BaseDao<OfflineableSyncUpload> {
    @Query("SELECT * FROM OfflineableSyncUpload")
    fun getAll(): List<OfflineableSyncUpload>

    /**
     * With no ORDER BY, SQL does not fix which row comes back when there are several.
     */
    @Query("SELECT * FROM OfflineableSyncUpload LIMIT 1")
    fun getFirst(): OfflineableSyncUpload?

    @Query("UPDATE OfflineableSyncUpload SET offlined = 1")
    fun setAllAsOfflined()

    /**
     * Deletes rows whose artifactId equals the given objectId. It keeps the OFFLINE_ID_VALUE row
     * and any row that some other row names through its artifactId. For example, with A(objectId
     * x, artifactId p) and B(artifactId x), deleteDependencies("p") keeps A.
     */
    @Query(
        "DELETE FROM OfflineableSyncUpload AS target WHERE target.id != $OFFLINE_ID_VALUE AND NOT EXISTS (" +
                "SELECT * FROM OfflineableSyncUpload AS tempTarget " +
                "WHERE tempTarget.artifactId = target.objectId" +
                ") AND target.artifactId = :objectId"
    )
    fun deleteDependencies(objectId: String?)

    @Query("DELETE FROM OfflineableSyncUpload WHERE objectId = :objectId OR artifactId = :objectId")
    fun deleteWithDependencies(objectId: String?)

    /**
     * Unlike deleteDependencies, this also removes the OFFLINE_ID_VALUE row.
     */
    @Query("DELETE FROM OfflineableSyncUpload")
    fun deleteAll()
}
