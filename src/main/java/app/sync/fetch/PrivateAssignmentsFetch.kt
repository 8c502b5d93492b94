/*
 * Fetches the private assignment list and saves it with the DAO's replace. Both the request and
 * the save pass a true flag, and its meaning is set by the API client and the DAO.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiPrivateAssignment

class PrivateAssignmentsFetch : CachedFetchTask<List<ApiPrivateAssignment>>() {

    public override fun fetchOnSave() {
        AppDatabase.get().privateAssignmentDao().replace(data, true)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiPrivateAssignment>>) {
        service.getPrivateAssignments(true, callback)
    }
}
