package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import com.telrirex.octopi.sync.api_models.ApiKpi

@Dao
interface KpiDao : BaseDao<Kpi> {
    @Query("DELETE FROM kpis WHERE project_id=:projectId")
    fun deleteForProject(projectId: Long)

    @Query("SELECT * FROM kpis WHERE project_id=:projectId order by position ASC")
    fun getList(projectId: Long): List<Kpi>

    /**
     * Reports are built for every row, including UNKNOWN ones, before those are dropped, so an
     * invalid reportJson on any row fails the whole call.
     */
    fun getListWithReports(projectId: Long): List<Kpi> {
        // Map Kpi JSON to a corresponding POJO
        val kpis = getList(projectId).map {
            // Build the report object from the Kpi's report JSON
            it.report = it.createReport()

            it
        }

        // Only return Kpis of a known type
        return kpis.filter { it.type != Kpi.Type.UNKNOWN }
    }

    /**
     * Deletes first so KPIs removed on the server disappear, then inserts the fresh list.
     */
    fun replace(projectId: Long, apiKpis: List<ApiKpi>) {
        deleteForProject(projectId)
        insert(Kpi.create(projectId, apiKpis))
    }
}
