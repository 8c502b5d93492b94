/*
 * Models a project group or team that can be passed between Android components. create builds it
 * in bulk from API records, and the Parcel methods carry it across. writeToParcel and CREATOR must
 * handle the fields in the same order. teamId is written as an int flag followed by an optional
 * long, so a null survives the round trip. avatarUrl is not stored; it is recomputed from
 * rawAvatarUrl through HashUtils on every read.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import com.telrirex.octopi.sync.api_models.ApiProjectGroup
import util.HashUtils

data class ProjectGroup(
    private val id: Long,
    val projectId: Long,
    val innate: Boolean,
    private val name: String,
    val rawAvatarUrl: String?,
    val isTeam: Boolean,
    val teamId: Long?
) : BaseModel, Parcelable {

    val avatarUrl: String? get() = HashUtils.normalize(rawAvatarUrl)

    override fun getId(): Long = id

    override fun getName(): String = name

    override fun toString() = name

    override fun describeContents() = 0

    /**
     * The field order here must match createFromParcel exactly, and booleans are written as 1 or
     * 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(projectId)
        out.writeInt((if (innate) 1 else 0))
        out.writeString(name)
        out.writeString(rawAvatarUrl)
        out.writeInt((if (isTeam) 1 else 0))
        // For example, a null teamId writes only 0, while teamId 42 writes 1 and then 42, so the
        // reader knows whether a long follows.
        if (teamId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(teamId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProjectGroup> {
            override fun createFromParcel(parcel: Parcel): ProjectGroup {
                // name is read with !!, so a parcel holding a null name throws here, while
                // rawAvatarUrl may stay null.
                return ProjectGroup(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<ProjectGroup?> = arrayOfNulls(size)
        }

        /**
         * Maps each API record to one group, keeping input order, so an empty list gives an empty
         * list; the avatar becomes rawAvatarUrl and team becomes isTeam.
         */
        fun create(apiProjectGroups: List<ApiProjectGroup>): List<ProjectGroup> {
            val groups = ArrayList<ProjectGroup>(apiProjectGroups.size)
            for (apiProjectGroup in apiProjectGroups) {
                val group = ProjectGroup(
                    apiProjectGroup.id,
                    apiProjectGroup.projectId,
                    apiProjectGroup.innate,
                    apiProjectGroup.name,
                    apiProjectGroup.avatar,
                    apiProjectGroup.team,
                    apiProjectGroup.teamId
                )
                groups.add(group)
            }
            return groups
        }
    }
}
