/*
 * Holds one project as shown inside one portfolio, stored as a Room row and passed between Android
 * components as a Parcelable. The companion's create turns API portfolio data into these rows,
 * taking each project's deviation and priority from its container for that portfolio, and the DAO
 * stores them. The Priority and Deviation enums map the stored integers back to a label and color
 * for display, with a fallback entry when the integer is unknown. writeToParcel and CREATOR must
 * stay in step: every field is written and read in the same order, and each nullable milestone is
 * preceded by a 0/1 presence flag.
 */
package com.telrirex.octopi.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiPortfolio
import com.telrirex.octopi.sync.api_models.ApiPortfolioProject

import utils.ResourceUtils

import java.util.Date

/**
 * The three milestones share one type, so each is embedded with its own column prefix to keep
 * their columns apart; manager is embedded without a prefix, so its column names must not clash
 * with this table's own.
 */
@Entity(tableName = "portfolio_project")
data class PortfolioProject(
    @PrimaryKey
    @ColumnInfo(name = "portfolio_item_id")
    val portfolioItemId: Long,
    @ColumnInfo(name = "portfolio_id")
    val portfolioId: Long,
    @ColumnInfo(name = "project_id")
    val projectId: Long,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "logotype")
    val logotype: String,
    @ColumnInfo(name = "status")
    val status: String,
    @ColumnInfo(name = "deviation")
    val deviation: Int,
    @ColumnInfo(name = "priority")
    val priority: Int,
    @ColumnInfo(name = "visible_kpis")
    val visibleKpis: Int,
    @ColumnInfo(name = "last_reported")
    val lastReported: Date?,
    @Embedded
    val manager: SimpleUser,
    @Embedded(prefix = "first_")
    val firstMilestone: PortfolioProjectMilestone?,
    @Embedded(prefix = "last_")
    val lastMilestone: PortfolioProjectMilestone?,
    @Embedded(prefix = "current_")
    val currentMilestone: PortfolioProjectMilestone?,
) : Parcelable {
    /**
     * Maps the stored priority integer to a label and color; color is resolved once when the enum
     * is first loaded, while title reads the string resource on each access.
     */
    enum class Priority(val value: Int, @StringRes val stringId: Int, @ColorInt val color: Int) {
        VERY_LOW(-1, R.string.int_priority_very_low, ResourceUtils.getColor(R.color.status_red)),
        LOW(0, R.string.int_priority_low, ResourceUtils.getColor(R.color.green)),
        MEDIUM(1, R.string.int_priority_medium, ResourceUtils.getColor(R.color.blue)),
        HIGH(2, R.string.int_priority_high, ResourceUtils.getColor(R.color.bright_orange)),
        VERY_HIGH(3, R.string.int_priority_very_high, ResourceUtils.getColor(R.color.pink)),
        NONE(4, R.string.int_priority_none, ResourceUtils.getColor(R.color.status_red));

        val title: String
            get() = ResourceUtils.getString(stringId)

        companion object {
            // Any integer outside -1..4 falls back to NONE, e.g. fromValue(7) returns NONE, the
            // same entry as fromValue(4).
            fun fromValue(value: Int) = entries.firstOrNull { it.value == value } ?: NONE
        }
    }

    /**
     * Maps the stored deviation integer to a label and color, resolved the same way as in
     * Priority.
     */
    enum class Deviation(val value: Int, @StringRes val stringId: Int, @ColorInt val color: Int) {
        MAJOR(-1, R.string.int_deviation_major, ResourceUtils.getColor(R.color.pink)),
        MINOR(0, R.string.int_deviation_minor, ResourceUtils.getColor(R.color.bright_orange)),
        NO_DEVIATION(1, R.string.int_deviation_none, ResourceUtils.getColor(R.color.green)),
        NO_REPORTS(2, R.string.int_deviation_no_reports, ResourceUtils.getColor(R.color.status_red));

        val title: String
            get() = ResourceUtils.getString(stringId)

        companion object {
            // A null or unknown value gives NO_REPORTS, e.g. fromValue(null) and fromValue(5) both
            // return it, matching the default create uses when a project has no aggregated status.
            fun fromValue(value: Int?) =
                entries.firstOrNull { value != null && it.value == value } ?: NO_REPORTS
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in exactly the order createFromParcel reads them; adding or moving a field
     * needs the same change in both, or later reads pick up the wrong data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(portfolioItemId)
        parcel.writeLong(portfolioId)
        parcel.writeLong(projectId)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(logotype)
        parcel.writeString(status)
        parcel.writeInt(deviation)
        parcel.writeInt(priority)
        parcel.writeInt(visibleKpis)
        // Null is accepted here and comes back as null through the nullable cast in
        // createFromParcel.
        parcel.writeSerializable(lastReported)
        manager.writeToParcel(parcel, flags)
        // A 0 or 1 flag goes before each milestone so the reader knows whether milestone data
        // follows; the flag is written even when the milestone is absent.
        firstMilestone.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.writeToParcel(parcel, flags)
            }
        }
        lastMilestone.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.writeToParcel(parcel, flags)
            }
        }
        currentMilestone.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PortfolioProject> =
            object : Parcelable.Creator<PortfolioProject> {
                // The four strings are read with !!, so a parcel holding a null string in any of
                // those positions throws instead of building the object.
                override fun createFromParcel(parcel: Parcel) = PortfolioProject(
                    portfolioItemId = parcel.readLong(),
                    portfolioId = parcel.readLong(),
                    projectId = parcel.readLong(),
                    name = parcel.readString()!!,
                    description = parcel.readString()!!,
                    logotype = parcel.readString()!!,
                    status = parcel.readString()!!,
                    deviation = parcel.readInt(),
                    priority = parcel.readInt(),
                    visibleKpis = parcel.readInt(),
                    lastReported = parcel.readSerializable() as Date?,
                    manager = SimpleUser.CREATOR.createFromParcel(parcel),
                    firstMilestone = if (parcel.readInt() == 0) null else parcelableCreator<PortfolioProjectMilestone>().createFromParcel(
                        parcel
                    ),
                    lastMilestone = if (parcel.readInt() == 0) null else parcelableCreator<PortfolioProjectMilestone>().createFromParcel(
                        parcel
                    ),
                    currentMilestone = if (parcel.readInt() == 0) null else parcelableCreator<PortfolioProjectMilestone>().createFromParcel(
                        parcel
                    ),
                )

                override fun newArray(size: Int) = arrayOfNulls<PortfolioProject>(size)
            }

        /**
         * Builds one row per API project for the given portfolio; an empty API list yields an
         * empty list.
         */
        fun create(
            portfolio: ApiPortfolio,
            api: List<ApiPortfolioProject>
        ): List<PortfolioProject> = api.map { apiPortfolioProject ->
            val deviation =
                apiPortfolioProject.containers[portfolio.id]?.aggregatedStatus?.status
                    ?: Deviation.NO_REPORTS.value
            // Deviation and priority both come from the project's container keyed by this
            // portfolio's id; with no such container, deviation falls back to 2 (NO_REPORTS) and
            // priority to 4 (NONE).
            val priority =
                apiPortfolioProject.containers[portfolio.id]?.priority ?: Priority.NONE.value
            // Counts only the Double entries of the visible list and ignores other types, e.g.
            // [1.0, "x", 3.0] gives 2; the count is the same for every project in this call.
            val visibleKpis = portfolio.projectAttributes.visible.filterIsInstance<Double>().size

            // Each milestone is built from the step keyed first, last or current; the lookup is
            // null when the key is missing, and that value is passed straight to
            // PortfolioProjectMilestone.create.
            PortfolioProject(
                portfolioItemId = apiPortfolioProject.id,
                portfolioId = portfolio.id,
                projectId = apiPortfolioProject.projectId,
                name = apiPortfolioProject.name,
                description = apiPortfolioProject.description,
                logotype = apiPortfolioProject.logotype,
                status = apiPortfolioProject.internalStatus.name,
                deviation = deviation,
                priority = priority,
                visibleKpis = visibleKpis,
                lastReported = apiPortfolioProject.latestUpdate,
                manager = SimpleUser.create(apiPortfolioProject.projectHeadadmin),
                firstMilestone = PortfolioProjectMilestone.create(
                    apiPortfolioProject.id,
                    apiPortfolioProject.steps["first"]
                ),
                lastMilestone = PortfolioProjectMilestone.create(
                    apiPortfolioProject.id,
                    apiPortfolioProject.steps["last"]
                ),
                currentMilestone = PortfolioProjectMilestone.create(
                    apiPortfolioProject.id,
                    apiPortfolioProject.steps["current"]
                ),
            )
            }
    }
}
