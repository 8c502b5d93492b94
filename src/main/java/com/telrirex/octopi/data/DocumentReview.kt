/*
 * Holds a document review with its flags, initiator, steps and participants, and flattens it into
 * a Parcel. writeToParcel and CREATOR must agree on order: the scalar fields, four booleans as
 * ints, the initiator inline, then each list as a count followed by that many entries. create
 * builds a review from API data and leaves steps and participants empty. getCurrentStep finds the
 * flagged step by scanning the list.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import com.telrirex.octopi.sync.api_models.ApiDocumentReview

data class DocumentReview(var id: Long = 0,
                          var documentId: Long = 0,
                          var message: String = "",
                          var name: String = "",
                          var dueTime: Long = 0,
                          var canAddComment: Boolean = false,
                          var isUserParticipant: Boolean = false,
                          var finished: Boolean = false,
                          var finishedByUser: Boolean = false,
                          var initiator: SimpleUser = SimpleUser(),
                          var steps: MutableList<DocumentReviewStep> = mutableListOf(),
                          var participants: MutableList<DocumentReviewParticipant> = mutableListOf()) : Parcelable {
    /**
     * Returns the first step whose isCurrent is true. If several steps are flagged, the earlier
     * one wins. An empty list, or one with no flagged step, gives null.
     */
    fun getCurrentStep(): DocumentReviewStep? {
        for (s in steps) {
            if (s.isCurrent) {
                return s
            }
        }

        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(documentId)
        dest.writeString(message)
        dest.writeString(name)
        dest.writeLong(dueTime)
        // Booleans are encoded as 1 or 0, and createFromParcel treats any nonzero int as true.
        dest.writeInt(if (canAddComment) 1 else 0)
        dest.writeInt(if (isUserParticipant) 1 else 0)
        dest.writeInt(if (finished) 1 else 0)
        dest.writeInt(if (finishedByUser) 1 else 0)
        // The initiator is written inline, without a type marker. It must therefore be read back
        // directly through SimpleUser.CREATOR at the same position.
        initiator.writeToParcel(dest, flags)

        // The size is written before the elements so that the reader knows how many steps to
        // rebuild. For example, 2 followed by two step records, or 0 for an empty list.
        dest.writeInt(steps.size)
        for (s in steps) {
            s.writeToParcel(dest, flags)
        }

        dest.writeInt(participants.size)
        for (s in participants) {
            s.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentReview> = object : Parcelable.Creator<DocumentReview> {
            override fun createFromParcel(source: Parcel): DocumentReview {
                // Only the first ten constructor arguments are read here. steps and participants
                // start at their defaults and are replaced below from the count-prefixed sections.
                val customDocuments = DocumentReview(
                        source.readLong(),
                        source.readLong(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readLong(),
                        (source.readInt() != 0),
                        (source.readInt() != 0),
                        (source.readInt() != 0),
                        (source.readInt() != 0),
                        SimpleUser.CREATOR.createFromParcel(source)
                )

                val steps = source.readInt()
                // The list is created with capacity equal to the read count, then filled by
                // reading that many step records in sequence.
                customDocuments.steps = ArrayList(steps)
                for (i in 0 until steps) {
                    customDocuments.steps.add(DocumentReviewStep.CREATOR.createFromParcel(source))
                }

                // Participants follow directly after the last step. If the step count were wrong,
                // this read would pick up step bytes as a participant count.
                val participants = source.readInt()
                customDocuments.participants = ArrayList(participants)
                for (i in 0 until participants) {
                    customDocuments.participants.add(DocumentReviewParticipant.CREATOR.createFromParcel(source))
                }
                return customDocuments
            }

            override fun newArray(size: Int): Array<DocumentReview?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds the initiator from the API id and name with null as its third value, and starts
         * with empty step and participant lists.
         */
        fun create(api: ApiDocumentReview): DocumentReview {
            return DocumentReview(
                    api.id,
                    api.docId,
                    api.message,
                    api.name,
                    api.dueTime,
                    api.canAddComment,
                    api.isUserParticipant,
                    api.reviewFinished,
                    api.reviewFinishedByUser,
                    SimpleUser(api.initiator, api.initiatorName, null),
                    mutableListOf(),
                    mutableListOf()
            )
        }
    }
}
