/*
 * Room queries for the private_assignments table. Deleting one assignment also clears its linked
 * assignment and checklist rows through the shared AppDatabase. Replacing from the API swaps out
 * all rows in one done state.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import com.telrirex.octopi.sync.api_models.ApiPrivateAssignment

@Dao
interface PrivateAssignmentDao : BaseDao<PrivateAssignment> {
    @Query("DELETE FROM private_assignments WHERE id = :id")
    fun delete(id: Long)

    /**
     * Clears the row itself, then assignment rows whose artifact id matches, then the PRIVATE
     * checklist, whose key is the same id as a string.
     */
    fun deleteAssignment(id: Long) {
        delete(id)
        AppDatabase.get().let {
            it.assignmentDao().deleteByArtifactId(id)
            it.checklistDao().delete(id.toString(), Checklist.ArtifactType.PRIVATE)
        }
    }

    /**
     * Matches rows whose isDone equals the argument, so false deletes the open ones.
     */
    @Query("DELETE FROM private_assignments WHERE isDone = :deleteDone")
    fun deleteDone(deleteDone: Boolean)

    @Query("SELECT * FROM private_assignments WHERE isDone = :done")
    fun getList(done: Boolean): List<PrivateAssignment>

    @Query("SELECT * FROM private_assignments WHERE id = :id")
    fun get(id: Long): PrivateAssignment?

    fun replace(assignments: List<ApiPrivateAssignment>, replaceDone: Boolean) {
        // Deletes the rows in the given done state before inserting the converted API list.
        deleteDone(replaceDone)
        insert(PrivateAssignment.create(assignments))
    }
}
