/*
 * Parcelable contract shared by events of type COMMENT or HISTORY, giving each event's title,
 * subtitle, creator, creation time, avatar, attachments and mentioned names.
 */
package com.telrirex.octopi.data

import android.os.Parcelable
import android.text.Spanned

interface EventObject : Parcelable {
    val attachments: List<Attachment>
    val eventAvatar: String?
    val eventCreatedTime: Long
    val eventCreator: UserBase?
    val eventId: String?
    val eventSubtitle: String?
    val eventTitle: Spanned?
    val eventType: Type
    val mentionedNames: List<CommentMentionedName>

    enum class Type {
        COMMENT,
        HISTORY
    }
}
