/*
 * Fetches planlet dependencies for a project: the project id goes to the superclass constructor
 * and comes back as id, which keys both the API request and the stored dependencies that
 * fetchOnSave replaces.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiPlanletDependency
import com.telrirex.octopi.sync.CachedFetchTask

/**
 * Syncs planlet dependencies
 */
class PlanletDependencySync(projectId: Long) : CachedFetchTask<Any>(projectId) {

    public override fun fetchOnSave() {
        AppDatabase.get().planletDao().replaceDependencies(id, data as List<ApiPlanletDependency>)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<Any>) {
        service.getPlanletDependencies(id, callback)
    }

}
