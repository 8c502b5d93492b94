package app.groupby

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import app.details.OfflineIndicatorManager
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Assignment
import com.telrirex.octopi.data.AssignmentHolder
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.DocumentReviewV1
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.data.OfflineableSyncUpload
import com.telrirex.octopi.data.PrivateAssignment
import com.telrirex.octopi.data.Project

/**
 * The user's assignments for My work, each with the card, board, review, issue or private task it
 * stands for, plus the projects and boards they are grouped by. Reloads when any of them changes.
 */
class OverviewViewModel : DatabaseObserverViewModel<OverviewViewModel.Data>() {

    class Data(
        val projects: List<Project>,
        val boards: List<Board>,
        val assignments: ArrayList<AssignmentHolder>,
        val progressTracker: OfflineIndicatorManager
    )

    override fun getTableNames(): Array<String> = ClassNames.simpleNamesOf(
        Assignment.Companion, PrivateAssignment.Companion, Card.Companion, Board.Companion, Project.Companion,
        DocumentReviewV1.Companion, Issue.Companion, OfflineableSyncUpload.Companion
    )

    override fun loadData(db: AppDatabase): Data {
        val boards = db.boardDao().getBoardsWithParts(true)
        val reviews = db.documentReviewV1Dao().getAll()
        val issues = db.issueDao().getAll()
        val holders = ArrayList<AssignmentHolder>()

        for (assignment in db.assignmentDao().getAll()) {
            val holder = AssignmentHolder(assignment)
            when {
                assignment.isCardType() -> holder.card = db.cardDao().get(assignment.artifactId, true)
                assignment.isDocumentReviewType() -> holder.documentReviewV1 = reviews.find { it.document.id == assignment.artifactId }
                assignment.isIssueType() -> holder.issue = issues.find { it.id == assignment.artifactId }
                else -> holder.privateAssignment = db.privateAssignmentDao().get(assignment.artifactId)
            }
            holder.board = holder.card?.let { card -> boards.find { it.id == card.boardId } }
            // An assignment whose item is not stored (or a private task that is done) is left out.
            if (holder.card == null && holder.documentReviewV1 == null && holder.issue == null &&
                holder.privateAssignment?.isDone != false) {
                continue
            }
            holders.add(holder)
        }

        val tracker = OfflineIndicatorManager()
        tracker.reload()
        return Data(db.projectDao().getAll(), boards, holders, tracker)
    }
}
