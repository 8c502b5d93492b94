/*
 * Gathers a project's report from up to four server reports and stores them together as one
 * ProjectReport. The four tasks are built once in init with caching off, and addSubFetches adds
 * only those the project supports; persist then hands every task's data to ProjectReport.create,
 * whether that task was added or not.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.android.syncmanager.CompositeSyncFetch
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.data.ProjectReport
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiActivitiesReport
import com.telrirex.octopi.sync.api_models.ApiCardsReport
import com.telrirex.octopi.sync.api_models.ApiIssuesReport
import com.telrirex.octopi.sync.api_models.ApiRisksReportResponse

class ProjectReportFetch(private val project : Project) : CompositeSyncFetch<ProjectReport>(SyncManager.getInstance()) {
    /**
     * Fields are vals, so persist can read them without null checks even for tasks never added.
     */
    private val risksFetch : RisksReportFetch
    private val issuesFetch : IssuesReportFetch
    private val cardsFetch : CardsReportFetch
    private val activitiesFetch : ActivitiesReportFetch

    /**
     * Created once per instance, so every call to addSubFetches adds these same objects.
     */
    init {
        risksFetch = RisksReportFetch()
        risksFetch.isCacheEnabled = false
        issuesFetch = IssuesReportFetch()
        issuesFetch.isCacheEnabled = false
        cardsFetch = CardsReportFetch()
        cardsFetch.isCacheEnabled = false
        activitiesFetch = ActivitiesReportFetch()
        activitiesFetch.isCacheEnabled = false
    }

    override fun addSubFetches() {
        // E.g. a project that supports issues and plan but not boards gets three sub fetches:
        // risks, issues and activities.
        if (project.supportsIssues()) {
            addSubFetch(risksFetch)
            addSubFetch(issuesFetch)
        }
        if (project.supportsBoards()) {
            addSubFetch(cardsFetch)
        }
        if (project.supportsPlan()) {
            addSubFetch(activitiesFetch)
        }
    }

    override fun persist() {
        // A task left out by addSubFetches still passes its data field, never fetched, to create.
        val projectReport = ProjectReport.create(project.id,
                risksFetch.data,
                issuesFetch.data,
                cardsFetch.data,
                activitiesFetch.data)
        AppDatabase.get().projectReportDao().insert(projectReport)
    }

    /**
     * None of the four tasks overrides fetchOnSave, so their results reach the database only
     * through persist.
     */
    private inner class RisksReportFetch : CachedFetchTask<ApiRisksReportResponse>() {
        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiRisksReportResponse>) {
            service.getRisksReport(project.id, callback)
        }
    }

    private inner class IssuesReportFetch : CachedFetchTask<ApiIssuesReport>() {
        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiIssuesReport>) {
            service.getIssuesReport(project.id, callback)
        }
    }

    private inner class CardsReportFetch : CachedFetchTask<ApiCardsReport>() {
        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiCardsReport>) {
            service.getCardsReport(project.id, callback)
        }
    }

    private inner class ActivitiesReportFetch : CachedFetchTask<ApiActivitiesReport>() {
        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiActivitiesReport>) {
            service.getActivitiesReport(project.id, callback)
        }
    }
}
