/*
 * Stores one review comment as a Room row in review_comment and passes it between Android
 * components as a Parcelable. The companion's create turns API comments into rows tagged with
 * their review and optional step, and flattens the author into an embedded SimpleUser. The private
 * Parcel constructor reads fields back by position, so it must keep the order that writeToParcel
 * uses.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.telrirex.octopi.sync.api_models.ApiDocumentReviewComment

@Entity(tableName = "review_comment")
data class DocumentReviewComment(
        @PrimaryKey val id: String,
        val reviewId: Long,
        val reviewStepId: Long?,
        val createdAt: Long,
        val text: String,
        @Embedded val creator: SimpleUser
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeLong(reviewId)
        // A nullable Long has no direct Parcel form, so a 1 or 0 flag comes first, and the
        // constructor reads a long only when the flag is not 0.
        if (reviewStepId != null) {
            out.writeInt(1)
            out.writeLong(reviewStepId)
        } else {
            out.writeInt(0)
        }
        out.writeLong(createdAt)
        out.writeString(text)
        // The creator's fields come last, written by SimpleUser itself and read back through
        // SimpleUser.CREATOR.
        creator.writeToParcel(out , flags)
    }

    companion object {
        /**
         * Every API comment in the list gets the same reviewId and reviewStepId, and an empty list
         * gives an empty result.
         */
        fun create(reviewId: Long,
                   reviewStepId: Long?,
                   api: List<ApiDocumentReviewComment>): List<DocumentReviewComment> = api.map {
            DocumentReviewComment(
                    it.id,
                    reviewId,
                    reviewStepId,
                    it.createdAt.toLong(),
                    it.text,
                    SimpleUser(it.createdBy.id, it.createdBy.userName(), it.createdBy.avatar)
            )
        }

        @JvmField val CREATOR: Parcelable.Creator<DocumentReviewComment> = object : Parcelable.Creator<DocumentReviewComment> {
            override fun createFromParcel(parcel: Parcel): DocumentReviewComment = DocumentReviewComment(parcel)
            override fun newArray(size: Int): Array<DocumentReviewComment?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel): this(
            parcel.readString()!!,
            parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            SimpleUser.CREATOR.createFromParcel(parcel)
    )
}
