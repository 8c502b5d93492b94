/*
 * Bundles the cards, planlets and time reports found for one date range into a single Parcelable.
 * Each list is written as its size followed by its elements, in the order cards, planlets, time
 * reports. createFromParcel reads them back in that same order, so both sides must change
 * together.
 */
package com.telrirex.octopi.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class TimeReportCandidateParts(
    val cards: List<Card>,
    val planlets: List<Planlet>,
    val timeReports: List<TimeReport>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeReportCandidateParts> = Creator()
    }

    class Creator : Parcelable.Creator<TimeReportCandidateParts> {
        /**
         * Each count read first sets how many elements the next loop consumes. Cards are rebuilt
         * through parcelableCreator, and planlets and reports through their CREATOR fields.
         */
        override fun createFromParcel(input: Parcel) = TimeReportCandidateParts(
            List(input.readInt()) { parcelableCreator<Card>().createFromParcel(input) },
            List(input.readInt()) { Planlet.CREATOR.createFromParcel(input) },
            List(input.readInt()) { TimeReport.CREATOR.createFromParcel(input) }
        )

        override fun newArray(size: Int): Array<TimeReportCandidateParts?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cards.size)
        cards.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(planlets.size)
        planlets.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(timeReports.size)
        timeReports.forEach { it.writeToParcel(dest, flags) }
    }
}
