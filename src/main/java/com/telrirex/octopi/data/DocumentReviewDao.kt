/*
 * Saves a review fetched from the API into Room tables for the review, its steps, participants and
 * comments, and reads it back as one nested DocumentReview. replace spreads the API tree into flat
 * rows keyed by review id and step id. getWithParts loads those rows through ReviewWithParts, and
 * build puts the tree back together from those keys. Both run in a transaction on a worker thread.
 */
package com.telrirex.octopi.data

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Embedded
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Relation
import androidx.room.Transaction

import com.telrirex.octopi.sync.api_models.ApiDocumentReview

@Dao
interface DocumentReviewDao : BaseDao<DocumentReview> {

    /**
     * Room fills this holder with one review row plus every step, participant and comment row that
     * shares its review_id, and the lists stay flat until build groups them.
     */
    class ReviewWithParts {
        @Embedded var review: DocumentReview = DocumentReview()
        @Relation(parentColumn = "review_id", entityColumn = "review_id") var steps: MutableList<DocumentReviewStep> = mutableListOf()
        @Relation(parentColumn = "review_id", entityColumn = "review_id") var participants: MutableList<DocumentReviewParticipant> = mutableListOf()
        @Relation(parentColumn = "review_id", entityColumn = "review_id") var comments: MutableList<DocumentReviewComment> = mutableListOf()

        /**
         * Appends to the lists of the loaded review in place. A participant row with reviewStepId
         * 5 goes into step 5's list, and one with a null step goes into the review's own list.
         */
        fun build(): DocumentReview {
            val r = review
            steps.forEach {
                addParticipants(it.id, it.participants)
                r.steps.add(it)
            }

            addParticipants(null, r.participants)

            return r
        }

        // Adds the participants of the given step (null for the review itself) and attaches each participant's comments
        private fun addParticipants(reviewStepId: Long?, addToList: MutableList<DocumentReviewParticipant>) {

            addToList.addAll(participants.filter { it.reviewStepId == reviewStepId })

            // Every participant is visited, but the filter matches only participants of this step,
            // so comments go only to them, paired by the creator's user id.
            participants.forEach { participant ->
                participant.comments.addAll(comments.filter { it.creator.id == participant.user.id && it.reviewStepId == reviewStepId && participant.reviewStepId == reviewStepId })
            }
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSteps(steps: List<DocumentReviewStep>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertParticipants(participants: List<DocumentReviewParticipant>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertComments(comments: List<DocumentReviewComment>)

    @Query("SELECT * FROM review WHERE review_id = :id")
    fun reviewWithParts(id: Long): ReviewWithParts?

    @WorkerThread
    @Transaction
    fun replace(review: ApiDocumentReview) {
        insert(DocumentReview.create(review))
        // A null or empty step list means participants belong directly to the review, so they and
        // their comments are stored with a null step id.
        if (review.steps?.isNotEmpty() == true) {
            insertSteps(DocumentReviewStep.create(review.id, review.steps))
            review.steps.forEach { step ->
                insertParticipants(DocumentReviewParticipant.create(review.id, step.id, step.participants))
                step.participants.forEach { participant ->
                    insertComments(DocumentReviewComment.create(review.id, step.id, participant.comments))
                }
            }
        } else {
            insertParticipants(DocumentReviewParticipant.create(review.id, null, review.participants))
            review.participants.forEach { participant ->
                insertComments(DocumentReviewComment.create(review.id, null, participant.comments))
            }
        }
    }

    @WorkerThread
    @Transaction
    fun getWithParts(id: Long): DocumentReview? {
        // Returns null when no review row has this id.
        return reviewWithParts(id)?.build()
    }

    @WorkerThread
    @Query("SELECT * FROM review")
    fun getAll(): List<DocumentReview>
}
