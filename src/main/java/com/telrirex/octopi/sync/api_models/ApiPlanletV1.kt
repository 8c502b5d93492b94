/*
 * Holds a planlet record in flat form, with the category as a bare int and the optional times as
 * plain longs, so it can pass between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR.createFromParcel,
 * reads them back in that same order, so the two must always change together. Each nullable number
 * is preceded by an int flag, 0 for null and 1 for present. toApiPlanlet then converts the record
 * into the nested ApiPlanlet form.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ApiPlanletV1(
    var id: Long,
    val duration: Int,
    val locked: Boolean,
    val parentId: Long?,
    val description: String?,
    val wbsId: String,
    val category: Int,
    val kind: Int,
    val grouping: Int?,
    val state: Int,
    val isParent: Boolean,
    val name: String,
    var projectId: Long,
    val boardId: Long?,
    val startDate: Date,
    val endDate: Date,
    val estimatedTime: Long?,
    val reportedTime: Long?
) : Parcelable {

    /**
     * Maps this flat model onto ApiPlanlet, turning wbsId into wbs and category into a label,
     * and wrapping the nullable times and board id only when they are present.
     */
    fun toApiPlanlet(): ApiPlanlet {
        // implicitlyLocked, externalConnection and cards have no counterpart in this model and are
        // always left null.
        return ApiPlanlet(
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
            implicitlyLocked = null,
            externalConnection = null,
            cards = null,
            grouping = grouping,
            duration = duration,
            startDate = startDate,
            endDate = endDate,
            label = ApiPlanletLabel(category),
            estimatedTime = estimatedTime?.let { ApiPlanletEstimatedTime(it) },
            reportedTime = reportedTime?.let { ApiPlanletReportedTime(it) },
            board = boardId?.let { ApiPlanletBoard(it) },
            locked = locked
        )
    }

    /**
     * Reads in exactly the order writeToParcel writes. A flag int of 0 yields null, and any other
     * value means the long or int follows. The !! on wbsId and name throws if a null string was
     * written. Each date is read with readSerializable and cast, so a non-Date value throws
     * ClassCastException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else  parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    ) {
    }

    /**
     * Returns 0 because the parcel contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(duration)
        // Booleans are stored as ints 1 or 0; on reading, any nonzero value becomes true.
        parcel.writeInt(if (locked) 1 else 0)
        if (parentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(parentId)
        }
        // A null description is written as a null string and read back as null.
        parcel.writeString(description)
        parcel.writeString(wbsId)
        parcel.writeInt(category)
        parcel.writeInt(kind)
        if (grouping == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(grouping)
        }
        parcel.writeInt(state)
        parcel.writeInt(if (isParent) 1 else 0)
        parcel.writeString(name)
        parcel.writeLong(projectId)
        if (boardId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(boardId)
        }
        // Dates are written as Serializable objects rather than as epoch longs.
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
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
    }

    companion object CREATOR : Parcelable.Creator<ApiPlanletV1> {
        override fun createFromParcel(parcel: Parcel): ApiPlanletV1 {
            return ApiPlanletV1(parcel)
        }

        /**
         * Parcel uses this to allocate typed arrays, whose elements start as null.
         */
        override fun newArray(size: Int): Array<ApiPlanletV1?> {
            return arrayOfNulls(size)
        }
    }
}
