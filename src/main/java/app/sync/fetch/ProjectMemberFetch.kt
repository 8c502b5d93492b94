/*
 * Refreshes the people list for a project: project id 0 selects the current user's coworkers, any
 * other id that project's members. Coworkers are saved together with the current user, and members
 * are requested with an include_pending parameter only when includePending is set.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.android.syncmanager.CompositeSyncFetch
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiCoworkers
import com.telrirex.octopi.sync.api_models.ApiProjectMember
import com.telrirex.octopi.sync.api_models.ApiSimpleUser

class ProjectMemberFetch(val projectId : Long, private val includePending: Boolean) : CompositeSyncFetch<Any>(SyncManager.getInstance()) {
    /**
     * Both projectId and includePending must match for two fetches to count as the same.
     */
    override fun matches(fetch : SyncFetch) =
        fetch is ProjectMemberFetch && fetch.projectId == projectId && fetch.includePending == includePending

    override fun addSubFetches() {
        if (projectId == 0L) {
            addSubFetch(CoworkersFetch())
        } else {
            addSubFetch(MembersFetch())
        }
    }

    private inner class CoworkersFetch : CachedFetchTask<ApiCoworkers>() {
        override fun fetchOnSave() {
            // A new list, so adding the current user does not change the fetched members.
            val users = ArrayList(data!!.members)
            val myUser = AppPreferences.requireInstance().currentUser
            // With no current user stored, only the coworkers are saved.
            if (myUser != null) {
                users.add(ApiSimpleUser(myUser.id, myUser.name, myUser.firstName, myUser.lastName, myUser.avatar))
            }
            AppDatabase.get().simpleUserDao().replaceAll(users)
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiCoworkers>) {
            service.getCoworkers(callback)
        }
    }

    private inner class MembersFetch : CachedFetchTask<ArrayList<ApiProjectMember>>() {
        override fun fetchOnSave() {
            AppDatabase.get().projectMemberDao().replace(projectId, data!!)
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ArrayList<ApiProjectMember>>) {
            // null rather than an empty list is passed when pending members are not wanted.
            val parameters = if (includePending) {
                arrayListOf("include_pending")
            } else null
            service.getProjectMembersByEmail(projectId, parameters, callback)
        }
    }
}
