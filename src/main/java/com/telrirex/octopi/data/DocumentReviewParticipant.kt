/*
 * Stores one reviewer's status for a review or review step as a Room row in review_participant,
 * with the reviewer embedded as a SimpleUser. Room ignores the comments list, and the DAO fills it
 * when it rebuilds a review. The list still goes into the Parcel, preceded by its count. create
 * maps API participants to rows, and the private constructor reads fields back in the order
 * writeToParcel wrote them.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.telrirex.octopi.sync.api_models.ApiDocumentReviewParticipant

@Entity(tableName = "review_participant")
data class DocumentReviewParticipant(
        @PrimaryKey(autoGenerate = true) var id: Int = 0,
        var reviewId: Long = 0L,
        var reviewStepId: Long? = null,
        var status: String = "",
        @Embedded var user: SimpleUser = SimpleUser(),
        @Ignore var comments: MutableList<DocumentReviewComment> = mutableListOf()
) : Parcelable {

    /**
     * Status checks ignore case. isFinished is true for any status other than pending, including
     * statuses that none of these checks match.
     */
    fun isPending() = status.equals("pending", true)
    fun isRejected() = status.equals("rejected", true)
    fun isApproved() = status.equals("approved", true)
    fun isFinished() = !isPending()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeLong(reviewId)
        if (reviewStepId != null) {
            out.writeInt(1)
            // The !! is needed because reviewStepId is a var, so Kotlin cannot smart-cast it after
            // the null check.
            out.writeLong(reviewStepId!!)
        } else {
            out.writeInt(0)
        }
        out.writeString(status)
        user.writeToParcel(out, flags)
        out.writeInt(comments.size)
        comments.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        fun create(reviewId: Long,
                   reviewStepId: Long?,
                   api: List<ApiDocumentReviewParticipant>): List<DocumentReviewParticipant> = api.map {
            DocumentReviewParticipant(
                    id = 0,
                    reviewId = reviewId,
                    reviewStepId = reviewStepId,
                    status = it.status,
                    user = SimpleUser(it.id, it.name, it.imgSrc)
            )
        }

        @JvmField val CREATOR: Parcelable.Creator<DocumentReviewParticipant> = object : Parcelable.Creator<DocumentReviewParticipant> {
            override fun createFromParcel(parcel: Parcel): DocumentReviewParticipant = DocumentReviewParticipant(parcel)
            override fun newArray(size: Int): Array<DocumentReviewParticipant?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel): this() {
        id = parcel.readInt()
        reviewId = parcel.readLong()
        reviewStepId = if (parcel.readInt() == 0) null else parcel.readLong()
        status = parcel.readString()!!
        user = SimpleUser.CREATOR.createFromParcel(parcel)
        // The count written before the comments tells how many comment records follow, and the
        // Array builder reads them in order.
        val count = parcel.readInt()
        comments = ArrayList(count)
        Array(count) {
            DocumentReviewComment.CREATOR.createFromParcel(parcel)
        }.forEach { comments.add(it) }
    }
}
