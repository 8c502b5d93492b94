/*
 * Fetches one user by id and, on save, inserts the result as a User row.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.User
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiUser

class UserFetch(id: Long) : CachedFetchTask<ApiUser>(id) {

    override fun isSameFetch(syncObject: SyncFetch): Boolean {
        // A UserFetch for another id, or a task of another type with this id, does not match.
        return syncObject is UserFetch && syncObject.id == id
    }

    public override fun fetchOnSave() {
        AppDatabase.get().userDao().insert(User.create(data))
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiUser>) {
        service.getUser(id, callback)
    }
}
