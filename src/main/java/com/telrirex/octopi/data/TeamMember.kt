/*
 * Room entity for one member of a team, keyed on team id plus member id, so the same member id can
 * appear under several teams. It is also Parcelable so it can be passed between Android
 * components. create maps API members onto rows for a given team, and writeToParcel and
 * createFromParcel must use the same field order.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.telrirex.octopi.sync.api_models.ApiTeamMember
import util.HashUtils

//@noinspection AndroidUnresolvedRoomSqlReference
@Entity(tableName = "team_member", primaryKeys = ["team_id", "id"])
data class TeamMember(
    @ColumnInfo(name = "team_id") val teamId: Long,
    val id: Long,
    @ColumnInfo(collate = ColumnInfo.NOCASE) val name: String,
    @ColumnInfo(name = "avatar") val avatar: String,
    val pending: Boolean
): Parcelable {

    /**
     * Computed from avatar on each access; it has no backing field, so Room stores no column for
     * it.
     */
    val avatarUrl: String
        get() = HashUtils.avatarUrl(avatar)

    companion object {
        fun create(teamId: Long, api: List<ApiTeamMember>): List<TeamMember> {
            return api.map { TeamMember(teamId, it.id, it.name, it.avatar, it.pending) }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TeamMember> {
            override fun createFromParcel(parcel: Parcel): TeamMember {
                return TeamMember(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TeamMember?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(teamId)
            writeLong(id)
            writeString(name)
            writeString(avatar)
            // The Boolean is written as an Int, 1 for true, and read back as true for any nonzero
            // value.
            writeInt(if (pending) 1 else 0)
        }
    }
}
