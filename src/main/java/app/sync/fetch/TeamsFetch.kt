/*
 * Fetches the teams and passes the response's data list to the team table's replaceAll. The cache
 * settings stay at the CachedFetchTask defaults.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiTeams

class TeamsFetch: CachedFetchTask<ApiTeams>() {
    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiTeams>) {
        service.getTeams(callback)
    }

    override fun fetchOnSave() {
        AppDatabase.get().teamDao().replaceAll(data.data)
    }
}
