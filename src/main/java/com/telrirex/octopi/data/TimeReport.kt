/*
 * Represents a logged time entry on a card or planlet, built from ApiTimeReport records and passed
 * between Android components as a Parcelable. create maps one API report or a whole list, and the
 * artifact type string is matched without regard to case, with UNKNOWN as the fallback.
 * writeToParcel and createFromParcel must keep the same field order, and the three dates go
 * through Java serialization.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import com.telrirex.octopi.sync.api_models.ApiTimeReport
import org.joda.time.DateTime
import java.util.Date

data class TimeReport(
    val id: Long,
    val projectId: Long,
    val artifactId: String,
    val artifactType: ArtifactType,
    val artifactTitle: String?,
    val userId: Long,
    val minutes: Long,
    val createdOn: DateTime,
    val updateOn: DateTime,
    val reportedDate: Date
) : Parcelable {

    enum class ArtifactType {
        CARDS,
        PLANLETS,
        UNKNOWN;

        companion object {
            /**
             * For example, "cards" and "Cards" both give CARDS, and any name that matches none of
             * the three constants gives UNKNOWN rather than throwing.
             */
            fun fromName(name: String): ArtifactType {
                return values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
            }
        }
    }

    companion object {
        fun create(api: ApiTimeReport): TimeReport {
            return TimeReport(
                id = api.reportId,
                projectId = api.projectId,
                artifactId = api.artifactId,
                artifactType = ArtifactType.fromName(api.artifactType),
                artifactTitle = api.artifactTitle,
                userId = api.userId,
                minutes = api.minutes,
                createdOn = api.createdOn,
                updateOn = api.updatedOn,
                reportedDate = api.reportedDate
            )
        }

        /**
         * Keeps the input order, and an empty list gives an empty list.
         */
        fun create(api: List<ApiTimeReport>): List<TimeReport> {
            return api.map { create(it) }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TimeReport> = object : Parcelable.Creator<TimeReport> {
            override fun createFromParcel(parcel: Parcel): TimeReport {
                // Here the type is parsed with valueOf, which needs an exact match; this works
                // because writeToParcel stores artifactType.name. A null artifactId makes the !!
                // throw, while artifactTitle may stay null.
                return TimeReport(
                    id = parcel.readLong(),
                    projectId = parcel.readLong(),
                    artifactId = parcel.readString()!!,
                    artifactType = ArtifactType.valueOf(parcel.readString()!!),
                    artifactTitle = parcel.readString(),
                    userId = parcel.readLong(),
                    minutes = parcel.readLong(),
                    createdOn = parcel.readSerializable() as DateTime,
                    updateOn = parcel.readSerializable() as DateTime,
                    reportedDate = parcel.readSerializable() as Date
                )
            }

            override fun newArray(size: Int): Array<TimeReport?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(projectId)
        parcel.writeString(artifactId)
        parcel.writeString(artifactType.name)
        parcel.writeString(artifactTitle)
        parcel.writeLong(userId)
        parcel.writeLong(minutes)
        // The dates are written with writeSerializable, so the reader must call readSerializable
        // and cast them in this same order: createdOn, updateOn, reportedDate.
        parcel.writeSerializable(createdOn)
        parcel.writeSerializable(updateOn)
        parcel.writeSerializable(reportedDate)
    }
}
