/*
 * Syncs one team by running its pinned boards, projects and accessible groups as subtasks, then
 * queues a separate workload sync for the same team id when dependencies are enqueued.
 */
package app.sync.fetch

import com.telrirex.android.syncmanager.SyncTask
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.sync.SyncManager

class TeamSync(private val teamId: Long) : SyncTask<Any>(SyncManager.getInstance()) {

    override fun addSubFetches() {
        addSubTask(TeamPinnedBoardSync(teamId))
        addSubTask(TeamProjectsSync(teamId))
        addSubTask(AccessibleGroupsFetch(AccessibleGroupOrUser.ArtifactType.TEAM, teamId.toString()))
    }

    override fun enqueueDependencies() {
        SyncManager.getInstance().enqueue(TeamWorkloadSync(teamId))
    }
}
