/*
 * Loads the wall conversations of the current project, along with the project's last post comments
 * keyed by comment id, and loads them again when the CommentWithParts tables change.
 */
package com.telrirex.octopi.ui.conversations

import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Comment
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.data.CommentWithParts

class ConversationListLoader : DatabaseObserverViewModel<ConversationListLoader.Data>() {
    override fun getTableNames() = CommentWithParts.TABLES

    override fun loadData(db: AppDatabase): Data {
        val project = PPApplication.getCurrentProject()
        val postsData = Data()
        val dao = db.commentDao()
        postsData.conversations = dao.getCommentsWithParts(CommentTypeId.Wall(project))
        // With associate, a later comment replaces an earlier one that has the same id.
        postsData.lastComments = db.commentDao().getLastPostComments(project.id).associate { it.id to it }
        return postsData
    }

    data class Data(
        var conversations: List<Comment> = ArrayList(),
        var lastComments: Map<String, Comment> = HashMap(),
    )
}
