/*
 * Room DAO for checklists and their items, keyed either by checklist id or by the owning
 * artifact's id and type. Reads go through the ChecklistWithParts relation holder, whose build
 * attaches the items to the checklist. replace stores or removes an artifact's checklist from API
 * data. It then copies the checklist's id and counts onto the owning card or private assignment,
 * so those rows stay in step with the checklist table.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Embedded
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Relation
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiChecklist

@Dao
interface ChecklistDao : BaseDao<Checklist> {
    @Query("SELECT * FROM checklist WHERE _id=:id")
    fun checklistWithParts(id: String): ChecklistWithParts?

    @Query("SELECT * FROM checklist WHERE _artifactId=:artifactId AND _artifactType LIKE :artifactType")
    fun checklistWithParts(artifactId: String, artifactType: Checklist.ArtifactType): ChecklistWithParts?

    @Transaction
    fun getWithParts(id: String): Checklist? = checklistWithParts(id)?.run { build() }

    /**
     * Returns null when the artifact has no checklist; LIKE compares the type without regard to
     * ASCII case.
     */
    @Transaction
    fun getWithParts(artifactId: String, artifactType: Checklist.ArtifactType): Checklist? {
        return checklistWithParts(artifactId, artifactType)?.build()
    }

    @Query("DELETE FROM checklist WHERE _id=:id")
    fun delete(id: String)

    /**
     * Deletes checklist rows only; checklistItem rows are removed through deleteItems.
     */
    @Query("DELETE FROM checklist WHERE _artifactId=:artifactId AND _artifactType LIKE :artifactType")
    fun delete(artifactId: String, artifactType: Checklist.ArtifactType)

    @Query("DELETE FROM checklistItem WHERE _id=:id")
    fun deleteItem(id: String)

    @Query("DELETE FROM checklistItem WHERE _artifactId=:artifactId AND _artifactType LIKE :artifactType")
    fun deleteItems(artifactId: String, artifactType: Checklist.ArtifactType)

    @Query("SELECT * FROM checklistItem WHERE _id=:id")
    fun getItem(id: String): ChecklistItem

    /**
     * REPLACE overwrites items that have the same primary key, so sending a checklist again
     * updates its items in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChecklistItems(items: List<ChecklistItem>)

    class ChecklistWithParts {
        @Embedded
        lateinit var checklist: Checklist

        // Items are linked by _checklistId, not by the artifact columns used in deleteItems.
        @Relation(parentColumn = "_id", entityColumn = "_checklistId", entity = ChecklistItem::class)
        lateinit var checklistItems: List<ChecklistItem>

        fun build(): Checklist {
            checklist.items = checklistItems
            return checklist
        }
    }

    @Transaction
    fun replace(checklist: ApiChecklist?, artifactId: String, artifactType: Checklist.ArtifactType) {
        // A null checklist deletes the artifact's stored checklist; the owner reset below still
        // runs.
        if (checklist == null) {
            AppDatabase.get().checklistDao().delete(artifactId, artifactType)
        } else {
            // Without belongsTo nothing is inserted, yet the owner update below still copies the
            // checklist's id and counts.
            checklist.belongsTo?.also { belongsTo ->
                // Insert checklist
                insert(Checklist.create(checklist, belongsTo))
                // Items receive the checklist id and the owner from belongsTo, not the artifactId
                // argument.
                checklist.items?.also { items ->
                    // Insert checklist items
                    insertChecklistItems(ChecklistItem.create(items, checklist.id, belongsTo.artifactId, belongsTo.artifactType))
                }
            }
        }
        // Update artifact
        when (artifactType) {
            // Only CARD and PRIVATE owners are updated, with artifactId parsed as Long. For
            // example, a null checklist for card "42" sets its checklistId to null and both counts
            // to 0.
            Checklist.ArtifactType.CARD -> AppDatabase.get().cardDao().get(artifactId.toLong(), false)?.also { card ->
                if (checklist == null) {
                    card.checklistId = null
                    card.checklistTotal = 0
                    card.checklistDone = 0
                } else {
                    card.checklistId = checklist.id
                    card.checklistTotal = checklist.total
                    card.checklistDone = checklist.done
                }
                AppDatabase.get().cardDao().update(card)
            }
            Checklist.ArtifactType.PRIVATE -> AppDatabase.get().privateAssignmentDao().get(artifactId.toLong())?.also { assignment ->
                if (checklist == null) {
                    assignment.checklistId = null
                    assignment.checklistTotal = 0
                    assignment.checklistDone = 0
                } else {
                    assignment.checklistId = checklist.id
                    assignment.checklistTotal = checklist.total
                    assignment.checklistDone = checklist.done
                }
                AppDatabase.get().privateAssignmentDao().update(assignment)
            }
            else -> {}
        }
    }
}
