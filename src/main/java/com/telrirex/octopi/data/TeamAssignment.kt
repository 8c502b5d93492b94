/*
 * Links an Assignment to the team id it belongs to and parcels both together. The assignment's
 * fields are written straight after the team id by Assignment's own writeToParcel, so
 * createFromParcel reads the long and then hands the same parcel to Assignment.CREATOR at that
 * position. The factories convert ApiAssignment through Assignment.create.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable

import com.telrirex.octopi.sync.api_models.ApiAssignment

data class TeamAssignment(
    val teamId: Long,
    val assignment: Assignment
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(teamId)
        // No marker or class name is written, so the reader must call Assignment.CREATOR directly
        // rather than a generic parcelable read.
        assignment.writeToParcel(parcel, flags)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<TeamAssignment> {
            override fun createFromParcel(parcel: Parcel): TeamAssignment {
                return TeamAssignment(
                    teamId = parcel.readLong(),
                    assignment = Assignment.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TeamAssignment?> {
                return arrayOfNulls(size)
            }
        }

        fun create(teamId: Long, api: ApiAssignment): TeamAssignment {
            return TeamAssignment(teamId = teamId, assignment = Assignment.create(api))
        }

        /**
         * Every item in the result gets the same teamId.
         */
        fun create(teamId: Long, api: List<ApiAssignment>): List<TeamAssignment> {
            val result = ArrayList<TeamAssignment>(api.size)
            api.forEach {
                result.add(create(teamId, it))
            }
            return result
        }
    }
}
