/*
 * Puts the team assignment and team request syncs for one team into a single fetch group on the
 * shared SyncManager instance.
 */
package app.sync.fetch

import com.telrirex.android.syncmanager.SyncFetchGroup
import com.telrirex.octopi.sync.SyncManager

class TeamSyncJob(private val teamId: Long) : SyncFetchGroup(SyncManager.getInstance()) {
    override fun createFetches() {
        addFetch(TeamAssignmentsSync(teamId))
        addFetch(TeamRequestsSync(teamId))
    }
}
