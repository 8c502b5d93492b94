/*
 * Loads the assignment list from the API, and fetchOnSave hands the inherited data to the
 * assignment DAO's replaceAll in one call.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiAssignment

class AssignmentsFetch : CachedFetchTask<List<ApiAssignment>>() {

    public override fun fetchOnSave() {
        AppDatabase.get().assignmentDao().replaceAll(data)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiAssignment>>) {
        service.getAssignments(callback)
    }
}
