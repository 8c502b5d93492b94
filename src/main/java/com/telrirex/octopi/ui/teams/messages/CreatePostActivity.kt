/*
 * Hosts the post-creation screen. createIntent packs a CommentTypeId into an intent, onCreate
 * reads it back and shows the CreatePost composable inside a ComposeView, and a created
 * conversation ends the activity with an OK result.
 */
package com.telrirex.octopi.ui.teams.messages

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.ui.conversations.create_conversation.CreateConversationDialog
import app.details.BaseActivity
import app.theme.AppTheme
import app.ui.CreatePost

class CreatePostActivity : BaseActivity(), CreateConversationDialog.ConversationCallback {
  companion object {
    fun createIntent(id: CommentTypeId): Intent {
      val intent = Intent(PPApplication.getApp(), CreatePostActivity::class.java)
      intent.putExtra("commentTypeId", id)
      return intent
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.com_create_post_activity)

    // The extra must be present and must be a CommentTypeId, as createIntent sets it; otherwise
    // this line throws.
    val commentTypeId = intent.getParcelableExtra<Parcelable>("commentTypeId")!! as CommentTypeId
    val composeView = findViewById<ComposeView>(R.id.create_post_window_view)
    // Disposes the composition when the view leaves the window or is released from a pool.
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    composeView.setContent {
      AppTheme {
        CreatePost(
          commentTypeId
        )
      }
    }
  }

  /**
   * Ends this screen with an OK result and no data.
   */
  override fun onConversationCreated() {
    setResult(Activity.RESULT_OK, null)
    finish()
  }
}
