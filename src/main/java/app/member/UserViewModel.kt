package app.member

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.details.DatabaseObserverViewModel
import app.details.simpleNamesOf
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.User

/** The stored user of a member's details, reloaded whenever the users table changes. */
class UserViewModel(private val userId: Long) : DatabaseObserverViewModel<User?>() {

    override fun getTableNames(): Array<String> = simpleNamesOf(User.Companion)

    override fun loadData(db: AppDatabase): User? = db.userDao().get(userId)

    fun observeUser(owner: LifecycleOwner, observer: Observer<User?>) = observe(owner, observer)
}
