package app.review

/**
 * A marker row after a review step's participants: one for each outcome that occurs in the step,
 * in the order pending, approved, rejected (DocumentReviewFragment adds them).
 */
enum class ParticipantStatus {
    PENDING, APPROVED, REJECTED
}
