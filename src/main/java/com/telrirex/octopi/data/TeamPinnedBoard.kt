/*
 * Room row for a board pinned by a team, keyed on team id plus board id. It holds the board's
 * project, its name, three card counts and a wip status string. The companion builds rows from API
 * models, either one model or a list, stamping each with the given team id, and supplies the
 * Parcelable CREATOR.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.telrirex.octopi.sync.api_models.ApiTeamPinnedBoard

@Entity(tableName = "team_pinned_boards", primaryKeys = ["team_id", "id"])
data class TeamPinnedBoard(
    @ColumnInfo(name = "team_id") val teamId: Long,
    val id: Long,
    @ColumnInfo(name = "project_id") val projectId: Long,
    @ColumnInfo(name = "project_name") val projectName: String,
    val name: String,
    @ColumnInfo(name = "card_count") val cardCount: Int,
    @ColumnInfo(name = "card_ongoing_count") val cardOngoingCount: Int,
    @ColumnInfo(name = "card_done_count") val cardDoneCount: Int,
    @ColumnInfo(name = "wip_status") val wipStatus: String
): Parcelable {

    companion object {
        /**
         * API fields are copied one to one; only the team id comes from the caller.
         */
        fun create(teamId: Long, api: ApiTeamPinnedBoard): TeamPinnedBoard {
            return TeamPinnedBoard(
                teamId,
                api.id,
                api.projectId,
                api.projectName,
                api.name,
                api.cardCount,
                api.cardOngoingCount,
                api.cardDoneCount,
                api.wipStatus
            )
        }

        /**
         * Keeps the input order, and an empty list yields an empty list.
         */
        fun create(teamId: Long, api: List<ApiTeamPinnedBoard>): List<TeamPinnedBoard> {
            return api.map { create(teamId, it) }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TeamPinnedBoard> {
            // Reads must mirror writeToParcel exactly: three longs, two strings, three ints, then
            // a string. Swapping any two would shift every later field, and a null string throws
            // at the !!.
            override fun createFromParcel(parcel: Parcel): TeamPinnedBoard {
                return TeamPinnedBoard(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TeamPinnedBoard?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because only plain values are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(teamId)
            writeLong(id)
            writeLong(projectId)
            writeString(projectName)
            writeString(name)
            writeInt(cardCount)
            writeInt(cardOngoingCount)
            writeInt(cardDoneCount)
            writeString(wipStatus)
        }
    }
}
