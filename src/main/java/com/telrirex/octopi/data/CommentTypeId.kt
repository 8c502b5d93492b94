/*
 * Identifies what a comment thread is attached to: an id string, a Comment.CommentType and a
 * project id. The companion factories build one for each artifact kind, turning numeric ids into
 * strings and using -1 as the project id for portfolio and team items. The type goes into the
 * Parcel by its enum name.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable

data class CommentTypeId(
    var id: String,
    val type: Comment.CommentType,
    var projectId: Long,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type.name)
        parcel.writeLong(projectId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only for a WALL whose id is the string "0". For example, Wall on a project with
     * overviewId 0 gives id "0" and so matches.
     */
    val isAllProjectsWall: Boolean
        get() = type == Comment.CommentType.WALL && id == "0"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentTypeId> =
            object : Parcelable.Creator<CommentTypeId> {
                override fun createFromParcel(parcel: Parcel): CommentTypeId {
                    return CommentTypeId(
                        parcel.readString()!!,
                        Comment.CommentType.valueOf(parcel.readString()!!),
                        parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<CommentTypeId?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * For example, Card(42, 7) gives id "42", type CARD and projectId 7.
         */
        fun Card(id: Long, projectId: Long): CommentTypeId {
            return CommentTypeId(id.toString(), Comment.CommentType.CARD, projectId)
        }

        fun Comment(commentId: String, projectId: Long): CommentTypeId {
            return CommentTypeId(commentId, Comment.CommentType.COMMENT, projectId)
        }

        fun Document(id: Long, projectId: Long): CommentTypeId {
            return CommentTypeId(id.toString(), Comment.CommentType.DOCUMENT, projectId)
        }

        fun Issue(id: Long, projectId: Long): CommentTypeId {
            // Issues are tagged with the ISSUE2 type.
            return CommentTypeId(id.toString(), Comment.CommentType.ISSUE2, projectId)
        }

        fun Meeting(id: String, projectId: Long): CommentTypeId {
            return CommentTypeId(id, Comment.CommentType.MEETING, projectId)
        }

        fun Planlet(id: Long, projectId: Long): CommentTypeId {
            return CommentTypeId(id.toString(), Comment.CommentType.PLANLET, projectId)
        }

        fun Portfolio(id: Long): CommentTypeId {
            return CommentTypeId(id.toString(), Comment.CommentType.MONITORITEM, -1)
        }

        fun Post(postId: String, projectId: Long): CommentTypeId {
            return CommentTypeId(postId, Comment.CommentType.POST, projectId)
        }

        fun Team(id: Long): CommentTypeId {
            return CommentTypeId(id.toString(), Comment.CommentType.TEAM, -1)
        }

        fun Wall(p: Project): CommentTypeId {
            // The project's overviewId, not its id, becomes the thread id, and the project's id
            // goes into projectId.
            return CommentTypeId(p.overviewId.toString(), Comment.CommentType.WALL, p.id)
        }
    }
}
