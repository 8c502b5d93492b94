/*
 * Models one step of a document review, with its status and the participants who act on it, and
 * passes it between Android components as a Parcelable. The companion create turns API steps into
 * steps of one review and leaves participants empty. writeToParcel and CREATOR.createFromParcel
 * handle the fields in one fixed order, and participants go in as a count followed by each
 * participant.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiDocumentReviewStep
import java.util.Date

/**
 * Part of Document Reviews with approvals.
 * Childs are [DocumentReviewParticipant]
 */
data class DocumentReviewStep(
    var id: Long = 0,
    var reviewId: Long = 0,
    var isCurrent: Boolean = false,
    var name: String = "",
    var dueDate: Date = Date(),
    var status: String = "",
    var stepIter: Int = 0,
    var participants: MutableList<DocumentReviewParticipant> = arrayListOf()
) : Parcelable {

    val isFinished get() = "completed" == status
    val isPending get() = "pending" == status
    fun hasParticipantRejected() = participants.any { it.isRejected() }

    @DrawableRes
    fun getStatusIconId(): Int {
        // A rejection by any participant takes precedence over status, so a completed step with
        // one rejected participant shows the orange icon rather than the green check. Any status
        // other than completed, with no rejection, yields -1, meaning no icon.
        if (hasParticipantRejected()) return R.drawable.ic_orange_times_circle
        return when (status) {
            "completed" -> R.drawable.ic_green_check_circle
            else -> -1
        }
    }

    fun isParticipant(userId: Long) = participants.any { it.user.id == userId }
    /**
     * True only when a single participant entry both matches the user and is finished, so a user
     * who is listed but not finished gives false.
     */
    fun isFinishedByUser(userId: Long) = participants.any { it.user.id == userId && it.isFinished() }

    companion object {
        /**
         * Converts a list of [ApiDocumentReviewStep] to steps of the given review.
         */
        fun create(reviewId: Long, api: List<ApiDocumentReviewStep>) : List<DocumentReviewStep> {
            // Participants are not taken from the API object, so each new step keeps an empty
            // list.
            return api.map {
                DocumentReviewStep(
                    it.id, reviewId, it.isCurrent, it.name, it.dueDate, it.status, it.stepIter
                )
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DocumentReviewStep> =
            object : Parcelable.Creator<DocumentReviewStep> {
                override fun createFromParcel(pc: Parcel): DocumentReviewStep? {
                    // Reads must follow exactly the order used in writeToParcel, because a Parcel
                    // carries no field names and reordering either side shifts every later value.
                    val id = pc.readLong()
                    val reviewId = pc.readLong()
                    val isCurrent = pc.readInt() != 0
                    val name = pc.readString()!!
                    val dueDate = pc.readSerializable() as Date
                    val status = pc.readString()!!
                    val iter = pc.readInt()
                    // The count written ahead of the participants decides how many are read back,
                    // and zero yields an empty list.
                    val count = pc.readInt()
                    val participants: MutableList<DocumentReviewParticipant> = arrayListOf()
                    for (i in 0 until count) {
                        participants.add(DocumentReviewParticipant.CREATOR.createFromParcel(pc))
                    }
                    return DocumentReviewStep(
                        id, reviewId, isCurrent, name, dueDate, status, iter, participants
                    )
                }
                override fun newArray(size: Int): Array<DocumentReviewStep?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(reviewId)
        parcel.writeInt(if (isCurrent) 1 else 0)
        parcel.writeString(name)
        parcel.writeSerializable(dueDate)
        parcel.writeString(status)
        parcel.writeInt(stepIter)
        val participantCount = participants.size
        parcel.writeInt(participantCount)
        for (i in 0 until participantCount) {
            participants[i].writeToParcel(parcel, flags)
        }
    }

}
