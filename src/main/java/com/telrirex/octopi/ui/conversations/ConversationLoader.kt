/*
 * Loads one conversation with its parts, its project and the groups and users that can access it.
 * It loads again when the Comment or AccessibleGroupOrUser tables change. If the conversation is
 * not found, Data keeps a null conversation, a null project and an empty access list.
 */
package com.telrirex.octopi.ui.conversations

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Comment
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.data.Project

class ConversationLoader(private val conversationId: CommentTypeId) :
    DatabaseObserverViewModel<ConversationLoader.Data>() {

    override fun getTableNames() = ClassNames.simpleNamesOf(
        Comment.Companion,
        AccessibleGroupOrUser.Companion,
    )

    override fun loadData(db: AppDatabase): Data {
        val conversationDetails = Data()
        val conversation = db.commentDao().getCommentWithParts(conversationId.id)
        conversationDetails.conversation = conversation
        if (conversation != null) {
            conversationDetails.project = db.projectDao().get(conversation.projectId)
            // Replies are put in order, oldest first. sortedWith is stable, so comments with equal
            // createdAt keep their loaded order.
            conversation.comments = conversation.comments.sortedWith(CommentCreatedAtComparator())
            // Team conversations look up access by artifactId; all others look it up by the
            // project id as a string.
            conversationDetails.projectGroupsAndMembers =
                if (conversation.artifactType == Comment.CommentType.TEAM) {
                    db.accessibleGroupOrUserDao().getList(AccessibleGroupOrUser.ArtifactType.TEAM,
                            conversation.artifactId)
                } else {
                    db.accessibleGroupOrUserDao()
                        .getList(AccessibleGroupOrUser.ArtifactType.PROJECT,
                            conversation.projectId.toString())
                }
        }
        return conversationDetails
    }

    data class Data(var conversation: Comment? = null,
                    var project: Project? = null,
                    var projectGroupsAndMembers: List<AccessibleGroupOrUser> = ArrayList(),
                    )

    class CommentCreatedAtComparator : Comparator<Comment> {
        /**
         * compareValues puts a null createdAt before any non-null one.
         */
        override fun compare(comment: Comment, conversation: Comment): Int {
            return compareValues(comment.createdAt, conversation.createdAt)
        }
    }
}
