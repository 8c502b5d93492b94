package com.telrirex.octopi.data

import com.telrirex.octopi.sync.api_models.ApiDocumentReview
import com.telrirex.octopi.sync.api_models.ApiDocumentReviewParticipant
import com.telrirex.octopi.sync.api_models.ApiDocumentReviewStep
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * A review as the review screen loads it (DocumentReviewViewModel reads getWithParts): each step
 * keeps its own participants, the current step is the one the server flags, and a step's outcome
 * follows its participants' answers.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentReviewStepsTest {

    private val dao get() = AppDatabase.get().documentReviewDao()

    @After
    fun closeDatabase() {
        AppDatabase.close()
    }

    private fun participant(id: Long, status: String) = ApiDocumentReviewParticipant(id, "User $id", "", status, emptyList())

    private fun review(id: Long, participants: List<ApiDocumentReviewParticipant>, steps: List<ApiDocumentReviewStep>?) =
        ApiDocumentReview(id, "Contract", "Please check", false, false, true, true, "Ann", 5, 40, 1_700_000_000, participants, steps)

    @Test
    fun stagedReviewKeepsEachStepsParticipantsAndItsCurrentStep() {
        dao.replace(review(9, emptyList(), listOf(
            ApiDocumentReviewStep(1, false, "Legal", Date(), "completed", 1, listOf(participant(6, "approved"), participant(7, "rejected"))),
            ApiDocumentReviewStep(2, true, "Board", Date(), "pending", 2, listOf(participant(6, "pending"))))))

        val review = dao.getWithParts(9)!!
        assertEquals(listOf("Legal", "Board"), review.steps.map { it.name })
        assertEquals("Board", review.getCurrentStep()!!.name)
        assertTrue(review.participants.isEmpty())

        val (legal, board) = review.steps
        assertTrue(legal.isFinished && legal.hasParticipantRejected())
        assertTrue(legal.isFinishedByUser(7))
        assertTrue(board.isParticipant(6))
        assertFalse(board.isFinishedByUser(6))
        assertFalse(board.hasParticipantRejected())
    }

    @Test
    fun singleReviewHoldsItsParticipantsAndHasNoCurrentStep() {
        dao.replace(review(10, listOf(participant(6, "approved"), participant(8, "pending")), null))

        val review = dao.getWithParts(10)!!
        assertNull(review.getCurrentStep())
        assertEquals(listOf(true, false), review.participants.sortedBy { it.user.userId }.map { it.isFinished() })
    }
}
