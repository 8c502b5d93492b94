package settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telrirex.octopi.ui.board.board_settings.BoardSettingsViewModel

/** Builds the board settings loader for one board. */
class BoardSettingsViewModelFactory(private val boardId: Long) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BoardSettingsViewModel(boardId) as T
}
