package app.review

import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.DocumentReview

/**
 * Loads one document review with its steps, participants and comments, and again whenever one of
 * the review tables changes; load() switches to another review.
 */
class DocumentReviewViewModel(private var reviewId: Long) : DatabaseObserverViewModel<DocumentReview?>() {

    override fun getTableNames(): Array<String> = arrayOf("DocumentReview", "DocumentReviewStep", "DocumentReviewParticipant", "DocumentReviewComment")

    override fun loadData(db: AppDatabase): DocumentReview? = db.documentReviewDao().getWithParts(reviewId)

    fun load(reviewId: Long) {
        this.reviewId = reviewId
        refresh()
    }
}
