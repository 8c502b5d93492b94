/*
 * Holds one project's counts of risks, issues, cards and activities as flat integer fields, and
 * can be passed between Android components as a Parcelable. create builds it from four optional
 * API reports and falls back to 0 wherever a report, list or entry is absent, so a report is
 * produced even when some sections are missing. The count methods sum each section's fields.
 * writeToParcel and CREATOR must handle the same fields in the same order, because a parcel stores
 * values by position, not by name.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import com.telrirex.octopi.sync.api_models.ApiActivitiesReport
import com.telrirex.octopi.sync.api_models.ApiCardsReport
import com.telrirex.octopi.sync.api_models.ApiIssuesReport
import com.telrirex.octopi.sync.api_models.ApiRisksReportResponse

/**
 * Every field defaults to 0, so ProjectReport() is an all-empty report with projectId 0. The
 * fields are vars, so a report can be changed after it is built.
 */
data class ProjectReport(
    var projectId: Long = 0,

    var risksLowImpactLowProbability: Int = 0,
    var risksLowImpactMediumProbability: Int = 0,
    var risksLowImpactHighProbability: Int = 0,
    var risksMediumImpactLowProbability: Int = 0,
    var risksMediumImpactMediumProbability: Int = 0,
    var risksMediumImpactHighProbability: Int = 0,
    var risksHighImpactLowProbability: Int = 0,
    var risksHighImpactMediumProbability: Int = 0,
    var risksHighImpactHighProbability: Int = 0,

    var issuesVeryLow: Int = 0,
    var issuesLow: Int = 0,
    var issuesMedium: Int = 0,
    var issuesHigh: Int = 0,
    var issuesVeryHigh: Int = 0,

    var cardsNotStarted: Int = 0,
    var cardsNotStartedOverdue: Int = 0,
    var cardsStarted: Int = 0,
    var cardsStartedOverdue: Int = 0,
    var cardsDone: Int = 0,
    var cardsDoneOverdue: Int = 0,

    var activitiesUpcoming: Int = 0,
    var activitiesStarted: Int = 0,
    var activitiesStartedOverdue: Int = 0,
    var activitiesDone: Int = 0,
    var activitiesDoneOverdue: Int = 0,
) : Parcelable {

    /**
     * Plain Int addition, so a total above Int.MAX_VALUE wraps around to a negative number.
     */
    fun activitiesCount(): Int =
        activitiesUpcoming + activitiesStarted + activitiesStartedOverdue + activitiesDone + activitiesDoneOverdue

    /**
     * Overdue counts are added as buckets separate from their on-time counterparts: 3 started plus
     * 2 started-overdue gives 5.
     */
    fun cardsCount(): Int =
        cardsNotStarted + cardsNotStartedOverdue + cardsStarted + cardsStartedOverdue + cardsDone + cardsDoneOverdue

    /**
     * Adds the five severity buckets; the issue severities are not weighted.
     */
    fun issuesCount(): Int =
        issuesVeryLow + issuesLow + issuesMedium + issuesHigh + issuesVeryHigh

    /**
     * Adds all nine cells of the impact-by-probability grid, so each risk is counted once,
     * whatever its cell.
     */
    fun risksCount(): Int =
        risksLowImpactLowProbability + risksLowImpactMediumProbability + risksLowImpactHighProbability +
                risksMediumImpactLowProbability + risksMediumImpactMediumProbability + risksMediumImpactHighProbability +
                risksHighImpactLowProbability + risksHighImpactMediumProbability + risksHighImpactHighProbability

    /**
     * Writes projectId as a long, then 25 ints in constructor-parameter order. createFromParcel
     * reads them back positionally, so adding, removing or reordering a field here needs the same
     * change there and in the constructor, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(projectId)
        parcel.writeInt(risksLowImpactLowProbability)
        parcel.writeInt(risksLowImpactMediumProbability)
        parcel.writeInt(risksLowImpactHighProbability)
        parcel.writeInt(risksMediumImpactLowProbability)
        parcel.writeInt(risksMediumImpactMediumProbability)
        parcel.writeInt(risksMediumImpactHighProbability)
        parcel.writeInt(risksHighImpactLowProbability)
        parcel.writeInt(risksHighImpactMediumProbability)
        parcel.writeInt(risksHighImpactHighProbability)
        parcel.writeInt(issuesVeryLow)
        parcel.writeInt(issuesLow)
        parcel.writeInt(issuesMedium)
        parcel.writeInt(issuesHigh)
        parcel.writeInt(issuesVeryHigh)
        parcel.writeInt(cardsNotStarted)
        parcel.writeInt(cardsNotStartedOverdue)
        parcel.writeInt(cardsStarted)
        parcel.writeInt(cardsStartedOverdue)
        parcel.writeInt(cardsDone)
        parcel.writeInt(cardsDoneOverdue)
        parcel.writeInt(activitiesUpcoming)
        parcel.writeInt(activitiesStarted)
        parcel.writeInt(activitiesStartedOverdue)
        parcel.writeInt(activitiesDone)
        parcel.writeInt(activitiesDoneOverdue)
    }

    /**
     * Returns 0 because no field is a file descriptor or other special parcel object.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProjectReport> = object : Parcelable.Creator<ProjectReport> {
            // Arguments are passed positionally: one readLong for projectId, then 25 readInt calls
            // matched to the constructor parameters in declaration order, mirroring writeToParcel.
            override fun createFromParcel(parcel: Parcel): ProjectReport {
                return ProjectReport(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            // Returns an all-null array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<ProjectReport?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The suppression covers the literal list indexes below, which select fixed positions in
         * the API lists.
         */
        @Suppress("MagicNumber")
        fun create(
            projectId: Long,
            risks: ApiRisksReportResponse?,
            issues: ApiIssuesReport?,
            cards: ApiCardsReport?,
            activities: ApiActivitiesReport?,
        ): ProjectReport {

            // In the risks report, the outer list index picks probability (0 low, 1 medium, 2
            // high) and each entry's impacts index picks impact, as the field names assign them.
            // For example, risks[2].impacts[0].count becomes risksLowImpactHighProbability. Issue
            // indexes 0 to 4 run from very low to very high. Entries past these indexes are
            // ignored, and missing ones give 0. The cards report's finished counts become the
            // cardsDone fields.
            return ProjectReport(
                projectId = projectId,
                risksLowImpactLowProbability = risks?.risks?.getOrNull(0)?.impacts?.getOrNull(0)?.count ?: 0,
                risksLowImpactMediumProbability = risks?.risks?.getOrNull(1)?.impacts?.getOrNull(0)?.count ?: 0,
                risksLowImpactHighProbability = risks?.risks?.getOrNull(2)?.impacts?.getOrNull(0)?.count ?: 0,
                risksMediumImpactLowProbability = risks?.risks?.getOrNull(0)?.impacts?.getOrNull(1)?.count ?: 0,
                risksMediumImpactMediumProbability = risks?.risks?.getOrNull(1)?.impacts?.getOrNull(1)?.count ?: 0,
                risksMediumImpactHighProbability = risks?.risks?.getOrNull(2)?.impacts?.getOrNull(1)?.count ?: 0,
                risksHighImpactLowProbability = risks?.risks?.getOrNull(0)?.impacts?.getOrNull(2)?.count ?: 0,
                risksHighImpactMediumProbability = risks?.risks?.getOrNull(1)?.impacts?.getOrNull(2)?.count ?: 0,
                risksHighImpactHighProbability = risks?.risks?.getOrNull(2)?.impacts?.getOrNull(2)?.count ?: 0,
                issuesVeryLow = issues?.issues?.getOrNull(0)?.count ?: 0,
                issuesLow = issues?.issues?.getOrNull(1)?.count ?: 0,
                issuesMedium = issues?.issues?.getOrNull(2)?.count ?: 0,
                issuesHigh = issues?.issues?.getOrNull(3)?.count ?: 0,
                issuesVeryHigh = issues?.issues?.getOrNull(4)?.count ?: 0,
                cardsNotStarted = cards?.notStarted ?: 0,
                cardsNotStartedOverdue = cards?.notStartedOverdue ?: 0,
                cardsStarted = cards?.started ?: 0,
                cardsStartedOverdue = cards?.startedOverdue ?: 0,
                cardsDone = cards?.finished ?: 0,
                cardsDoneOverdue = cards?.finishedOverdue ?: 0,
                activitiesUpcoming = activities?.upcoming ?: 0,
                activitiesStarted = activities?.started ?: 0,
                activitiesStartedOverdue = activities?.startedOverdue ?: 0,
                activitiesDone = activities?.done ?: 0,
                activitiesDoneOverdue = activities?.doneOverdue ?: 0,
            )
        }
    }
}
