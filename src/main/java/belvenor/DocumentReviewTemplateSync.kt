/*
 * Fetches a project's document review templates through the API client. On save, it replaces that
 * project's stored templates with the list returned by getData, so saving relies on the fetch
 * having set that data.
 */
package belvenor

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiDocumentReviewTemplate

public class DocumentReviewTemplateSync(
    private val projectId: Long
) : CachedFetchTask<List<ApiDocumentReviewTemplate>>() {

    protected override fun fetchOnSave() {
        val db = AppDatabase.get()
        val dao = db.documentReviewTemplateDao()
        val templates = getData()
        dao.replace(projectId, templates)
    }

    protected override fun fetch(
        service: TelrirexApiClient,
        callback: ApiCallback<List<ApiDocumentReviewTemplate>>
    ) {
        service.getDocumentReviewTemplates(projectId, callback)
    }
}
