/*
 * Refreshes workspace-wide data not tied to a project: boards, ongoing cards, assignments, private
 * assignments and document reviews. Each item is fetched by its own child task. Each child's
 * fetchOnSave casts the untyped result data to its list type and hands it to its DAO.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.android.syncmanager.SyncTask
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiAssignment
import com.telrirex.octopi.sync.api_models.ApiBoard
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.api_models.ApiDocumentReviewV1
import com.telrirex.octopi.sync.api_models.ApiPrivateAssignment

class WorkspaceDataSync : SyncTask<Any>(SyncManager.getInstance()) {

    /**
     * The five children are added in this order, and no child reads another child's data.
     */
    override fun createTasks() {
        val boardSync = BoardSync()
        add(boardSync)

        val cardSync = OngoingCardSync()
        add(cardSync)

        val assignmentSync = AssignmentSync()
        add(assignmentSync)

        val privateAssignmentSync = PrivateAssignmentSync()
        add(privateAssignmentSync)

        val documentReviewSync = DocumentReviewSync()
        add(documentReviewSync)
    }

    /**
     * Document reviews use the V1 API and DAO, and the stored reviews are replaced with the
     * fetched list.
     */
    private inner class DocumentReviewSync : CachedFetchTask<Any>() {

        override fun fetchOnSave() {
            val reviews = data as List<ApiDocumentReviewV1>
            val documentReviewDao = AppDatabase.get().documentReviewV1Dao()
            documentReviewDao.replaceAll(reviews)
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<Any>) {
            service.getDocumentReviewsV1(callback)
        }
    }

    /**
     * Boards go through insertBoards rather than a full replace, so boards missing from the
     * response are not removed here.
     */
    private inner class BoardSync : CachedFetchTask<Any>() {

        override fun fetchOnSave() {
            val boards = data as List<ApiBoard>
            val boardDao = AppDatabase.get().boardDao()
            boardDao.insertBoards(boards)
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<Any>) {
            service.getBoards(callback)
        }
    }

    private inner class OngoingCardSync : CachedFetchTask<Any>() {

        override fun fetchOnSave() {
            val cards = data as List<ApiCard>
            val cardDao = AppDatabase.get().ongoingCardDao()
            cardDao.replaceAll(cards)
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<Any>) {
            service.getCards(callback)
        }
    }

    private inner class AssignmentSync : CachedFetchTask<Any>() {

        override fun fetchOnSave() {
            val assignments = data as List<ApiAssignment>
            val assignmentDao = AppDatabase.get().assignmentDao()
            // Assignments, like ongoing cards, are stored with a full replaceAll.
            assignmentDao.replaceAll(assignments)
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<Any>) {
            service.getAssignments(callback)
        }
    }

    /**
     * The fetch and the save both pass false, so the requested subset and the stored subset use
     * the same flag.
     */
    private inner class PrivateAssignmentSync : CachedFetchTask<Any>() {

        override fun fetchOnSave() {
            val assignments = data as List<ApiPrivateAssignment>
            val assignmentDao = AppDatabase.get().privateAssignmentDao()
            assignmentDao.replace(assignments, false)
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<Any>) {
            service.getPrivateAssignments(false, callback)
        }
    }

}
