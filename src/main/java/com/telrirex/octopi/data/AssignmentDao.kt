/*
 * Room DAO for the assignments table, with lookups by row id or artifact id, a count, deletes, and
 * two transactional writes that build rows from sync API models. replace swaps in one assignment
 * and renumbers the priorities of the others around it, while replaceAll clears the table and
 * inserts a whole list.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiAssignment

@Dao
interface AssignmentDao : BaseDao<Assignment> {

    @Query("SELECT * FROM assignments WHERE id = :id")
    fun get(id: Long): Assignment?

    @Query("SELECT * FROM assignments")
    fun getAll(): List<Assignment>

    @Query("SELECT * FROM assignments WHERE artifactId = :artifactId")
    fun getByArtifactId(artifactId: Long): Assignment?

    @Query("SELECT COUNT(*) FROM assignments")
    fun getAllCount(): Int

    @Query("DELETE FROM assignments WHERE id = :id")
    fun delete(id: Long)

    @Query("DELETE FROM assignments WHERE artifactId = :artifactId")
    fun deleteByArtifactId(artifactId: Long)

    @Transaction
    fun replace(assignment: ApiAssignment) {
        delete(assignment.id)

        val assignments = mutableListOf(Assignment.create(assignment))

        // Renumber the remaining assignments, leaving the new assignment's priority slot free
        var priority = 0
        // Priorities are handed out from 0 in getAll order, skipping the new assignment's slot.
        // For example, a new priority of 1 with three other rows gives them 0, 2 and 3.
        getAll().forEach {
            if (assignment.id != it.id) {
                if (priority == assignment.priority) {
                    priority++
                }
                it.priority = priority
                assignments += it
            }
            priority++
        }

        insert(assignments)
    }

    @Query("DELETE FROM assignments")
    fun deleteAll()

    @Transaction
    fun replaceAll(assignments: List<ApiAssignment>) {
        deleteAll()
        insert(Assignment.create(assignments))
    }
}
