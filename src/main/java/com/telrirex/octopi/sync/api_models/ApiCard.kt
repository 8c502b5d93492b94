/*
 * Converts a card record to and from an Android Parcel so it can be passed between components.
 * writeToParcel emits the fields as a flat sequence of primitives. createFromParcel consumes that
 * same sequence in the same order to rebuild the card. Nullable values are preceded by an int flag
 * (0 absent, 1 present), and lists by their size. Nested objects delegate to their own
 * writeToParcel and CREATOR. Adding, removing or reordering a field therefore means changing both
 * methods identically, or every later read shifts.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.joda.time.DateTime

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * mutable lists and the var fields, so reassigning id, localId or localDisplayOrder changes the
 * card's hash.
 */
data class ApiCard(
    // The card ID
    var id: Long,
    // Local ID of the card
    var localId: Long,
    var boardId: Long,
    val labelId: Int?,
    val columnId: Int,
    val title: String,
    val description: String,
    val estimatedTime: Long?,
    val reportedTime: Long?,
    val isDone: Boolean,
    val isBlocked: Boolean,
    val isBlockedReason: String?,
    val commentCount: Int,
    val createdTime: DateTime,
    var planletId: Long?,
    val startDate: DateTime?,
    val dueDate: DateTime?,
    val estimate: Float?,
    val dependencies: Dependencies,
    val project: ApiSimpleProject,
    val creator: ApiSimpleUser,
    val assignee: ApiSimpleUser?,
    var checklist: ApiChecklist?,
    val tags: List<ApiTag>?,
    val contributors: MutableList<ApiSimpleUser> = mutableListOf(),
    val allAttachments: MutableList<ApiAttachment> = mutableListOf(),
    val customFields: HashMap<String, JsonElement>?,
    var localDisplayOrder: Float = -1f,
) : Parcelable {
    /**
     * Written inline inside the card with no presence flag because it is never null; its two ints
     * are read back in the same order, predecessors first.
     */
    data class Dependencies(
        val predecessors: Int,
        val successors: Int,
    ) : Parcelable {
        /**
         * Returns 0 because the object holds no file descriptors.
         */
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(predecessors)
            parcel.writeInt(successors)
        }
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Dependencies> {
                override fun createFromParcel(parcel: Parcel): Dependencies {
                    return Dependencies(
                        parcel.readInt(),
                        parcel.readInt())
                }
                // Required by the Parcelable.Creator contract for typed array creation; the slots
                // start null.
                override fun newArray(size: Int): Array<Dependencies?> = arrayOfNulls(size)
            }
        }
    }
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(localId)
        parcel.writeLong(boardId)
        // Presence-flag pattern: a labelId of 5 writes 1 then 5, while null writes only 0, so the
        // record is one int shorter and the reader must check the flag before reading.
        if (labelId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(labelId)
        }
        parcel.writeInt(columnId)
        parcel.writeString(title)
        parcel.writeString(description)
        if (estimatedTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(estimatedTime)
        }
        if (reportedTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(reportedTime)
        }
        // Booleans travel as ints; the reader treats any non-zero value as true.
        parcel.writeInt(if (isDone) 1 else 0)
        parcel.writeInt(if (isBlocked) 1 else 0)
        // writeString accepts null on its own, so this nullable string needs no flag. title and
        // description are read back with !!, which throws if they arrive null.
        parcel.writeString(isBlockedReason)
        parcel.writeInt(commentCount)
        // The DateTime values use Java serialization. startDate and dueDate may be null, which
        // readSerializable returns as null before the cast to DateTime?.
        parcel.writeSerializable(createdTime)
        if (planletId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because planletId is a var, and Kotlin cannot smart-cast a mutable
            // property after the null check.
            parcel.writeLong(planletId!!)
        }
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(dueDate)
        if (estimate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(estimate)
        }
        // These three objects are non-null, so they are written back to back with no flag. The
        // reader calls the matching CREATORs in exactly this order.
        dependencies.writeToParcel(parcel, flags)
        project.writeToParcel(parcel, flags)
        creator.writeToParcel(parcel, flags)
        if (assignee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            assignee.writeToParcel(parcel, flags)
        }
        if (checklist == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            checklist!!.writeToParcel(parcel, flags)
        }
        // An empty list writes 1 then 0, which stays distinct from null (just 0). Two tags write
        // 1, 2, then each tag's own fields.
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            for (item in tags) {
                item.writeToParcel(parcel, flags)
            }
        }
        // contributors and allAttachments are never null, so each is written as a count followed
        // by its items, with no presence flag.
        parcel.writeInt(contributors.size)
        for (item in contributors) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(allAttachments.size)
        for (item in allAttachments) {
            item.writeToParcel(parcel, flags)
        }
        if (customFields == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(customFields.size)
            // HashMap iteration order is unspecified, but the reader rebuilds a map keyed by name,
            // so the order does not matter.
            for (entry in customFields.entries) {
                parcel.writeString(entry.key)
                // The JsonElement is written as its JSON text, and the reader parses it back into
                // a JsonElement.
                parcel.writeString(entry.value.toString())
            }
        }
        // Written last, including the -1 default, and read last by createFromParcel.
        parcel.writeFloat(localDisplayOrder)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiCard> = object : Parcelable.Creator<ApiCard> {
            override fun createFromParcel(parcel: Parcel): ApiCard {
                // arguments are evaluated in order, matching the order written by writeToParcel
                return ApiCard(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readSerializable() as DateTime,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readSerializable() as DateTime?,
                    parcel.readSerializable() as DateTime?,
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    Dependencies.CREATOR.createFromParcel(parcel),
                    ApiSimpleProject.CREATOR.createFromParcel(parcel),
                    ApiSimpleUser.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ApiSimpleUser.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ApiChecklist.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else mutableListOf<ApiTag>().apply {
                        // The count is read once, and the tag CREATOR is then called that many
                        // times. The reader builds a MutableList that is passed where a List is
                        // expected.
                        repeat(parcel.readInt()) {
                            add(ApiTag.CREATOR.createFromParcel(parcel))
                        }
                    },
                    // add the contributors
                    mutableListOf<ApiSimpleUser>().apply {
                        repeat(parcel.readInt()) {
                            add(ApiSimpleUser.CREATOR.createFromParcel(parcel))
                        }
                    },
                    // add the attachments
                    mutableListOf<ApiAttachment>().apply {
                        repeat(parcel.readInt()) {
                            add(ApiAttachment.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else {
                        // The size is read once and used both as the map's initial capacity and as
                        // the loop count.
                        val size = parcel.readInt()
                        HashMap<String, JsonElement>(size).apply {
                            repeat(size) {
                                // Keys were written from a non-null map, so !! expects a string
                                // here.
                                val key = parcel.readString()!!
                                // The value is stored as JSON text and parsed back into a
                                // JsonElement.
                                val value = JsonParser().parse(parcel.readString()!!)
                                put(key, value)
                            }
                        }
                    },
                    // read the local display order
                    parcel.readFloat()
                )
            }
            // Part of the Parcelable.Creator contract; the array starts filled with nulls.
            override fun newArray(size: Int): Array<ApiCard?> = arrayOfNulls(size)
        }
    }
}
