/*
 * Pairs a project id with a name, built from Project, TeamProject or ApiSimpleProject and turned
 * back into ApiSimpleProject by createApiModel. It travels through parcels as a long followed by a
 * string. Its string form is only the name, so wherever it is turned into text the project name
 * appears.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable

import com.telrirex.octopi.sync.api_models.ApiSimpleProject

data class SimpleProject(
    val id: Long,
    var name: String
) : Parcelable {

    override fun toString(): String {
        return name
    }

    fun createApiModel(): ApiSimpleProject {
        return ApiSimpleProject(
            id = id,
            name = name
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    companion object {
        /**
         * All three factories copy only id and name, so two sources with the same id and name give
         * equal SimpleProject values.
         */
        fun create(project: Project): SimpleProject {
            return SimpleProject(id = project.id, name = project.name)
        }

        fun create(project: TeamProject): SimpleProject {
            return SimpleProject(
                id = project.id,
                name = project.name
            )
        }

        fun create(apiSimpleProject: ApiSimpleProject): SimpleProject {
            return SimpleProject(
                id = apiSimpleProject.id,
                name = apiSimpleProject.name
            )
        }

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<SimpleProject> {
            // Reads in write order, id before name; swapping either side would misread every later
            // field.
            override fun createFromParcel(parcel: Parcel): SimpleProject {
                return SimpleProject(
                    id = parcel.readLong(),
                    name = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SimpleProject?> {
                return arrayOfNulls(size)
            }
        }
    }
}
