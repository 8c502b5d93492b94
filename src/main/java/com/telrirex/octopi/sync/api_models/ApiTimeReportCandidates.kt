/*
 * Bundles the cards and planlets offered for a time report so they can travel in a Parcel. Each
 * list is written as its size followed by its elements, using the element types' own parcel code,
 * and the Creator reads the same layout back.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable

data class ApiTimeReportCandidates(val cards: List<ApiCard>, val planlets: List<ApiPlanletV1>): Parcelable {

        override fun describeContents() = 0

        /**
         * For two cards and no planlets, the parcel holds 2, then two card records, then 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(cards.size)
                cards.forEach { it.writeToParcel(parcel, flags) }
                parcel.writeInt(planlets.size)
                planlets.forEach { it.writeToParcel(parcel, flags) }
        }

        class Creator : Parcelable.Creator<ApiTimeReportCandidates> {
                override fun createFromParcel(parcel: Parcel): ApiTimeReportCandidates {

                        // The count read here sizes the loop, so all cards must be read before the
                        // planlets count that follows them.
                        val cardsCount = parcel.readInt()
                        val cards = ArrayList<ApiCard>(cardsCount)
                        for (i in 0 until cardsCount) {
                                cards.add(ApiCard.CREATOR.createFromParcel(parcel))
                        }
                        val planletsCount = parcel.readInt()
                        val planlets = ArrayList<ApiPlanletV1>(planletsCount)
                        for (i in 0 until planletsCount) {
                                planlets.add(ApiPlanletV1.CREATOR.createFromParcel(parcel))
                        }
                        return ApiTimeReportCandidates(
                                cards,
                                planlets
                        )
                }

                override fun newArray(size: Int) = arrayOfNulls<ApiTimeReportCandidates?>(size)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ApiTimeReportCandidates> = Creator()
        }
}
