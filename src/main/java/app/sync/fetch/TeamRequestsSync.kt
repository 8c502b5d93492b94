/*
 * Fetches the requests of one team and on save replaces that team's stored requests with the list
 * in the response's data field.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiService
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiTeamRequests

class TeamRequestsSync(private val teamId: Long) : CachedFetchTask<ApiTeamRequests>() {
    public override fun fetchOnSave() {
        AppDatabase.get().teamRequestDao().replace(teamId, data.data)
    }

    override fun fetch(service: ApiService, callback: ApiCallback<ApiTeamRequests>) {
        service.getTeamRequests(teamId, callback)
    }
}
