/*
 * Fetches one team's projects and on save replaces that team's stored projects with the list
 * inside the response's data field, not the response object itself.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiService
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiTeamProjects

class TeamProjectsSync(private val teamId: Long) : CachedFetchTask<ApiTeamProjects>() {
    public override fun fetchOnSave() {
        AppDatabase.get().teamProjectDao().replaceAll(teamId, data.data)
    }

    override fun fetch(service: ApiService, callback: ApiCallback<ApiTeamProjects>) {
        service.getTeamProjects(teamId, callback)
    }
}
