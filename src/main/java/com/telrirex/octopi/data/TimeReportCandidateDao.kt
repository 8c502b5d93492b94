/*
 * Room access for time report candidates, which point at cards or planlets only by id and type, so
 * reads join them to those tables. replaceAll stores a fetched candidate response: it refreshes
 * the referenced card and planlet rows, then rewrites the candidate table. getCandidates reads
 * back, for a date range, the candidate cards and planlets plus the current user's overlapping
 * time reports.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.data.TimeReport.ArtifactType
import com.telrirex.octopi.data.TimeReport.ArtifactType.CARDS
import com.telrirex.octopi.data.TimeReport.ArtifactType.PLANLETS
import com.telrirex.octopi.sync.api_models.ApiTimeReportCandidates
import java.util.Date

@Dao
interface TimeReportCandidateDao : BaseDao<TimeReportCandidate> {

    @Query("DELETE FROM time_report_candidates")
    fun deleteAll()

    /**
     * A candidate matches if its start is inside the range, its end is inside it, or it spans the
     * whole range, all bounds inclusive. For example, a candidate from 1 to 10 matches the range 3
     * to 5 through the third clause only.
     */
    @Query(
        "SELECT cards.* FROM time_report_candidates c INNER JOIN cards ON cards.id = c.artifactId " +
                "WHERE ((startDate >= :startDate AND startDate <= :endDate) " +
                "OR (endDate >= :startDate AND endDate <= :endDate) " +
                "OR (startDate <= :startDate AND endDate >= :endDate)) AND c.artifactType = :type"
    )
    fun getCardCandidates(startDate: Date, endDate: Date, type: ArtifactType): List<Card>

    @Query(
        "SELECT planlets.* FROM time_report_candidates c INNER JOIN planlets ON planlets.id = c.artifactId " +
                "WHERE ((startDate >= :startDate AND startDate <= :endDate) " +
                "OR (endDate >= :startDate AND endDate <= :endDate) " +
                "OR (startDate <= :startDate AND endDate >= :endDate)) AND c.artifactType = :type"
    )
    fun getPlanletCandidates(startDate: Date, endDate: Date, type: ArtifactType): List<Planlet>

    /**
     * The time reports come from TimeReportDao.getInRange, filtered by the user id taken from
     * AppPreferences.requireInstance().
     */
    fun getCandidates(
        startDate: Date,
        endDate: Date,
    ) = TimeReportCandidateParts(
        getCardCandidates(startDate, endDate, CARDS),
        getPlanletCandidates(startDate, endDate, PLANLETS),
        AppDatabase.get().timeReportDao().getInRange(AppPreferences.requireInstance().currentUserId, startDate, endDate)
    )

    fun replaceAll(startDate: Date, endDate: Date, api: ApiTimeReportCandidates) {
        // This clears the candidates of every range, not only those inside startDate to endDate,
        // before the new set is inserted.
        deleteAll()
        AppDatabase.get().cardDao().insert(Card.create(api.cards))
        val planlets = api.planlets.map { it.toApiPlanlet() }
        Planlet.create(planlets).forEach {
            AppDatabase.get().planletDao().replace(it.createApiModel(), null, null)
        }
        insert(TimeReportCandidate.create(startDate, endDate, api))
    }
}
