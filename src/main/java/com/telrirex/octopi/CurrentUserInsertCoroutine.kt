package com.telrirex.octopi

import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.User
import com.telrirex.octopi.sync.api_models.ApiUser
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the given user as the current user in the local database.
 */
class CurrentUserInsertCoroutine(private val user: ApiUser) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs the insert through the shared database instance; the scope parameter is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        AppDatabase.get().userDao().insert(User.create(user))
    }
}
