package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiTeamAssignments

/**
 * Fetch the assignments for a team from the API and store it in the db.
 */
class TeamAssignmentsSync(private val teamId: Long) : CachedFetchTask<ApiTeamAssignments>() {

    public override fun fetchOnSave() {
        // Only the inner data of the response is stored.
        AppDatabase.get().teamAssignmentDao().replace(teamId, data.data)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiTeamAssignments?>) {
        service.getTeamAssignments(teamId, callback)
    }

}
