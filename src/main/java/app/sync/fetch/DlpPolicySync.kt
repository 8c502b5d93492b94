/*
 * Fetches the DLP policy list of one project and, on save, replaces that project's stored policies
 * with the fetched list through the DAO.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiService
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiDlpPolicy
import com.telrirex.octopi.sync.CachedFetchTask

class DlpPolicySync(private val projectId: Long): CachedFetchTask<List<ApiDlpPolicy>>() {
    override fun fetchOnSave() {
        val dao = AppDatabase.get().dlpPolicyDao()
        dao.replace(projectId, data)
    }

    override fun fetch(service: ApiService, callback: ApiCallback<List<ApiDlpPolicy>>) {
        service.getDlpPolicies(projectId, callback)
    }
}
