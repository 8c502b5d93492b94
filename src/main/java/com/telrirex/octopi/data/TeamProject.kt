/*
 * Room row linking a project to a team, with the project's name and logo, keyed on team id plus
 * project id. It is Parcelable so it can be passed between components.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.telrirex.octopi.sync.api_models.ApiTeamProject

@Entity(tableName = "team_project", primaryKeys = ["team_id", "id"])
data class TeamProject(
    @ColumnInfo(name = "team_id") val teamId: Long,
    val id: Long,
    val name: String,
    val logo: String
) : Parcelable {

    companion object {
        fun create(teamId: Long, api: ApiTeamProject): TeamProject {
            // The API field logotype is stored as logo.
            return TeamProject(teamId, api.id, api.name, api.logotype)
        }

        /**
         * Maps in input order, with the same team id on every row.
         */
        fun create(teamId: Long, api: List<ApiTeamProject>): List<TeamProject> {
            return api.map { create(teamId, it) }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TeamProject> {
            // The field order must match writeToParcel: two longs, then name and logo. A null
            // string throws at the !!.
            override fun createFromParcel(parcel: Parcel): TeamProject {
                return TeamProject(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TeamProject?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because only plain values are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(teamId)
            writeLong(id)
            writeString(name)
            writeString(logo)
        }
    }
}
