package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiCardTemplate

class CardTemplatesSync(private val projectId: Long) : CachedFetchTask<List<ApiCardTemplate>>() {

    override fun fetchOnSave() {
        AppDatabase.get().cardTemplateDao().replace(projectId, data!!)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiCardTemplate>?>) {
        service.getCardTemplates(projectId, callback)
    }
}
