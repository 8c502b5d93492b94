/*
 * Holds one planlet as mutable app-side data, converts it from and to the sync API model, and
 * passes it between Android components as a Parcelable. create(api) maps an ApiPlanlet into this
 * class and fills in defaults for missing optional fields, and createApiModel maps it back.
 * writeToParcel and CREATOR must write and read the fields in exactly the same order. WBS ids are
 * dot-separated numbers that drive the hierarchy checks, sortOrder and WBS sorting through
 * parseWbs and compareWbs. The icon and colour getters map kind, grouping and category onto
 * drawable and colour-array resources.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.IntDef
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiPlanlet
import com.telrirex.octopi.sync.api_models.ApiPlanletBoard
import com.telrirex.octopi.sync.api_models.ApiPlanletCards
import com.telrirex.octopi.sync.api_models.ApiPlanletEstimatedTime
import com.telrirex.octopi.sync.api_models.ApiPlanletExternalConnection
import com.telrirex.octopi.sync.api_models.ApiPlanletLabel
import com.telrirex.octopi.sync.api_models.ApiPlanletReportedTime
import app.support.ViewUtils
import org.joda.time.DateTime
import java.util.Date

/**
 * startDate, endDate and duration are private and are reached through explicit getters and
 * setters. As constructor parameters of a data class, they still take part in equals, hashCode and
 * copy.
 */
