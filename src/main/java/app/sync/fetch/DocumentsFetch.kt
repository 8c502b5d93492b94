/*
 * Loads the document variables of one project through the cached fetch task. fetchOnSave stores
 * the result in app preferences under that project's id, not in the database.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiDocumentsVariables

class DocumentsFetch(private val projectId: Long): CachedFetchTask<ApiDocumentsVariables>() {
    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiDocumentsVariables>) {
        service.getDocumentVariables(projectId, callback)
    }

    override fun fetchOnSave() {
        AppPreferences.requireInstance().setDocumentsVariables(projectId, data)
    }
}
