/*
 * Reads, renames, deletes and replaces tag rows in the Room ArtifactTag table, mostly scoped by
 * artifact id and type. The replaceAll methods clear an artifact's existing tags before inserting,
 * inside one transaction, so readers never see a half-replaced set.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiTag

@Dao
interface ArtifactTagDao : BaseDao<ArtifactTag> {
    @Query("SELECT * FROM ArtifactTag WHERE artifactType = :artifactType")
    fun getList(artifactType: ArtifactTag.Type): List<ArtifactTag>

    /**
     * Ordered by sortOrder, which holds each tag's position in the API list, so tags come back in
     * that list's order.
     */
    @Query("SELECT * FROM ArtifactTag WHERE artifactId = :artifactId AND artifactType = :artifactType ORDER BY sortOrder")
    fun getList(artifactId: String, artifactType: ArtifactTag.Type): List<ArtifactTag>

    /**
     * Matches on artifactId alone, ignoring type, so rows of every type that share the old id are
     * moved.
     */
    @Query("UPDATE ArtifactTag SET artifactId = :newId WHERE artifactId = :oldId")
    fun updateArtifactId(oldId: String, newId: String)

    @Query("UPDATE ArtifactTag SET id = :newId WHERE artifactId = :artifactId AND artifactType = :artifactType AND name = :name")
    fun updateId(newId: String, artifactId: String, artifactType: ArtifactTag.Type, name: String)

    @Query("DELETE FROM ArtifactTag WHERE artifactType = :artifactType")
    fun delete(artifactType: ArtifactTag.Type)

    @Query("DELETE FROM ArtifactTag WHERE artifactId = :artifactId AND artifactType = :artifactType")
    fun delete(artifactId: String, artifactType: ArtifactTag.Type)

    @Query("DELETE FROM ArtifactTag WHERE artifactId = :artifactId AND artifactType = :artifactType AND name = :name")
    fun delete(artifactId: String, artifactType: ArtifactTag.Type, name: String)

    @Transaction
    fun replaceAll(artifactId: String, artifactType: ArtifactTag.Type, tags: List<ApiTag>) {
        delete(artifactId, artifactType)
        // For example, three API tags are stored with sortOrder 0, 1 and 2; an empty list just
        // removes all of the artifact's tags.
        insert(ArtifactTag.create(artifactId, artifactType, tags))
    }

    @Transaction
    fun replaceAll(insertTags: List<ArtifactTag>) {
        // All deletes run before the single insert, so an artifact appearing several times in the
        // list only repeats a delete that finds nothing more.
        insertTags.forEach { delete(it.artifactId, it.artifactType) }
        insert(insertTags)
    }
}
