/*
 * Fetches one private assignment by id and stores its checklist and the assignment row. On failure
 * it sets an error with a localized message, chosen by whether the server refused access.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiError2
import app.api.TelrirexApiClient
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Checklist
import com.telrirex.octopi.data.PrivateAssignment
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiPrivateAssignment

class PrivateAssignmentFetch(private val privateAssignmentId: Long) : CachedFetchTask<ApiPrivateAssignment>(privateAssignmentId) {

    public override fun fetchOnSave() {
        // The checklist is keyed by the id as a string together with the PRIVATE type; an id of 17
        // becomes "17".
        AppDatabase.get().checklistDao().replace(data.checklist, privateAssignmentId.toString(), Checklist.ArtifactType.PRIVATE)
        AppDatabase.get().privateAssignmentDao().insert(PrivateAssignment.create(data))
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiPrivateAssignment>) {
        service.getPrivateAssignmentById(id, callback)
    }

    /**
     * Only a forbidden error gets the permission-denied text; any other error, whatever its cause,
     * is reported as the assignment not being found.
     */
    override fun onFetchFailed(error: ApiError2) {
        setErrorAndMessage(error, PPApplication.getApp().resources.getString(
                if (error.isForbidden) R.string.ApiErrorPermissionDenied
                else R.string.ApiErrorPrivateAssignmentNotFound))
    }
}
