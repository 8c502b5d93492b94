/*
 * Fetches the request data linked to one card and stores it as a team request row, keyed by the
 * team id taken from the response.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiService
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.TeamRequest
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiTeamRequestData

class TeamRequestDataSync(private val cardId: Long) : CachedFetchTask<ApiTeamRequestData>() {

    public override fun fetchOnSave() {

        // Inserts only when the response names an artifact and has a non-zero id; otherwise
        // nothing is stored.
        if(data.data.artifact != null && data.data.id != 0L)
            AppDatabase.get().teamRequestDao().insert(
                TeamRequest.create(data.data.team.id,  data.data)
            )

    }

    override fun fetch(service: ApiService, callback: ApiCallback<ApiTeamRequestData>) {
        service.getTeamRequestData(cardId, callback)
    }
}
