/*
 * Fetches the custom fields of one artifact in a project and replaces the stored copy with them.
 * fetch sends the request, and fetchOnSave writes data.fields back under the same project,
 * artifact type and artifact id.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiService
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiCustomFieldResponse
import java.util.Locale

/**
 * Fetch Task class to fetch and store an ApiCustomFieldResponse object
 */
class CustomFieldSync(
    private val projectId: Long,
    private val artifactId: String?,
    private val artifactType: CustomField.ArtifactType
) : CachedFetchTask<ApiCustomFieldResponse>() {
    override fun fetchOnSave() {
        AppDatabase.get().customFieldDao().replace(projectId, artifactType, artifactId, data.fields)
    }

    override fun fetch(service: ApiService, callback: ApiCallback<ApiCustomFieldResponse>) {
        // The type goes over the wire as its lower-cased enum name, e.g. DOCUMENT becomes
        // "document"; Locale.US keeps that result the same whatever the device locale is.
        service.getCustomField(projectId, artifactId, artifactType.name.lowercase(Locale.US), callback)
    }
}
