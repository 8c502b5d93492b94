package com.telrirex.octopi.data

import android.os.Parcelable
import androidx.room.Entity
import com.telrirex.octopi.sync.api_models.ApiTeamRequest
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * A request made to a team for one of its artifacts (a card or an issue).
 */
@Entity(primaryKeys = ["teamId", "id"])
@Parcelize
data class TeamRequest(
    val teamId: Long,
    val id: Long,
    val artifactId: Long,
    val artifactType: String,
    val created: DateTime,
    val accessToRequest: Boolean
) : Parcelable {

    val isCardType: Boolean
        get() = "CARD".equals(artifactType, ignoreCase = true)

    val isIssueType: Boolean
        get() = "ISSUE2".equals(artifactType, ignoreCase = true)

    companion object {
        fun create(teamId: Long, api: ApiTeamRequest): TeamRequest {
            return TeamRequest(teamId, api.id, api.artifactId, api.artifactType, api.createdOn, api.access.request)
        }
    }
}
