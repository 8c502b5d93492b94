/*
 * Maps comments and posts between the API model and a Room row, and exposes them to event lists
 * through EventObject. The API carries timestamps in seconds and the row keeps milliseconds, so
 * create() multiplies by 1000 and createApiModel() divides it back. The Room table stores only the
 * scalar columns and the embedded creator. Likes, attachments, mentioned names and child comments
 * are @Ignore lists that start empty and stay empty after create(). They have to be filled by
 * whoever assembles the comment.
 */
package com.telrirex.octopi.data

import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.sync.api_models.ApiComment
import com.telrirex.octopi.sync.api_models.ApiCommentAttachment
import kotlinx.parcelize.Parcelize
import app.support.MentionUtils

@Entity
@Parcelize
data class Comment(
    @PrimaryKey var id: String = "",
    var artifactId: String = "",
    var artifactType: CommentType = CommentType.UNKNOWN,
    var projectId: Long = 0L,
    var text: String = "",
    var createdAt: Long = 0,
    var updatedAt: Long = 0,
    var numComments: Int = 0,
    @Embedded(prefix = "creator_") var createdBy: SimpleUser = SimpleUser(),
    @Ignore var likes: List<CommentLike> = ArrayList(),
    @Ignore override var attachments: List<Attachment> = ArrayList(),
    @Ignore override var mentionedNames: List<CommentMentionedName> = ArrayList(),
    @Ignore var comments: List<Comment> = ArrayList()
) : Parcelable, EventObject {

    enum class CommentType {
        CARD,
        PLANLET,
        DOCUMENT,
        MEETING,
        ISSUE2,
        MONITORITEM,
        WALL,
        TEAM,
        POST,
        COMMENT,
        UNKNOWN;

        companion object {
            // Case-insensitive lookup, falls back to UNKNOWN
            fun fromName(name: String): CommentType = values().find { it.name.equals(name, true) } ?: UNKNOWN
        }
    }

    /**
     * Only WALL and TEAM artifacts produce a Post id; every other type, UNKNOWN included, produces
     * a Comment id.
     */
    fun getCommentTypeId() = if (isComment) CommentTypeId.Comment(id, projectId) else CommentTypeId.Post(id, projectId)

    fun unLike(userId: Long) {
        // Drops every like from that user, not just the first, and replaces the list rather than
        // changing it in place.
        likes = likes.filter { it.userId != userId }
    }

    val isLikedByMe: Boolean
        get() {
            val currentUserId = AppPreferences.requireInstance().currentUserId
            return likes.any { it.userId == currentUserId }
        }

    val isDocumentComment: Boolean
        get() = artifactType == CommentType.DOCUMENT

    /**
     * False only for WALL and TEAM, so unknown types are treated as comments.
     */
    val isComment: Boolean
        get() = (artifactType != CommentType.WALL) && (artifactType != CommentType.TEAM)

    val isCreator: Boolean
        get() = AppPreferences.requireInstance().currentUserId == createdBy.id

    fun createApiModel(): ApiComment {
        // Keys are the mentioned user ids as strings; if two mentions share a user id, the later
        // name overwrites the earlier.
        val atRefs = HashMap<String, String>()
        for (mentionedName in mentionedNames) {
            atRefs[mentionedName.userId.toString()] = mentionedName.name
        }
        // Milliseconds become fractional seconds, e.g. createdAt 1500 is sent as 1.5.
        return ApiComment(
            id,
            artifactId,
            artifactType.name,
            text,
            createdAt / 1000.0,
            updatedAt / 1000.0,
            numComments,
            createdBy.createApiModel(),
            likes.map { it.createApiModel() },
            comments.map { it.createApiModel() },
            attachments.map {
                ApiCommentAttachment(
                    it.getId(),
                    it.getFileName(),
                    it.getMimeType(),
                    it.getDocumentId(),
                    it.getName(),
                    it.getMimeType(),
                    it.getUrl()
                )
            },
            atRefs,
            projectId
        )
    }

    // ----------------------------------------------------------------
    //
    // EventObject implementation
    //
    // ----------------------------------------------------------------

    override val eventType: EventObject.Type
        get() = EventObject.Type.COMMENT

    override val eventId: String
        get() = id

    override val eventCreatedTime: Long
        get() = createdAt

    override val eventTitle: Spanned
        get() = SpannableString(createdBy.name)

    /**
     * Shows the comment text with mention markup removed, not the raw stored text.
     */
    override val eventSubtitle: String?
        get() = MentionUtils.stripMentionMarkup(text)

    override val eventAvatar: String?
        get() = createdBy.avatarUrl

    override val eventCreator: UserBase
        get() = createdBy

    companion object {
        val TAG: String = Comment::class.java.simpleName

        /**
         * Seconds are multiplied by 1000 and truncated by toLong, e.g. 1.5 becomes 1500 and 1.0004
         * becomes 1000. Nested comments, likes, attachments and mentions in the API object are not
         * copied here.
         */
        fun create(api: ApiComment): Comment {
            return Comment(
                api.id,
                api.artifactId,
                CommentType.fromName(api.artifactType),
                api.projectId,
                api.text,
                (api.createdAt * 1000.0).toLong(),
                (api.updatedAt * 1000.0).toLong(),
                api.num_comments,
                SimpleUser.create(api.createdBy)
            )
        }

        fun create(api: List<ApiComment>): List<Comment> =
            api.map { create(it) }
    }
}
