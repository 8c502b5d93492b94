/*
 * Fetches coworkers and, from that one response, replaces the stored members first and then the
 * project groups, both as full replacements.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiCoworkers

class CoworkersSync : CachedFetchTask<ApiCoworkers>() {

    override fun fetchOnSave() {
        AppDatabase.get().simpleUserDao().replaceAll(data.members)
        AppDatabase.get().projectGroupDao().replaceAll(data.groups)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiCoworkers?>) {
        service.getCoworkers(callback)
    }
}
