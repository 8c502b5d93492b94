/*
 * Builds and stores a summary row for one portfolio. create combines an API portfolio with the
 * full project list to produce counts of KPI deviations, visible KPIs and stakeholders, the newest
 * project update and a localized reminder day string. The row is a Room entity in the portfolio
 * table and is also Parcelable, so writeToParcel and CREATOR must write and read the same fields
 * in the same order. ReminderScale maps the API's reminder scale name to a constant that carries a
 * localized title.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiPortfolio
import com.telrirex.octopi.sync.api_models.ApiPortfolioProject
import utils.ResourceUtils
import java.util.Date

@Entity(tableName = "portfolio")
data class Portfolio(
    @PrimaryKey @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "description") var description: String,
    @ColumnInfo(name = "workspaces") val workspaces: Int,
    @ColumnInfo(name = "visible_kpis") val visibleKpis: Int,
    @ColumnInfo(name = "stakeholders") val stakeholders: Int,
    @ColumnInfo(name = "goals") val goals: String,
    @ColumnInfo(name = "account_id") val accountId: Long,
    @ColumnInfo(name = "account_name") val accountName: String,
    @ColumnInfo(name = "reminder_date") val reminderDate: Date?,
    @ColumnInfo(name = "reminder_scale") val reminderScale: ReminderScale?,
    @ColumnInfo(name = "reminder_period") val reminderPeriod: Int,
    @ColumnInfo(name = "reminder_day") val reminderDay: String?,
    @ColumnInfo(name = "major_deviations") val majorKpiDeviations: Int,
    @ColumnInfo(name = "minor_deviations") val minorKpiDeviations: Int,
    @ColumnInfo(name = "no_deviations") val noKpiDeviations: Int,
    @ColumnInfo(name = "no_reports") val noKpiReports: Int,
    @ColumnInfo(name = "latest_update") val lastUpdated: Date?
) : Parcelable {

    /**
     * Each constant holds a string resource id, and title looks it up through ResourceUtils on
     * every access instead of caching it.
     */
    enum class ReminderScale(private val stringId: Int) {
        WEEK(R.string.frequency_week), MONTH(R.string.frequency_month);

        val title: String
            get() = ResourceUtils.getString(stringId)

        companion object {
            fun fromName(name: String?): ReminderScale? {
                // Matches case-insensitively, so "week" and "WEEK" both give WEEK, while a null or
                // unknown name gives null.
                return values().firstOrNull { it.name.equals(name, ignoreCase = true) }
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Portfolio> {

            // Reads fields in exactly the order writeToParcel writes them, asserting the non-null
            // strings with !! and leaving reminderDay nullable. The reminder scale is read as a
            // flag int, where 0 means null, and the constant name follows only when the flag is
            // set.
            override fun createFromParcel(source: Parcel) = Portfolio(
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readLong(),
                source.readString()!!,
                source.readSerializable() as Date?,
                source.readInt().let { pos -> if (pos == 0) null else ReminderScale.valueOf(source.readString()!!) },
                source.readInt(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readSerializable() as Date?
            )

            override fun newArray(size: Int) = arrayOfNulls<Portfolio>(size)
        }

        /**
         * Only projects whose containers map has an entry keyed by this portfolio's id count
         * toward the deviation totals and the last update. mapNotNull and the null-safe lookups
         * skip all other projects.
         */
        fun create(portfolio: ApiPortfolio, portfolioProjects: List<ApiPortfolioProject>): Portfolio {
            // Projects without a reported status count as having no reports
            var deviations = portfolioProjects.mapNotNull { portfolioProject ->
                portfolioProject.containers[portfolio.id]?.let {
                    it.aggregatedStatus.status ?: PortfolioProject.Deviation.NO_REPORTS.value
                }
            }
            var lastUpdated: Date? = null
            portfolioProjects.forEach { portfolioProject ->
                portfolioProject.containers[portfolio.id]?.let {
                    // Keeps the newest non-null latestUpdate. While lastUpdated is still null, any
                    // value replaces it, including null, so the result is null only when no
                    // container has a date.
                    if (lastUpdated == null || it.latestUpdate?.after(lastUpdated) == true) {
                        lastUpdated = it.latestUpdate
                    }
                }
            }

            // For example, three projects in this portfolio with statuses MAJOR, null and MAJOR
            // give major 2, minor 0, no deviation 0 and no reports 1.
            val majorDeviations = deviations.filter { it == PortfolioProject.Deviation.MAJOR.value }.size
            val minorDeviations = deviations.filter { it == PortfolioProject.Deviation.MINOR.value }.size
            val noDeviations = deviations.filter { it == PortfolioProject.Deviation.NO_DEVIATION.value }.size
            val noReports = deviations.filter { it == PortfolioProject.Deviation.NO_REPORTS.value }.size

            // Weekly reminders use weekday and monthly ones fall back to calendarday. When neither
            // is set, the index is 0.
            val weekday =
                portfolio.remindersSettings?.weekday
                    ?: portfolio.remindersSettings?.calendarday 
                    ?: 0
            // Index 0 is Sunday, so weekday 3 under WEEK gives the Wednesday string. An index
            // outside 0 to 6 gives null through getOrNull.
            val weekdays = listOf(
                R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday
            ).map { ResourceUtils.getString(it) }
            val reminderScale = ReminderScale.fromName(portfolio.remindersSettings?.scale)
            val reminderDay = when (reminderScale) {
                ReminderScale.WEEK -> weekdays.getOrNull(weekday)
                // For MONTH, 0 gives the "last" string, and any other number n is passed into the
                // day_nth format, so 15 yields that string formatted with 15.
                ReminderScale.MONTH -> if (weekday == 0) {
                    ResourceUtils.getString(R.string.last)
                } else {
                    ResourceUtils.getFormattedString(R.string.day_nth, weekday)
                }
                null -> null
            }

            // visibleKpis counts only the Double entries of the visible list and ignores entries
            // of any other type.
            val kpis = portfolio.projectAttributes.visible.filterIsInstance<Double>()

            return Portfolio(
                portfolio.id,
                portfolio.name,
                portfolio.description,
                portfolio.workspaces,
                kpis.size,
                portfolio.stakeholders.size,
                portfolio.goals,
                portfolio.account.id,
                portfolio.account.name,
                portfolio.remindersDate,
                reminderScale,
                portfolio.remindersSettings?.period ?: 0,
                reminderDay,
                majorDeviations,
                minorDeviations,
                noDeviations,
                noReports,
                lastUpdated
            )
        }

        /**
         * Each portfolio is matched against the same full project list, so a project that belongs
         * to several portfolios is counted once in each of them.
         */
        fun create(portfolios: List<ApiPortfolio>, portfolioProjects: List<ApiPortfolioProject>): List<Portfolio> {
            return portfolios.map { create(it, portfolioProjects) }
        }
    }

    override fun describeContents() = 0

    /**
     * The field order here defines the parcel format and must match createFromParcel, so adding a
     * field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeInt(workspaces)
        dest.writeInt(visibleKpis)
        dest.writeInt(stakeholders)
        dest.writeString(goals)
        dest.writeLong(accountId)
        dest.writeString(accountName)
        dest.writeSerializable(reminderDate)
        // A leading int shows whether the enum name follows, which lets createFromParcel restore a
        // null scale.
        if (reminderScale == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(reminderScale.name)
        }
        dest.writeInt(reminderPeriod)
        dest.writeString(reminderDay)
        dest.writeInt(majorKpiDeviations)
        dest.writeInt(minorKpiDeviations)
        dest.writeInt(noKpiDeviations)
        dest.writeInt(noKpiReports)
        dest.writeSerializable(lastUpdated)
    }
}
