package com.telrirex.octopi.sync.uploads.documents

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import app.sync.fetch.DocumentDetailSync
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiDocumentReviewResponse
import org.json.JSONArray
import org.json.JSONObject

/**
 * Starts a review of a document: a single review with its participants and due date, or a
 * workflow from a template whose steps each carry their participants. The reviews the server
 * answers with are stored, and the document is fetched again so it shows its ongoing review.
 */
class CreateDocumentReview(
    private val projectId: Long,
    private val documentId: Long,
    private val name: String,
    private val message: String,
    private val participantIds: List<Long>,
    private val dueDate: String?,
    private val isLock: Boolean,
    private val steps: List<Step>,
    private val progressMode: String?
) : SyncUpload() {

    /** One step of a workflow review, in order. */
    class Step(val name: String, val dueInDays: Int, val participantIds: List<Long>)

    companion object {
        private val TAG = CreateDocumentReview::class.java.simpleName
    }

    private fun stepsJson(): String? {
        if (steps.isEmpty()) return null
        val array = JSONArray()
        steps.forEach { step ->
            array.put(JSONObject().apply {
                put("name", step.name)
                put("dueInDays", step.dueInDays)
                put("participantIds", JSONArray(step.participantIds))
            })
        }
        return array.toString()
    }

    override fun onStart() {
        PPApplication.getApiClient().createDocumentReview(projectId, documentId.toString(), participantIds.joinToString(","),
            name, message, dueDate, isLock, steps.isEmpty(), progressMode, stepsJson(),
            object : ApiCallback<ApiDocumentReviewResponse> {
                override fun success(result: ApiResponse<ApiDocumentReviewResponse>) {
                    Logger.logWithTag(TAG, "(API) Successfully created document review")
                    result.data?.reviews?.forEach { AppDatabase.get().documentReviewDao().replace(it) }
                    SyncManager.getInstance().addFetch(DocumentDetailSync(documentId))
                    uploadSuccessful()
                }

                override fun failed(error: ApiError2) {
                    Logger.logWithTag(TAG, "(API) Failed to create document review: " + error.message)
                    setError(error)
                }
            })
    }
}
