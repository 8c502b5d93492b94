/*
 * Reads and writes overdueCards rows, with each list scoped by project and notStarted flag.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiOverdueCard

@Dao
interface OverdueCardDao : BaseDao<OverdueCard> {
    @Query("DELETE FROM overdueCards WHERE projectId = :projectId AND notStartedFlag = :notStarted")
    fun deleteForProject(projectId: Long, notStarted: Boolean)

    @Query("SELECT * FROM overdueCards WHERE id = :id")
    fun get(id: Long): OverdueCard?

    @Query("SELECT * FROM overdueCards WHERE projectId = :projectId AND notStartedFlag = :notStarted")
    fun getList(projectId: Long, notStarted: Boolean): List<OverdueCard>

    /**
     * Room runs the delete and the insert in one transaction, so the list is swapped as a whole.
     * Rows with the other flag value are left untouched.
     */
    @Transaction
    fun replaceAll(projectId: Long, notStarted: Boolean, cards: List<ApiOverdueCard>) {
        deleteForProject(projectId, notStarted)
        insert(OverdueCard.create(projectId, notStarted, cards))
    }
}
