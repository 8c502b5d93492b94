/*
 * Toggles a comment's like by queuing a sync upload that carries the inverse of the current liked
 * flag.
 */
package com.telrirex.octopi.ui.teams.messages

import com.telrirex.octopi.data.Comment
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.UpdateCommentLike

class CommentLikeAction(private val comment: Comment, private val liked: Boolean) : () -> Unit {
  override fun invoke() {
    // So liked=true uploads an unlike.
    SyncManager.getInstance().addUpload(UpdateCommentLike.create(comment.getCommentTypeId(), !liked))
  }
}
