/*
 * Gives ViewModelProvider a ReportTimeLoader constructed with an artifact id and type.
 */
package ui.timereport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telrirex.octopi.data.TimeReport
import com.telrirex.octopi.ui.timereports.report_time.ReportTimeLoader

class ArtifactViewModelFactory(
    private val artifactId: Long,
    private val artifactType: TimeReport.ArtifactType
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not consulted; every request returns a ReportTimeLoader.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ReportTimeLoader(artifactId, artifactType) as T
    }
}
