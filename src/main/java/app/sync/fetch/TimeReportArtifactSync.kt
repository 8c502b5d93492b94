/*
 * Fetches the time reports for one artifact within a project and, on save, replaces the stored
 * reports for that artifact id and type with the fetched list.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.TimeReport
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiTimeReport
import java.util.Locale

class TimeReportArtifactSync(private val artifactId: String, private val artifactType: TimeReport.ArtifactType, private val projectId: Long) :
        CachedFetchTask<List<ApiTimeReport>>() {

    public override fun fetchOnSave() {
        val timeReportDao = AppDatabase.get().timeReportDao()
        timeReportDao.replace(artifactId, artifactType, data)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiTimeReport>>) {
        // The type is sent as its enum name lowercased with Locale.US, so a constant named ABC
        // goes out as abc whatever the device locale is.
        service.getTimeReports(artifactType.name.lowercase(Locale.US), artifactId, projectId, callback)
    }
}
