/*
 * Creates a ConversationLoader for the given comment thread id, regardless of the requested class,
 * so callers must request ConversationLoader.
 */
package app.ui.attachments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.ui.conversations.ConversationLoader

class CommentViewModelFactory(private val conversationId: CommentTypeId) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ConversationLoader(conversationId) as T
    }
}
