/*
 * Builds a BoardListViewModel carrying the hidden-boards flag, whatever modelClass is requested.
 */
package app.board

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BoardListViewModelFactory(private val showHiddenBoards: Boolean) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BoardListViewModel(showHiddenBoards = showHiddenBoards) as T
    }
}
