/*
 * Holds one planlet record and lets it pass between Android components as a Parcelable.
 * writeToParcel writes every field in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, so the two must always change together. Each nullable field is preceded by
 * an int flag: 0 means null and 1 means present. Booleans are stored as ints and dates as
 * Serializable objects. The nested label, time, connection, board and cards objects write and read
 * themselves through their own writeToParcel and CREATOR.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * id and projectId are var, so they can be reassigned after construction; every other property is
 * read-only.
 */
data class ApiPlanlet(
        var id: Long,
        val parentId: Long?,
        var projectId: Long,
        val boardId: Long?,
        val isParent: Boolean,
        val name: String,
        val description: String?,
        val state: Int,
        val kind: Int,
        val wbs: String,
        val grouping: Int?,
        val duration: Int,
        val locked: Boolean,
        val implicitlyLocked: Boolean?,
        val startDate: Date,
        val endDate: Date,
        val label: ApiPlanletLabel,
        val estimatedTime: ApiPlanletEstimatedTime?,
        val reportedTime: ApiPlanletReportedTime?,
        val externalConnection: ApiPlanletExternalConnection?,
        val board: ApiPlanletBoard?,
        val cards: ApiPlanletCards?
): Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR = object: Parcelable.Creator<ApiPlanlet> {
            override fun createFromParcel(parcel: Parcel): ApiPlanlet {
                // Each argument consumes parcel data in the exact order writeToParcel produced it.
                // A nullable value reads its flag int first and reads the value only when the flag
                // is nonzero. name and wbs are asserted non-null with !!, while description may
                // come back null.
                return ApiPlanlet(
                        parcel.readLong(),
                        if (parcel.readInt() == 0)
                            null
                        else
                            parcel.readLong(),
                        parcel.readLong(),
                        if (parcel.readInt() == 0)
                            null
                        else
                            parcel.readLong(),
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        if (parcel.readInt() == 0)
                            null
                        else
                            parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0)
                            null
                        else
                            parcel.readInt() != 0,
                        parcel.readSerializable() as Date,
                        parcel.readSerializable() as Date,
                        ApiPlanletLabel.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0)
                            null
                        else
                            ApiPlanletEstimatedTime.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0)
                            null
                        else
                            ApiPlanletReportedTime.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0)
                            null
                        else
                            ApiPlanletExternalConnection.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0)
                            null
                        else
                            ApiPlanletBoard.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() != 0)
                            ApiPlanletCards.CREATOR.createFromParcel(parcel)
                        else
                            null
                )
            }

            // Used when unparceling arrays; every slot starts out null.
            override fun newArray(size: Int) = arrayOfNulls<ApiPlanlet>(size)
        }
    }

    /**
     * 0 declares that the written contents hold no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * With parentId = 7 the parcel gets int 1 and then long 7. With parentId = null it gets only
     * int 0, and the reader skips the long on seeing 0, so later fields stay aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)

        if (parentId == null)
            writeInt(0)
        else {
            writeInt(1)
            writeLong(parentId)
        }

        writeLong(projectId)

        if (boardId == null)
            writeInt(0)
        else {
            writeInt(1)
            writeLong(boardId)
        }

        // Booleans are written as 1 or 0; the reader treats any nonzero int as true.
        writeInt(if (isParent) 1 else 0)
        writeString(name)
        // description may be null, and writeString and readString carry null themselves, so no
        // flag int precedes it.
        writeString(description)
        writeInt(state)
        writeInt(kind)
        writeString(wbs)

        if (grouping == null)
            writeInt(0)
        else {
            writeInt(1)
            writeInt(grouping)
        }

        writeInt(duration)
        writeInt(if (locked) 1 else 0)

        // This nullable boolean takes two ints: the presence flag, then 1 or 0.
        if (implicitlyLocked == null)
            writeInt(0)
        else {
            writeInt(1)
            writeInt(if (implicitlyLocked) 1 else 0)
        }

        // Both dates go through Serializable and are cast back to Date when read.
        writeSerializable(startDate)
        writeSerializable(endDate)
        // label is required, so it has no presence flag and ApiPlanletLabel.CREATOR reads it
        // directly.
        label.writeToParcel(parcel, flags)

        if (estimatedTime == null)
            writeInt(0)
        else {
            writeInt(1)
            estimatedTime.writeToParcel(parcel, flags)
        }

        if (reportedTime == null)
            writeInt(0)
        else {
            writeInt(1)
            reportedTime.writeToParcel(parcel, flags)
        }

        if (externalConnection == null)
            writeInt(0)
        else {
            writeInt(1)
            externalConnection.writeToParcel(parcel, flags)
        }

        if (board == null)
            writeInt(0)
        else {
            writeInt(1)
            board.writeToParcel(parcel, flags)
        }

        // The reader tests this flag for nonzero rather than zero, which still picks the same
        // branches as the other nullable fields.
        if (cards == null)
            writeInt(0)
        else {
            writeInt(1)
            cards.writeToParcel(parcel, flags)
        }

        // The with block returns its last expression, so ending on Unit makes writeToParcel return
        // Unit as the override requires.
        Unit
    }
}
