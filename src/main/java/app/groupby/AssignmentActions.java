package app.groupby;

import android.view.View;

import com.telrirex.octopi.R;
import com.telrirex.octopi.data.AssignmentHolder;
import com.telrirex.octopi.data.Board;
import com.telrirex.octopi.data.Card;
import com.telrirex.octopi.data.DocumentReviewV1;
import com.telrirex.octopi.data.PrivateAssignment;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.UpdatePrivateAssignment;
import com.telrirex.octopi.sync.uploads.UpdatePrivateAssignmentDone;
import com.telrirex.octopi.sync.uploads.cards.UpdateCardProperty;
import com.telrirex.octopi.sync.uploads.documents.FinishDocumentReview;
import com.woxthebox.draglistview.swipe.ListSwipeHelper;
import com.woxthebox.draglistview.swipe.ListSwipeItem;

import org.joda.time.DateTime;

import utils.ResourceUtils;

/**
 * The changes that the My work list makes to an assignment from a swipe or a picker: each is
 * uploaded, and the swiped row is put back in place.
 */
final class AssignmentActions {

    private AssignmentActions() {
    }

    /** Moves the card to a column of its board (the done column completes it). */
    static void moveCardToColumn(ListSwipeHelper swipeHelper, Card card, Board board, int columnId) {
        swipeHelper.resetSwipedViews(null);
        if (columnId == card.getBoardColumnId()) {
            return;
        }
        SyncManager.getInstance().upload(new UpdateCardProperty.Builder(card.getId())
                .setColumn(card.getBoardColumnId(), columnId)
                .setColumnOrder(card.getDisplayOrder(), -1.0f)
                .build());
    }

    static void setCardDueDate(ListSwipeHelper swipeHelper, Card card, DateTime date) {
        swipeHelper.resetSwipedViews(null);
        SyncManager.getInstance().upload(new UpdateCardProperty.Builder(card.getId())
                .setDueDate(card.getDueDate(), date)
                .build());
    }

    static void setPrivateAssignmentDueDate(ListSwipeHelper swipeHelper, PrivateAssignment assignment, DateTime date) {
        swipeHelper.resetSwipedViews(null);
        SyncManager.getInstance().upload(UpdatePrivateAssignment.Companion.newInstance(assignment,
                new UpdatePrivateAssignment.Property(UpdatePrivateAssignment.PropertyType.DUE_DATE, assignment.getDueDate(), date)));
    }

    /** A private task swiped off the list is done; it then shows among the done tasks. */
    static void deletePrivateAssignment(PrivateAssignment assignment) {
        if (assignment != null) {
            SyncManager.getInstance().upload(UpdatePrivateAssignmentDone.Companion.newInstance(assignment.getId(), true));
        }
    }

    /** A document review swiped off the list is approved at its current step. */
    static void removeDocumentReview(View view, AssignmentHolder holder) {
        DocumentReviewV1 review = holder.getDocumentReviewV1();
        if (review != null) {
            SyncManager.getInstance().upload(new FinishDocumentReview(review.getDocument().getId(), review.getId(),
                    FinishDocumentReview.Action.APPROVE, null, review.getCurrentStepId()));
        }
        notifyAssignmentRemoved(view, holder);
    }

    static void notifyAssignmentRemoved(View view, AssignmentHolder holder) {
        view.announceForAccessibility(ResourceUtils.getString(R.string.done) + ": " + holder.getAssignment().getTitle());
    }

    static void notifyCardChanged(View view, Card card) {
        view.announceForAccessibility(ResourceUtils.getString(R.string.done) + ": " + card.getTitle());
    }

    /** The row fades while it is swiped away. */
    static void updateSwipeProgress(ListSwipeItem item, float progress) {
        item.setAlpha(1f - Math.min(1f, Math.abs(progress)) / 2f);
    }
}
