/*
 * Holds one time report candidate: an artifact, named by id and by card or planlet type, paired
 * with the date range it was fetched for. It is stored in the time_report_candidates table and
 * moved between Android components as a Parcelable. The create overloads build rows from API
 * models with id 0, tagging cards as CARDS and planlets as PLANLETS. The list overload expands a
 * whole candidates response. writeToParcel and Creator.createFromParcel must keep the same field
 * order.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.squareup.moshi.Json
import com.telrirex.octopi.data.TimeReport.ArtifactType
import com.telrirex.octopi.data.TimeReport.ArtifactType.CARDS
import com.telrirex.octopi.data.TimeReport.ArtifactType.PLANLETS
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.api_models.ApiPlanletV1
import com.telrirex.octopi.sync.api_models.ApiTimeReportCandidates
import java.util.Date

@Entity(tableName = "time_report_candidates")
data class TimeReportCandidate(
    @PKField
    @Json
    val id: Long,
    @Json
    val startDate: Date,
    @Json
    val endDate: Date,
    @Json
    val artifactId: Long,
    @Json
    val artifactType: ArtifactType
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeReportCandidate> = Creator()

        fun create(startDate: Date, endDate: Date, api: ApiCard): TimeReportCandidate {
            return TimeReportCandidate(0, startDate, endDate, api.id, CARDS)
        }

        fun create(startDate: Date, endDate: Date, api: ApiPlanletV1): TimeReportCandidate {
            return TimeReportCandidate(0, startDate, endDate, api.id, PLANLETS)
        }

        /**
         * Every row gets the same startDate and endDate, and cards come before planlets: 2 cards
         * and 1 planlet give 3 rows, with the planlet last.
         */
        fun create(startDate: Date, endDate: Date, api: ApiTimeReportCandidates): List<TimeReportCandidate> {
            val result = mutableListOf<TimeReportCandidate>()
            result.addAll(api.cards.map { create(startDate, endDate, it) })
            result.addAll(api.planlets.map { create(startDate, endDate, it) })
            return result
        }
    }

    class Creator : Parcelable.Creator<TimeReportCandidate> {
        override fun createFromParcel(input: Parcel): TimeReportCandidate {
            // Fields are read in exactly the order writeToParcel writes them. The type is restored
            // from its enum name, so an unknown name makes valueOf throw.
            return TimeReportCandidate(
                input.readLong(),
                input.readSerializable() as Date,
                input.readSerializable() as Date,
                input.readLong(),
                ArtifactType.valueOf(input.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<TimeReportCandidate?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeSerializable(startDate)
        dest.writeSerializable(endDate)
        dest.writeLong(artifactId)
        // The enum is written by name, which createFromParcel turns back into a value with
        // valueOf.
        dest.writeString(artifactType.name)
    }
}
