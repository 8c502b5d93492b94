/*
 * Fetches one team's workload and on save replaces that team's stored workload with the
 * teamAssignments list from the response.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiService
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiTeamWorkload

class TeamWorkloadSync(private val teamId: Long) : CachedFetchTask<ApiTeamWorkload>() {
    public override fun fetchOnSave() {
        AppDatabase.get().teamWorkloadDao().replaceAll(teamId, data.teamAssignments)
    }

    override fun fetch(service: ApiService, callback: ApiCallback<ApiTeamWorkload>) {
        service.getTeamWorkload(teamId, callback)
    }
}
