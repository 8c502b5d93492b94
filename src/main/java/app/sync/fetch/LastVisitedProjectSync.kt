/*
 * Records a visit to a project on the server and, on save, marks that project as last visited in
 * the local recent-project table. The task is flagged as a background sync at construction, and a
 * failure is logged and set as the error without a user-facing message.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import okhttp3.ResponseBody
import com.telrirex.android.syncmanager.SyncTask
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase

class LastVisitedProjectSync(private val projectId: Long) : SyncTask<ResponseBody>() {

    public override fun onSave() {
        val db = AppDatabase.get()
        db.recentProjectDao().setLastVisitedProject(projectId)
    }

    public override fun onStart() {
        PPApplication.getApiClient().recordProjectVisit(projectId, object : ApiCallback<ResponseBody> {
            override fun failed(error: ApiError2) {
                Logger.logWithTag("SimpleFetches", "(API) Failed to set last visited project: " + error.message)
                setError(error)
            }

            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag("SimpleFetches", "(API) Successfully set last visited project")
                // The response body is kept only as the task result; its content is never read.
                setResult(result.data)
            }
        })
    }

    init {
        setIsBackgroundSync(true)
    }
}
