/*
 * Fetches the dependency record for one card and writes it through cardDependencyDao.replace under
 * the same card id. fetch starts the request and fetchOnSave saves data, which must be non-null
 * there.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiCardDependencies

class CardDependenciesSync(private val cardId: Long) : CachedFetchTask<ApiCardDependencies>() {

    override fun fetchOnSave() {
        AppDatabase.get().cardDependencyDao().replace(cardId, data!!)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiCardDependencies?>) {
        service.getCardDependencies(cardId, callback)
    }

}