data class Planlet(
        var id: Long,
        val projectId: Long,
        var boardId: Long?,
        val wbsId: String,
        var name: String,
        var description: String,
        private var startDate: Date,
        private var endDate: Date,
        var category: Int,
        var kind: Int,
        var grouping: Int,
        var state: Int,
        var isParent: Boolean,
        var reportedTime: Long,
        var estimatedTime: Long,
        var externalPlanletId: Long?,
        var numAttachedCards: Int,
        var numAttachedCardsDone: Int,
        var parentId: Long,
        var locked: Boolean,
        private var duration: Int) : Parcelable {

    fun getStartDate(): Date = startDate

    // A null date leaves the current one unchanged
    fun setStartDate(startDate: Date?) {
        if (startDate == null) return
        this.startDate = startDate
    }

    fun getEndDate(): Date = endDate

    // A null date leaves the current one unchanged
    fun setEndDate(endDate: Date?) {
        if (endDate == null) return
        this.endDate = endDate
    }

    fun getDuration(): Int = duration

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    /**
     * Only STATE_ARCHIVED counts as done, so an ongoing planlet (STATE_ONGOING) reports false.
     */
    val isDone: Boolean
        get() = state == STATE_ARCHIVED

    /**
     * Clearing done always returns the state to STATE_PLANNED. A planlet that was ongoing, then
     * marked done and undone, comes back as planned.
     */
    fun setIsDone(done: Boolean) {
        state = if (done) STATE_ARCHIVED else STATE_PLANNED
    }

    /**
     * category is used as an index into labels, so an index outside the list gives null. A label
     * with no name falls back to its colour value.
     */
    fun getCategoryName(labels: List<PlanLabel>): String? =
            labels.getOrNull(category)?.let { label -> label.name ?: label.color }

    /**
     * A parentId of 0 means no parent (create maps a missing parentId to 0), so such items are
     * never children. The dot appended to the prefix keeps parent "12" from matching "120.1",
     * while "12.3.1" still matches.
     */
    fun isChildOf(parentWbs: String) =
            parentId != 0L && wbsId.startsWith("$parentWbs.")

    /**
     * True only when the last dot sits right after the parent prefix, so "12.3" is a direct child
     * of "12", but "12.3.1" is not.
     */
    fun isDirectChildOf(parentWbs: String) =
            wbsId.startsWith(parentWbs) && wbsId.lastIndexOf('.') == parentWbs.length

    val isProjectStep: Boolean get() =
        kind == KIND_PROJECT_STEP

    /**
     * Activities pick the parent or the plain activity icon from isParent, and every other kind
     * uses the icon of its grouping.
     */
    val detailsIconId: Int get() =
        if (kind == KIND_ACTIVITY) {
            if (isParent)
                R.drawable.planlet_parent_planned
            else
                R.drawable.planlet_activity
        } else
            getGroupIconId(grouping)

    val groupIconId: Int get() =
        getGroupIconId(grouping)

    /**
     * A grouping of GROUP_RHOMB, GROUP_ROADMAP or any unknown value falls through to the rhomb
     * icon.
     */
    val listIconId: Int get() =
        if (kind == KIND_ACTIVITY)
            if (isParent)
                R.drawable.planlet_parent_planned
            else
                R.drawable.planlet_activity
        else
            when (grouping) {
                GROUP_STAR -> R.drawable.planlet_star
                GROUP_PIN -> R.drawable.planlet_pin
                else -> R.drawable.planlet_rhomb
            }

    /**
     * Looks up category as a position in the planlet_catcolors array resource through
     * ViewUtils.getArrayColor.
     */
    val categoryColor: Int get() =
        getCategoryColor(category)

    val categoryLightColor: Int get() =
        getCategoryLightColor(category)

    /**
     * Builds a new Joda DateTime on every access, in the default time zone.
     */
    val endDateTime: DateTime get() =
        DateTime(endDate)

    val startDateTime: DateTime get() =
        DateTime(startDate)

    /**
     * Takes the last WBS segment, so "4.2.7" gives 7. An empty wbsId gives -1, and a non-numeric
     * segment makes parseWbs throw.
     */
    val sortOrder: Int get() {
        val ids = parseWbs(wbsId)
        return if (ids.isNotEmpty()) ids.last() else -1
    }

    companion object {

        /**
         * boardId prefers the flat field over the nested board object, and locked prefers
         * implicitlyLocked when it is present. A missing grouping becomes KIND_ACTIVITY, which is
         * 0 and matches no GROUP_ constant, so it shows the rhomb icon. Missing times and card
         * counts become 0.
         */
        fun create(api: ApiPlanlet) =
            Planlet(
                    id = api.id,
                    projectId = api.projectId,
                    boardId = api.boardId ?: api.board?.id,
                    wbsId = api.wbs,
                    name = api.name,
                    description = api.description ?: "",
                    startDate = api.startDate,
                    endDate = api.endDate,
                    category = api.label.category,
                    kind = api.kind,
                    grouping = api.grouping ?: KIND_ACTIVITY,
                    state = api.state,
                    isParent = api.isParent,
                    reportedTime = api.reportedTime?.reportedTime ?: 0,
                    estimatedTime = api.estimatedTime?.estimatedTime ?: 0,
                    externalPlanletId = api.externalConnection?.connectedPlanletId,
                    numAttachedCards = api.cards?.total ?: 0,
                    numAttachedCardsDone = api.cards?.done ?: 0,
                    parentId = api.parentId ?: 0,
                    locked = api.implicitlyLocked ?: api.locked,
                    duration = api.duration)

        fun getGroupIconId(groupId: Int): Int =
                when (groupId) {
                    GROUP_STAR -> R.drawable.planlet_star
                    GROUP_PIN -> R.drawable.planlet_pin
                    else -> R.drawable.planlet_rhomb
                }

        fun getCategoryColor(categoryId: Int?): Int =
                ViewUtils.getArrayColor(categoryId, R.array.planlet_catcolors)

        fun getCategoryLightColor(categoryId: Int?): Int =
                ViewUtils.getArrayColor(categoryId, R.array.planlet_lightcatcolors)

        /**
         * The sorting choice is captured once, but the when runs on every comparison. For WBS,
         * both ids are parsed again each time two planlets are compared.
         */
        fun createSortComparator(sorting: AppPreferences.PlanletListSorting) =
                Comparator<Planlet> { a, b -> when (sorting) {
                    AppPreferences.PlanletListSorting.WBS -> compareWbs(parseWbs(a.wbsId), parseWbs(b.wbsId))
                    AppPreferences.PlanletListSorting.NAME -> a.name.compareTo(b.name, ignoreCase = true)
                    AppPreferences.PlanletListSorting.START_DATE -> a.startDate.compareTo(b.startDate)
                    AppPreferences.PlanletListSorting.END_DATE -> a.endDate.compareTo(b.endDate)
                } }

        /**
         * Example: "3.10.2" gives [3, 10, 2], and "3.1." gives [3, 1] once the trailing empty part
         * is dropped. An empty middle part, as in "3..1", or a non-numeric part makes
         * Integer.valueOf throw NumberFormatException.
         */
        fun parseWbs(wbsId: String): IntArray {
            if (TextUtils.isEmpty(wbsId)) {
                return IntArray(0)
            }
            // Trailing empty parts are dropped
            val wbsIds = wbsId.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
            val ids = IntArray(wbsIds.size)
            for (i in ids.indices) {
                ids[i] = Integer.valueOf(wbsIds[i])
            }
            return ids
        }

        /**
         * Compares segment by segment as numbers, so [1, 2] against [1, 10] returns 2 - 10 = -8
         * and "1.2" sorts before "1.10", unlike a string compare. An empty left array against a
         * non-empty right skips the loop and returns -1.
         */
        fun compareWbs(left: IntArray, right: IntArray): Int {
            if (left.size + right.size == 0) {
                return 0
            }
            for (i in left.indices) {
                when {
                    i >= right.size -> return 1 // Right is a prefix of left, so right sorts first
                    left[i] != right[i] -> return left[i] - right[i]
                }
            }
            return if (left.size != right.size) -1 else 0 // Left is a prefix of right, so left sorts first
        }

        /**
         * Converts each API item in order with the single-item create.
         */
        fun create(api: List<ApiPlanlet>) =
                api.map { create(it) }

        /**
         * These IntDef annotations have source retention, so they serve only lint checks and are
         * not present at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(KIND_ACTIVITY, KIND_PROJECT_STEP)
        annotation class PlanletKind

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(STATE_PLANNED, STATE_ARCHIVED, STATE_ONGOING)
        annotation class PlanletState

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(GROUP_RHOMB, GROUP_STAR, GROUP_PIN, GROUP_ROADMAP)
        annotation class PlanletGroup

        const val KIND_ACTIVITY = 0
        const val KIND_PROJECT_STEP = 1

        const val STATE_PLANNED = 0
        const val STATE_ARCHIVED = 1
        const val STATE_ONGOING = 2

        const val GROUP_RHOMB = 1
        const val GROUP_STAR = 2
        const val GROUP_PIN = 3
        const val GROUP_ROADMAP = 4

        /**
         * A nullable Long is preceded by an int flag, where 0 means null. Strings are read with
         * !!, so a null string in the parcel throws. Every read must follow the order used by
         * writeToParcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Planlet> = object : Parcelable.Creator<Planlet> {

            override fun createFromParcel(parcel: Parcel) = Planlet(
                    parcel.readLong(),
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as Date,
                    parcel.readSerializable() as Date,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readLong(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt())

            override fun newArray(size: Int): Array<Planlet?> = arrayOfNulls(size)
        }

        /**
         * Holds three of the four GROUP_ constants, in the order rhomb, pin, star; GROUP_ROADMAP
         * is not included.
         */
        val GROUP_IDS = intArrayOf(GROUP_RHOMB, GROUP_PIN, GROUP_STAR)

        /**
         * Contains each value from 0 to 13 exactly once.
         */
        val CATEGORY_ID_SORT_ORDER = intArrayOf(3, 9, 6, 1, 2, 5, 8, 7, 4, 0, 10, 11, 12, 13)
    }

    /**
     * implicitlyLocked is always sent as null, and locked carries the value that create may have
     * taken from implicitlyLocked. board is built only when boardId is set, and a parentId of 0 is
     * sent as 0.
     */
    fun createApiModel() =
            ApiPlanlet(
                    id = id,
                    parentId = parentId,
                    projectId = projectId,
                    boardId = boardId,
                    isParent = isParent,
                    name = name,
                    description = description,
                    state = state,
                    kind = kind,
                    wbs = wbsId,
                    grouping = grouping,
                    duration = duration,
                    locked = locked,
                    implicitlyLocked = null,
                    startDate = startDate,
                    endDate = endDate,
                    label = ApiPlanletLabel(category),
                    estimatedTime = ApiPlanletEstimatedTime(estimatedTime),
                    reportedTime = ApiPlanletReportedTime(reportedTime),
                    externalConnection = externalPlanletId?.let { ApiPlanletExternalConnection(it) },
                    board = boardId?.let { ApiPlanletBoard(it) },
                    cards = ApiPlanletCards(numAttachedCardsDone, numAttachedCards))

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() =
            0

    /**
     * Booleans are written as 1 or 0 ints and the dates as Serializable objects. Any field added
     * here needs a matching read at the same position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(projectId)
        if (boardId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because boardId is a mutable property, which Kotlin cannot
            // smart-cast after the null check.
            parcel.writeLong(boardId!!)
        }
        parcel.writeString(wbsId)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
        parcel.writeInt(category)
        parcel.writeInt(kind)
        parcel.writeInt(grouping)
        parcel.writeInt(state)
        parcel.writeInt(if (isParent) 1 else 0)
        parcel.writeLong(reportedTime)
        parcel.writeLong(estimatedTime)
        if (externalPlanletId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(externalPlanletId!!)
        }
        parcel.writeInt(numAttachedCards)
        parcel.writeInt(numAttachedCardsDone)
        parcel.writeLong(parentId)
        parcel.writeInt(if (locked) 1 else 0)
        parcel.writeInt(duration)
    }
}
