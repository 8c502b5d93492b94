/*
 * Keeps a team's assignment rows in step with a server payload and lists them per team. replace
 * runs in one Room transaction: it clears the team's rows, inserts fresh rows built from the API
 * list, then parses each assignment's embedded JSON artifact with Gson and passes it to the card,
 * document review or issue DAO according to its artifact type. A failure on one artifact is
 * recorded in Crashlytics and the loop moves on, so the remaining artifacts are still stored.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrirex.octopi.sync.api_models.ApiAssignment
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.api_models.ApiDocument
import com.telrirex.octopi.sync.api_models.ApiIssue

//@noinspection AndroidUnresolvedRoomSqlReference
@Dao
interface TeamAssignmentDao : BaseDao<TeamAssignment> {

    /**
     * Rows are grouped by artifact_type in descending text order, then by ascending score within
     * each type.
     */
    @Query("SELECT * FROM team_assignments WHERE team_id = :teamId ORDER BY artifact_type DESC, score ASC")
    fun getList(teamId: Long): List<TeamAssignment>

    @Query("DELETE FROM team_assignments WHERE team_id = :teamId")
    fun deleteForTeam(teamId: Long)

    @Transaction
    fun replace(teamId: Long, assignments: List<ApiAssignment>) {
        // Deleting first means assignments missing from the new list are dropped instead of
        // lingering.
        deleteForTeam(teamId)
        insert(TeamAssignment.create(teamId, assignments))

        val gson = getGson()
        val db = AppDatabase.get()

        // Store the embedded artifact of each assignment in its own table
        assignments.forEach { assignment ->
            try {
                // Types other than the three handled here fall through to the no-op branch and
                // store nothing beyond the assignment row.
                when (Assignment.Type.fromName(assignment.artifactType)) {
                    Assignment.Type.CARD -> {
                        val card = gson.fromJson(assignment.artifact, ApiCard::class.java)
                        db.cardDao().replace(card, true, false)
                    }
                    Assignment.Type.DOCREVIEW -> {
                        val doc = gson.fromJson(assignment.artifact, ApiDocument::class.java)
                        // A document without a review stores nothing.
                        doc.review?.let {
                            db.documentReviewDao().replace(it)
                        }
                    }
                    Assignment.Type.ISSUE2 -> {
                        val issue = gson.fromJson(assignment.artifact, ApiIssue::class.java)
                        db.issueDao().replace(issue)
                    }
                    else -> {
                        // NOP
                    }
                }
            } catch (ex: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }
}
