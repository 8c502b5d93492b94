/*
 * Fetches the first comment page (index 0) of one meeting and replaces the stored comments for
 * that meeting and project.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiCommentsContainer

class MeetingCommentsFetch(private val projectId: Long, private val meetingId: String): CachedFetchTask<ApiCommentsContainer>() {
    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiCommentsContainer>) {
        service.getCommentsPage(CommentTypeId.Meeting(meetingId, projectId), 0, callback)
    }

    override fun fetchOnSave() {
        // The same CommentTypeId is built for the request and for storage, so the replaced rows
        // belong to the thread that was fetched.
        AppDatabase.get().commentDao().replace(CommentTypeId.Meeting(meetingId, projectId), data.data, true)

    }
}
