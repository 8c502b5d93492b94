/*
 * Downloads comments for one CommentTypeId, stores them and exposes the list through getComments.
 * addSubFetches picks one step: a POST type fetches a single comment container, any other type
 * fetches a page at offset. Both steps fill the shared comments list from the API response or from
 * the database, and both save through replaceComments, which sets each comment's project id before
 * handing the list to the DAO. reset empties the list between runs.
 */
package app.sync.fetch

import android.util.LongSparseArray
import app.api.ApiCallback
import app.api.ApiError
import app.api.ApiResponse
import app.api.TelrirexApiClient
import app.support.Logger
import com.telrirex.android.syncmanager.SyncTask
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Comment
import com.telrirex.octopi.data.CommentDao
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiComment
import com.telrirex.octopi.sync.api_models.ApiCommentContainer
import com.telrirex.octopi.sync.api_models.ApiCommentsContainer

/**
 * Fetch post comments for a project or the c3 wall.
 */
class CommentsSync(private val commentTypeId: CommentTypeId, private val offset: Int = 0) : SyncTask<Any>(SyncManager.getInstance()) {
    companion object {
        private val TAG = CommentsFetchStep::class.java.simpleName
    }
    private val commentDao: CommentDao = AppDatabase.get().commentDao()

    /**
     * Replaced wholesale by most paths, but PostCommentsFetchStep appends to it.
     */
    private var comments: MutableList<ApiComment> = ArrayList()

    private fun replaceComments(comments: List<ApiComment>) {
        for (comment in comments) {
            // A project id above 0 is copied to every comment; for the all-projects wall it is
            // looked up by artifact id; otherwise project ids are left as they are.
            when {
                commentTypeId.projectId > 0 -> {
                    comment.projectId = commentTypeId.projectId
                }
                commentTypeId.isAllProjectsWall -> {
                    // If fetching posts from all projects, then artifact id is actually overview
                    // id. So we map it to the projects here.
                    if (projectsWallId == null) {
                        // The overview-id to project-id map is built on first use from all stored
                        // projects, then reused for the rest of this task.
                        projectsWallId = LongSparseArray()
                        val projectDao = AppDatabase.get().projectDao()
                        projectDao.getAll().forEach {
                            projectsWallId!!.put(it.overviewId, it.id)
                        }
                    }
                    // LongSparseArray.get returns null for an artifact id with no matching
                    // overview, so such a comment gets a null project id.
                    comment.projectId = projectsWallId!!.get(comment.artifactId.toLong())
                }
            }
        }

        // The third argument is true only for the first page: offset 0 gives true, offset 20 gives
        // false.
        commentDao.replace(commentTypeId, comments, offset == 0)
    }

    private var projectsWallId: LongSparseArray<Long>? = null

    private inner class CommentsFetchStep : CachedFetchTask<ApiCommentsContainer>() {
        override fun fetchOnSave() = replaceComments(comments)

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiCommentsContainer?>) {
            when {
                // A project id of 0 uses the unpaged endpoint and ignores offset; any other id
                // requests the page at offset.
                commentTypeId.projectId == 0L -> {
                    // Fetch comments from all projects (C3 wall)
                    service.getComments(callback)
                }
                else -> {
                    service.getCommentsPage(commentTypeId, offset, callback)
                }
            }
        }

        override fun onResponse(result: ApiResponse<ApiCommentsContainer>) {
            comments = ArrayList(result.data.data)
        }

        override fun onFetched() {
            comments = ArrayList(commentDao.getCommentsWithParts(commentTypeId).map { comment -> comment.createApiModel() })
        }
    }

    private inner class PostCommentsFetchStep : CachedFetchTask<ApiCommentContainer>() {

        override fun fetchOnSave() = replaceComments(comments)

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiCommentContainer?>) {
            service.getComment(commentTypeId, callback)
        }

        override fun onFetchFailed(error: ApiError) {
            Logger.logWithTag(TAG, "(API) Failed to fetch c3 posts: ${error.message}")
            when {
                // Server and network errors get the unable-to-fetch-posts message; other errors
                // are set without one.
                error.isServerError || error.isNetworkError -> {
                    setErrorAndMessage(error, PPApplication.getApp().getString(R.string.unable_to_fetch_posts))
                }
                else -> {
                    setError(error)
                }
            }
        }

        override fun onResponse(result: ApiResponse<ApiCommentContainer>) {
            // The returned comment is appended, so the list keeps whatever it held before this
            // response.
            comments.add(result.data.data)
        }

        override fun onFetched() {
            comments = ArrayList(commentDao.getCommentsWithParts(commentTypeId).map { comment -> comment.createApiModel() })
        }
    }

    override fun addSubFetches() {
        if (commentTypeId.type == Comment.CommentType.POST) {
            addSubTask(PostCommentsFetchStep())
        } else {
            addSubTask(CommentsFetchStep())
        }
    }

    override fun reset() {
        comments = ArrayList()
    }

    fun getComments() = comments
}
