/*
 * Assignment models one assigned work item: companion create functions build it from an
 * ApiAssignment, createApiModel turns it back, and the Parcel constructor and writeToParcel pass
 * it between Android components. The artifact kind is kept as a raw string and is resolved to the
 * Type enum only when a color, icon or label is needed, with meta deciding between issue and risk
 * styling. The companion sort helpers reorder a caller's ArrayList of AssignmentHolder in place.
 * The Parcel reader must consume fields in exactly the order writeToParcel writes them.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiAssignment
import com.telrirex.octopi.sync.api_models.ApiAssignmentMeta
import utils.ResourceUtils
import org.joda.time.DateTime

/**
 * Title, due date, start date and priority are var and can change after construction; type,
 * project, users and meta cannot, and each nullable reference may stay null.
 */
data class Assignment(
    val id: Long,
    val artifactId: Long,
    val type: String,
    var title: String,
    val assignedTime: DateTime,
    var dueDate: DateTime?,
    var startDate: DateTime?,
    var priority: Int,
    val project: SimpleProject?,
    val assignedBy: SimpleUser?,
    val assignee: SimpleUser?,
    val meta: ApiAssignmentMeta?
) : Parcelable {

    /**
     * The artifact itself is not kept, so it is always null in the model built here.
     */
    fun createApiModel(): ApiAssignment {
        // Nested project and users are converted through their own createApiModel, and a null one
        // stays null.
        return ApiAssignment(
            id = id,
            artifactId = artifactId,
            project = project?.createApiModel(),
            assignedTime = assignedTime,
            dueDate = dueDate,
            startDate = startDate,
            artifactType = type,
            title = title,
            priority = priority,
            assignedBy = assignedBy?.createApiModel(),
            assignee = assignee?.createApiModel(),
            meta = meta,
            artifact = null
        )
    }

    /**
     * Constant names match the type string case-insensitively.
     */
    enum class Type {
        CARD,
        DOCREVIEW,
        PRIVATE,
        ISSUE2,

        // Fallback for type names that are not recognized.
        UNKNOWN;

        companion object {
            fun fromName(name: String): Type {
                // Each call scans values() for a name that matches without regard to case, so
                // "card" gives CARD and any string without a match, such as "wiki", gives UNKNOWN.
                return values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
            }
        }
    }

    /**
     * This and the three checks below compare against a literal with ignoreCase, the same rule
     * fromName uses.
     */
    fun isCardType(): Boolean {
        return "CARD".equals(this.type, ignoreCase = true)
    }

    fun isDocumentReviewType(): Boolean {
        return "DOCREVIEW".equals(this.type, ignoreCase = true)
    }

    fun isIssueType(): Boolean {
        return "ISSUE2".equals(this.type, ignoreCase = true)
    }

    fun isPrivateType(): Boolean {
        return "PRIVATE".equals(this.type, ignoreCase = true)
    }

    /**
     * The cutoff is midnight at the start of the current day in the default time zone, so for a
     * due date of 09:00 today checked at 15:00 this returns false, while yesterday 23:00 returns
     * true; a null due date is never overdue.
     */
    fun isOverdue(): Boolean {
        val today = DateTime()
        val tomorrow = DateTime(today.year, today.monthOfYear, today.dayOfMonth, 0, 0)
        return dueDate?.isBefore(tomorrow) ?: false
    }

    @ColorInt
    fun typeColor(): Int {
        // Without meta every type, including CARD and ISSUE2, gets the private tile color.
        return when (meta) {
            null -> ResourceUtils.getColor(R.color.org_bg_wall_tile_private)
            else -> {
                when (Type.fromName(type)) {
                    Type.CARD -> {
                        // A card's labelId is converted to Int for the label lookup; a card
                        // without a label falls back to the private color.
                        meta.labelId?.let { Card.getLabelColor(it.toInt()) } ?: ResourceUtils.getColor(R.color.org_bg_wall_tile_private)
                    }
                    Type.ISSUE2 -> {
                        // An issue takes its color from meta.priority, anything else from
                        // probability and impact combined; the needed fields are forced non-null
                        // with !!, so a missing one throws NullPointerException.
                        if (meta.kind == Issue.Kind.ISSUE.value) {
                            Issue.Level.fromValue(meta.priority!!).color
                        } else {
                            val l1 = Issue.Level.fromValue(meta.probability!!)
                            val l2 = Issue.Level.fromValue(meta.impact!!)
                            Issue.Level.getCombinedColor(l1, l2)
                        }
                    }
                    else -> ResourceUtils.getColor(R.color.org_bg_wall_tile_private)
                }
            }
        }
    }

    @DrawableRes
    fun typeIcon(): Int {
        // For ISSUE2 a null meta or a kind other than the issue value gives the risks icon;
        // PRIVATE and UNKNOWN both give the private icon.
        return when (Type.fromName(this.type)) {
            Type.CARD -> R.drawable.ic_flextab_cards
            Type.DOCREVIEW -> R.drawable.ic_flextab_docs
            Type.ISSUE2 -> {
                when ((meta != null) && (meta.kind == Issue.Kind.ISSUE.value)) {
                    true -> R.drawable.ic_flextab_issues
                    else -> R.drawable.ic_flextab_risks
                }
            }
            else -> R.drawable.ic_flextab_private
        }
    }

    fun typeText(): String {
        // The when covers all five Type constants, so every type string maps to a resource; ISSUE2
        // splits into issue or risk by the same meta test as typeIcon.
        return ResourceUtils.getString(when (Type.fromName(this.type)) {
            Type.CARD -> R.string.card
            Type.DOCREVIEW -> R.string.document_review
            Type.ISSUE2 -> {
                when ((meta != null) && (meta.kind == Issue.Kind.ISSUE.value)) {
                    true -> R.string.issue
                    else -> R.string.risk
                }
            }
            Type.PRIVATE -> R.string.task
            Type.UNKNOWN -> R.string.unknown_assignment
        })
    }

    /**
     * Reads fields in the order writeToParcel writes them; each nullable nested object is preceded
     * by an int flag, 0 meaning null and any other value meaning the object follows; type and
     * title are forced non-null with !!.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as DateTime,
        parcel.readSerializable() as DateTime?,
        parcel.readSerializable() as DateTime?,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else SimpleProject.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SimpleUser.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SimpleUser.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ApiAssignmentMeta.CREATOR.createFromParcel(parcel)
    )

    /**
     * Changing the order or count of writes here requires the same change in the Parcel
     * constructor, or every later field is read from the wrong place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(artifactId)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeSerializable(assignedTime)
        parcel.writeSerializable(dueDate)
        parcel.writeSerializable(startDate)
        parcel.writeInt(priority)
        // Writes 0 for a missing project, or 1 followed by the project's own fields, matching the
        // flag the reader checks.
        if(project == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            project.writeToParcel(parcel, flags)
        }
        if(assignedBy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            assignedBy.writeToParcel(parcel, flags)
        }
        if(assignee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            assignee.writeToParcel(parcel, flags)
        }
        if(meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Rebuilds instances through the private Parcel constructor and makes arrays of nulls for
     * Android to fill.
     */
    class Creator : Parcelable.Creator<Assignment> {
        override fun createFromParcel(parcel: Parcel): Assignment {
            return Assignment(parcel)
        }

        override fun newArray(size: Int): Array<Assignment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Assignment> = Creator()

        /**
         * Nested API project and users are wrapped through their create functions; null ones stay
         * null.
         */
        fun create(api: ApiAssignment): Assignment {
            return Assignment(id = api.id,
                          artifactId = api.artifactId,
                          project = api.project?.let { SimpleProject.create(it) },
                          assignedTime = api.assignedTime,
                          dueDate = api.dueDate,
                          startDate = api.startDate,
                          type = api.artifactType,
                          title = api.title,
                          priority = api.priority,
                          assignedBy = api.assignedBy?.let { SimpleUser.create(it) },
                          assignee = api.assignee?.let { SimpleUser.create(it) },
                          meta = api.meta,
            )
        }

        /**
         * Converts each element in turn, keeping list order.
         */
        fun create(api: List<ApiAssignment>): List<Assignment> {
            return api.map { create(it) }
        }

        fun sortOnDueDate(assignmentHolders: ArrayList<AssignmentHolder>) {
            // Dated assignments come first by ascending due date, then undated ones by ascending
            // assigned time; for due dates of 5 and 2 and two undated items the result is 2, 5,
            // then the undated pair by assigned time.
            assignmentHolders.sortWith { lhs, rhs ->
                when {
                    (lhs.assignment.dueDate != null) && (rhs.assignment.dueDate != null) -> {
                        // Assignments with due date, in ascending order
                        lhs.assignment.dueDate!!.compareTo(rhs.assignment.dueDate)
                    }
                    (lhs.assignment.dueDate == null) && (rhs.assignment.dueDate == null) -> {
                        // Assignments with no due date, in ascending order
                        lhs.assignment.assignedTime.compareTo(rhs.assignment.assignedTime)
                    }
                    lhs.assignment.dueDate == null -> {
                        // Assignments with no due date at the end
                        1
                    }
                    rhs.assignment.dueDate == null -> {
                        -1
                    }
                    else -> 0
                }
            }
        }

        fun sortOnStartDate(assignmentHolders: ArrayList<AssignmentHolder>) {
            // Same ordering as sortOnDueDate but keyed on start date: dated items ascending,
            // undated ones after them by assigned time.
            assignmentHolders.sortWith { lhs, rhs ->
                when {
                    (lhs.assignment.startDate != null) && (rhs.assignment.startDate != null) -> {
                        // Assignments with start date, in ascending order
                        lhs.assignment.startDate!!.compareTo(rhs.assignment.startDate)
                    }
                    (lhs.assignment.startDate == null) && (rhs.assignment.startDate == null) -> {
                        // Assignments with no start date, in ascending order
                        lhs.assignment.assignedTime.compareTo(rhs.assignment.assignedTime)
                    }
                    lhs.assignment.startDate == null -> {
                        // Assignments with no start date at the end
                        1
                    }
                    rhs.assignment.startDate == null -> {
                        -1
                    }
                    else -> 0
                }
            }
        }

        fun sortOnTitle(assignmentHolders: ArrayList<AssignmentHolder>) {
            // Titles are compared ignoring case, so "alpha" sorts before "Beta".
            assignmentHolders.sortWith { one, other ->
                one.assignment.title.compareTo(other.assignment.title, true)
            }
        }

        fun sortOnPriority(assignmentHolders: ArrayList<AssignmentHolder>) {
            // Lower priority numbers sort first; equal priorities keep their relative order
            // because sortWith is stable.
            assignmentHolders.sortWith { lhs, rhs ->
                when {
                    lhs.assignment.priority == rhs.assignment.priority -> 0
                    lhs.assignment.priority < rhs.assignment.priority -> -1
                    else -> 1
                }
            }
        }

        fun sortOnType(assignmentHolders: ArrayList<AssignmentHolder>) {
            // Each comparison is delegated to AssignmentTypeComparator with both holders, and its
            // Int result decides the order.
            assignmentHolders.sortWith { one, other ->
                AssignmentTypeComparator(one, other)
            }
        }

    }
}
