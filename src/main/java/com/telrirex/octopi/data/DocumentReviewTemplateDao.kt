/*
 * Room data access for review templates, which loads a project's templates with their steps and
 * participants and replaces them all at once from API data. Reads go through
 * ReviewTemplateWithParts, which Room fills by template id, and build then nests participants
 * under their steps.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Embedded
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Relation
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiDocumentReviewTemplate

/**
 * Part of Document Reviews with approvals.
 */
@Dao
interface DocumentReviewTemplateDao : BaseDao<DocumentReviewTemplate> {
    @Transaction
    @Query("SELECT * FROM document_review_template WHERE projectId = :projectId")
    fun getList(projectId: Long): List<ReviewTemplateWithParts>

    class ReviewTemplateWithParts {
        @Embedded var review: DocumentReviewTemplate = DocumentReviewTemplate()
        @Relation(entity = DocumentReviewTemplateStep::class, parentColumn = "id", entityColumn = "reviewId")
        var steps: List<DocumentReviewTemplateStep> = arrayListOf()
        // Participants are matched to the template rather than to a step, so build splits them by
        // stepId.
        @Relation(entity = DocumentReviewTemplateParticipant::class, parentColumn = "id", entityColumn = "reviewId")
        var participants: List<DocumentReviewTemplateParticipant> = arrayListOf()
        private fun addParticipants(stepId: String, addToList: MutableList<DocumentReviewTemplateParticipant>) {
            participants.filter { it.stepId == stepId }.forEach {
                addToList.add(it)
            }
        }
        // Appends to the embedded template's steps list and to each step's participants list
        // instead of replacing them, and returns that same review instance.
        fun build(): DocumentReviewTemplate {
            val review = this.review
            steps.forEach { step ->
                addParticipants(step.id, step.participants)
                review.steps.add(step)
            }
            return review
        }

    }

    @Query("DELETE FROM document_review_template WHERE projectId = :projectId")
    fun delete(projectId: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSteps(dbo: List<DocumentReviewTemplateStep>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertParticipants(dbo: List<DocumentReviewTemplateParticipant>)

    @Transaction
    fun replace(projectId: Long, templates: List<ApiDocumentReviewTemplate>) {
        // Delete and inserts run in one transaction, so a failure partway leaves the project's
        // previous templates in place and readers never see a half-written set.
        delete(projectId)
        insert(DocumentReviewTemplate.create(projectId, templates))
        templates.forEach {
            // Steps are keyed by template id, and participants by template id and step id,
            // matching the columns getList and build use to relate them back.
            insertSteps(DocumentReviewTemplateStep.create(it.id, it.steps))
            it.steps.forEach { step ->
                insertParticipants(DocumentReviewTemplateParticipant.create(it.id, step.id, step.participants))
            }
        }
    }

}
