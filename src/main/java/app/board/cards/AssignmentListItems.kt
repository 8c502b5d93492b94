package app.board.cards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.telrirex.octopi.data.Assignment
import com.telrirex.octopi.data.DocumentReview
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.ui.documents.review.DocumentReviewDetailsActivity
import app.compose.components.AppCard
import app.theme.AppSpacing
import app.theme.AppTypography
import util.findActivity
import util.openActivity

/** A team assignment or request that is an issue: a card with the issue's name. */
@Composable
fun IssueListItem(issue: Issue) {
    AppCard(
        modifier = Modifier.fillMaxWidth().padding(horizontal = AppSpacing.padding()),
        onClick = {},
    ) {
        Text(issue.name, Modifier.padding(AppSpacing.padding()), style = AppTypography.cardTitle)
    }
}

/** A team assignment that is a document review: a card with its name that opens the review. */
@Composable
fun ReviewListItem(assignment: Assignment, review: DocumentReview) {
    val context = LocalContext.current
    AppCard(
        modifier = Modifier.fillMaxWidth().padding(horizontal = AppSpacing.padding()),
        onClick = {
            context.findActivity()?.openActivity(
                DocumentReviewDetailsActivity.createIntentWithReview(review.documentId, review.id)
            )
        },
    ) {
        Text(review.name.ifEmpty { assignment.title }, Modifier.padding(AppSpacing.padding()), style = AppTypography.cardTitle)
    }
}
