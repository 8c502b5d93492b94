/*
 * Parcelable bundle that pairs one Assignment with whichever related card, board, document review,
 * issue or private assignment was loaded for it; each link is optional.
 */
package com.telrirex.octopi.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AssignmentHolder(
        var assignment: Assignment,
        var card: Card? = null,
        var board: Board? = null,
        var documentReviewV1: DocumentReviewV1? = null,
        var documentReview: DocumentReview? = null,
        var issue: Issue? = null,
        var privateAssignment: PrivateAssignment? = null

) : Parcelable
