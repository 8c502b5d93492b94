/*
 * Room entity for a recently visited project, embedding the Project columns beside an id and a
 * sortKey. It is parcelled by hand in the order id, sortKey, project.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrirex.octopi.sync.api_models.ApiProject

@Entity
data class RecentProject(@PrimaryKey var id: Long, var sortKey: Int, @Embedded val project: Project) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        writeInt(sortKey)
        project.writeToParcel(parcel, flags)
    }

    companion object {

        /**
         * Turns an API list into entities whose sortKey is the list index, so the first API
         * project gets 0. The API id is converted with toLong to fill the Long key.
         */
        fun create(api: List<ApiProject>) = api.mapIndexed { index, project ->
            RecentProject(project.id.toLong(), index, Project.create(project))
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RecentProject> = object : Parcelable.Creator<RecentProject> {

            override fun createFromParcel(parcel: Parcel) = RecentProject(
                parcel.readLong(),
                parcel.readInt(),
                Project.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<RecentProject>(size)
        }
    }
}
