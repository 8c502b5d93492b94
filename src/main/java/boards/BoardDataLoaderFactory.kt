package boards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telrirex.octopi.ui.board.BoardDataLoader

/** Builds the board screen's loader for one project and board. */
class BoardDataLoaderFactory(private val projectId: Long, private val boardId: Long) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BoardDataLoader(projectId, boardId) as T
}
