/*
 * Loads one planlet with its mini cards and attachments through three child fetches, then stores
 * them together and queues the tasks that depend on the saved planlet. Each child writes into this
 * task's fields, from the API response in onResponse or from stored rows in onFetched.
 * saveToDatabase needs a planlet by then; reset clears all three fields.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.api.TelrirexApiClient
import app.support.Logger
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Attachment
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiAttachment
import com.telrirex.octopi.sync.api_models.ApiPlanlet
import com.telrirex.octopi.sync.api_models.ApiPlanletMiniCard
import com.telrirex.android.syncmanager.SyncTask

class PlanletDetailSync(private val projectId: Long, private val planletId: Long) : SyncTask<Any>(SyncManager.getInstance()) {

    companion object {

        private val  TAG = PlanletFetch::class.java.simpleName
    }

    private var planlet: ApiPlanlet? = null
    private var miniCards: List<ApiPlanletMiniCard>? = null
    private var attachments: List<ApiAttachment>? = null

    override fun createTasks() {
        // Fetch the main planlet data
        val planletFetch = PlanletFetch()
        add(planletFetch)

        val planletMiniCardsSync = PlanletMiniCardsSync()
        add(planletMiniCardsSync)

        val planletAttachmentSync = PlanletAttachmentsSync()
        add(planletAttachmentSync)
    }

    public override fun reset() {
        planlet = null
        miniCards = null
        attachments = null
    }

    public override fun saveToDatabase() {
        // planlet!! throws if neither a response nor a stored row set it, for example when
        // onFetched finds no entity; the mini card and attachment lists may be null.
        AppDatabase.get().planletDao().replace(planlet!!, miniCards, attachments)

        // Add the dependant sync tasks after planlet is saved

        // Planlet custom fields sync
        SyncManager.getInstance().add(CustomFieldSync(projectId, planletId.toString(), CustomField.ArtifactType.PLAN_ACTIVITY))
        // These follow-up tasks go to the shared SyncManager, not to this task's children.
        // AccessibleGroupsFetch, like CustomFieldSync above, takes the planlet id as a string.
        // PlanletDependencySync takes only the project id, so it is keyed by the project rather
        // than this planlet.
        SyncManager.getInstance().add(AccessibleGroupsFetch(AccessibleGroupOrUser.ArtifactType.PLANLET, planletId.toString()))
        SyncManager.getInstance().add(PlanletDependencySync(projectId))
        SyncManager.getInstance().add(PlanletHistorySync(projectId, planletId))
        SyncManager.getInstance().add(CommentsSync(CommentTypeId.Planlet(planletId, projectId)))
    }

    private inner class PlanletFetch : CachedFetchTask<ApiPlanlet>() {

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiPlanlet>) {
            service.getPlanlet(projectId, planletId, callback)
        }

        /**
         * Every failure is logged first. A forbidden error gets the planlet-specific message and a
         * network error the general one, both from string resources. Any other error is recorded
         * without a message.
         */
        override fun onFetchFailed(error: ApiError2) {
            Logger.logWithTag(TAG, "(API) Failed to fetch planlet: ${error.message}")

            if (error.isForbidden) {
                setErrorAndMessage(error, PPApplication.getApp().resources.getString(R.string.planlet_forbidden_error_message))

            } else if (error.isNetworkError) {
                setErrorAndMessage(error, PPApplication.getApp().getString(R.string.general_error_message))

            } else {
                setError(error)
            }
        }

        override fun onResponse(result: ApiResponse<ApiPlanlet>) {
            Logger.logWithTag(TAG, "(API) Successfully fetched planlet: $planletId")

            this@PlanletDetailSync.planlet = result.data
        }

        override fun onFetched() {
            Logger.logWithTag(TAG, "(API) Planlet unchanged: $planletId")

            val entity = AppDatabase.get().planletDao().get(planletId)
            // A missing row leaves planlet null, which the non-null assertion in saveToDatabase
            // does not accept.
            planlet = entity?.createApiModel()
        }
    }

    private inner class PlanletAttachmentsSync : CachedFetchTask<List<ApiAttachment>>() {

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiAttachment>>) {
            service.getAttachments(projectId, planletId, callback)
        }

        override fun onResponse(result: ApiResponse<List<ApiAttachment>>) {
            this@PlanletDetailSync.attachments = result.data
        }

        override fun onFetched() {
            // Stored attachments are looked up by the planlet id as a string together with the
            // PLANLET artifact type.
            val entities = AppDatabase.get().attachmentDao().getList(planletId.toString(), Attachment.ArtifactType.PLANLET)
            attachments = entities.map { entity -> entity.createApiModel() }
        }
    }

    private inner class PlanletMiniCardsSync : CachedFetchTask<List<ApiPlanletMiniCard>>() {

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiPlanletMiniCard>>) {
            // Unlike the other two fetches, this request sends only the planlet id.
            service.getPlanletMiniCards(planletId, callback)
        }

        override fun onResponse(result: ApiResponse<List<ApiPlanletMiniCard>>) {
            this@PlanletDetailSync.miniCards = result.data
        }

        override fun onFetched() {
            val entities = AppDatabase.get().planletMiniCardDao().getList(planletId)
            miniCards = entities.map { entity -> entity.createApiModel() }
        }
    }

}
