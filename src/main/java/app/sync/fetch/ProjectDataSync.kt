/*
 * Groups two child tasks into a single sync: one fetches the project list and the other syncs
 * recent projects.
 */
package app.sync.fetch

import com.telrirex.android.syncmanager.SyncTask
import com.telrirex.octopi.sync.SyncManager

class ProjectDataSync : SyncTask<Any>(SyncManager.getInstance()) {

    override fun createTasks() {
        add(ProjectListFetch())

        val recentProjectsSync = RecentProjectsSync()
        add(recentProjectsSync)
    }

}
