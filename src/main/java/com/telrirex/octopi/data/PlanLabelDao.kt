/*
 * Keeps the planLabels table per project, and getList returns labels ordered by displayOrder.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiPlanLabel

@Dao
interface PlanLabelDao : BaseDao<PlanLabel> {
    @Query("DELETE FROM planLabels WHERE projectId = :projectId")
    fun delete(projectId: Long)

    @Query("UPDATE planLabels SET name = :name WHERE projectId = :projectId AND labelId = :labelId")
    fun setName(projectId: Long, labelId: Int, name: String?)

    @Query("SELECT * FROM planLabels WHERE projectId = :projectId ORDER BY displayOrder")
    fun getList(projectId: Long): List<PlanLabel>

    /**
     * Room runs the delete and the insert in one transaction, so the project's old labels are
     * fully replaced. An empty list leaves the project with no labels.
     */
    @Transaction
    fun replace(projectId: Long, labels: List<ApiPlanLabel>) {
        delete(projectId)
        insert(PlanLabel.create(projectId, labels))
    }
}
