/*
 * Carries one time report, with its ids, artifact fields, minutes and three timestamps, and lets
 * Android pass it between components through a Parcel. writeToParcel flattens the fields in a
 * fixed order, and the nested Creator rebuilds them by reading that same order back, so both
 * sequences must change together.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import java.util.Date

data class ApiTimeReport(
        @SerializedName("reportId") val reportId: Long,
        @SerializedName("projectId") val projectId: Long,
        @SerializedName("artifactId") val artifactId: String,
        @SerializedName("artifactType") val artifactType: String,
        @SerializedName("artifactTitle") val artifactTitle: String?,
        @SerializedName("userId") val userId: Long,
        @SerializedName("minutes") val minutes : Long,
        @SerializedName("createdOn") val createdOn: DateTime,
        @SerializedName("updatedOn") val updatedOn: DateTime,
        @SerializedName("reportedDate") val reportedDate: Date
): Parcelable {

        override fun describeContents() = 0

        /**
         * The three dates go in as Serializable objects, and artifactTitle may be written as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                        writeLong(reportId)
                        writeLong(projectId)
                        writeString(artifactId)
                        writeString(artifactType)
                        writeString(artifactTitle)
                        writeLong(userId)
                        writeLong(minutes)
                        writeSerializable(createdOn)
                        writeSerializable(updatedOn)
                        writeSerializable(reportedDate)
                }
        }

        class Creator : Parcelable.Creator<ApiTimeReport> {
                /**
                 * Reads are positional, so swapping two writes would hand reportId the value of
                 * projectId. The !! turns a null artifactId or artifactType into an exception.
                 */
                override fun createFromParcel(parcel: Parcel) = ApiTimeReport(
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readSerializable() as DateTime,
                        parcel.readSerializable() as DateTime,
                        parcel.readSerializable() as Date
                )

                override fun newArray(size: Int) = arrayOfNulls<ApiTimeReport?>(size)
        }

        companion object {
                /**
                 * JvmField exposes CREATOR as the static field the Android framework looks up when
                 * rebuilding the object from a Parcel.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<ApiTimeReport> = Creator()
        }
}
