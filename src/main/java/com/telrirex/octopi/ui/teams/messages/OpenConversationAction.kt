/*
 * Opens the conversation details screen for the comment, started from the activity behind the
 * given context.
 */
package com.telrirex.octopi.ui.teams.messages

import android.content.Context
import com.telrirex.octopi.data.Comment
import com.telrirex.octopi.ui.conversations.ConversationDetailsActivity
import utils.ActivityUtils
import util.findActivity

class OpenConversationAction(private val context: Context, private val comment: Comment) : () -> Unit {
  override fun invoke() {

    // If no activity can be found from the context, nothing is started.
    context.findActivity()?.let {
      ActivityUtils.startActivity(it, ConversationDetailsActivity.createCommentIntent(comment, true))
    }
  }
}
