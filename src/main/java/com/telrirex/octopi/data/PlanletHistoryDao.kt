/*
 * Reads a planlet's history entries, oldest time_stamp first, and swaps the whole set in one
 * transaction by deleting every stored entry before inserting the converted server list; an empty
 * list just clears it.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.telrirex.octopi.sync.api_models.ApiPlanletHistory

@Dao
interface PlanletHistoryDao : BaseDao<PlanletHistory> {
    @Query("SELECT * FROM planlet_history WHERE planlet_id = :planletId ORDER BY time_stamp")
    fun getList(planletId: Long): MutableList<PlanletHistory>

    @Transaction
    fun replace(planletId: Long, histories: List<ApiPlanletHistory>) {
        delete(planletId)
        insert(PlanletHistory.create(planletId, histories))
    }

    @Query("DELETE FROM planlet_history WHERE planlet_id = :planletId")
    fun delete(planletId: Long)
}
