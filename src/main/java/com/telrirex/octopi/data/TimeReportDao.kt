/*
 * Room access to the time_reports table: lookups by id, by artifact, and by user within a date
 * range, each with a matching delete. There are also replace helpers that delete a set of rows,
 * then insert reports converted from API models.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import com.telrirex.octopi.data.TimeReport.ArtifactType
import com.telrirex.octopi.sync.api_models.ApiTimeReport
import java.util.Date

@Dao
interface TimeReportDao : BaseDao<TimeReport> {

    @Query("SELECT * FROM time_reports WHERE id = :id")
    fun get(id: Long): TimeReport?

    @Query("SELECT * FROM time_reports WHERE artifactType = :artifactType AND artifactId = :artifactId")
    fun getList(artifactId: String, artifactType: ArtifactType): List<TimeReport>

    /**
     * Overlap test: a report is kept unless it ends before the range starts or starts after it
     * ends. Bounds are inclusive, so a report from 1 to 4 is kept for the range 4 to 9.
     */
    @Query("SELECT * FROM time_reports WHERE userId = :userId AND NOT (endDate < :startDate OR startDate > :endDate)")
    fun getInRange(userId: Long, startDate: Date, endDate: Date): List<TimeReport>

    @Query("DELETE FROM time_reports WHERE artifactType = :artifactType AND artifactId = :artifactId")
    fun delete(artifactId: String, artifactType: ArtifactType)

    @Query("DELETE FROM time_reports WHERE id = :id")
    fun delete(id: Long)

    @Query("DELETE FROM time_reports WHERE userId = :userId AND NOT (endDate < :startDate OR startDate > :endDate)")
    fun deleteInRange(userId: Long, startDate: Date, endDate: Date)

    fun replace(artifactId: String, artifactType: ArtifactType, reports: List<ApiTimeReport>) {
        // Deleting first stops reports that are no longer in the API list from lingering beside
        // the new ones.
        delete(artifactId, artifactType)
        insert(TimeReport.create(reports))
    }

    // Replaces the time reports of a user in a date range
    fun replaceInRange(userId: Long, startDate: Date, endDate: Date, reports: List<ApiTimeReport>) {
        // This uses the same overlap condition as getInRange, so the removed rows are exactly
        // those getInRange would return for this user and range.
        deleteInRange(userId, startDate, endDate)
        insert(TimeReport.create(reports))
    }
}
