/*
 * Fetches the current user, coworkers and projects, plus a GlobalSync, as one group. The three
 * inner fetches only keep their responses in the group's fields. onAllFinished then writes
 * everything to preferences and the database, picks the current project, marks the user logged in
 * and enqueues follow-up fetches. reset clears the fields, so a rerun starts empty.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiResponse
import app.api.TelrirexApiClient
import app.support.Logger
import analytics.Analytics
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiCoworkers
import com.telrirex.octopi.sync.api_models.ApiProject
import com.telrirex.octopi.sync.api_models.ApiUser
import com.telrirex.android.syncmanager.FetchGroup

class ProjectsSync: FetchGroup(SyncManager.getInstance()) {

    companion object {
        private val TAG = ProjectsSync::class.java.simpleName
    }

    /**
     * These are filled by the inner fetches' onResponse and read with !! in onAllFinished. That
     * method therefore needs all three responses, and throws if any field is still null.
     */
    private var currentUser: ApiUser? = null
    private var coworkers: ApiCoworkers? = null
    private var projects: List<ApiProject>? = null

    override fun createFetches() {
        addFetch(CurrentUserFetch())
        addFetch(CoworkersFetch())
        addFetch(ProjectsFetch())
        addFetch(GlobalSync())
    }

    public override fun reset() {
        currentUser = null
        coworkers = null
        projects = null
    }

    public override fun onAllFinished() {
        AppPreferences.requireInstance().setCurrentUser(currentUser)
        AppPreferences.requireInstance().setCurrentUserId(currentUser!!.id)
        AppDatabase.get().simpleUserDao().replaceAll(coworkers!!.members)
        AppDatabase.get().projectGroupDao().replaceAll(coworkers!!.groups)
        AppDatabase.get().projectDao().replaceAll(projects!!)

        // Exactly one project becomes the current project; zero or several projects select the
        // combined project. Example: 1 project gives that project, while 0 or 3 give the combined
        // one.
        if (projects!!.size == 1) {
            PPApplication.setCurrentProject(Project.create(projects!![0]))
        } else {
            PPApplication.setCurrentProject(Project.getCombinedProject())
        }

        // The user is marked logged in only after the user, coworkers and projects are stored.
        AppPreferences.requireInstance().markUserLoggedIn()
        // These fetches are enqueued on the manager rather than added to this group, so they are
        // not part of it.
        SyncManager.getInstance().enqueue(UserIntegrationSync())
        SyncManager.getInstance().enqueue(NotificationsFetch())
        SyncManager.getInstance().enqueue(WorkloadFetch())
    }

    private inner class CurrentUserFetch: CachedFetchTask<ApiUser>() {

        init {
            isCacheEnabled = false
        }

        override fun fetch(
            service: TelrirexApiClient,
            callback: ApiCallback<ApiUser>
        ) {
            service.getCurrentUser(callback)
        }

        override fun onResponse(result: ApiResponse<ApiUser>) {
            Logger.logWithTag(TAG, "(API) Successfully fetched current user")
            currentUser = result.data
            // Also identifies the user to analytics by their id.
            Analytics.getInstance().identifyUser(result.data.id)
        }
    }

    private inner class CoworkersFetch: CachedFetchTask<ApiCoworkers>() {

        init {
            isCacheEnabled = false
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiCoworkers>) {
            service.getCoworkers(callback)
        }

        override fun onResponse(result: ApiResponse<ApiCoworkers>) {
            Logger.logWithTag(TAG, "(API) Successfully fetched coworkers")
            coworkers = result.data
        }
    }

    private inner class ProjectsFetch: CachedFetchTask<List<ApiProject>>() {

        init {
            isCacheEnabled = false
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiProject>>) {
            service.getProjects(callback, true)
        }

        override fun onResponse(result: ApiResponse<List<ApiProject>>) {
            Logger.logWithTag(TAG, "(API) Successfully fetched ${result.data.size} projects")
            // Copies the response list into a new ArrayList before keeping it.
            projects = ArrayList(result.data)
        }
    }
}
