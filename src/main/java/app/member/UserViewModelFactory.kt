package app.member

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the UserViewModel of one user. */
class UserViewModelFactory(private val userId: Long) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = UserViewModel(userId) as T
}
