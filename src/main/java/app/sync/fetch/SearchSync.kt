/*
 * Runs a search with caching off, building a JSON request body from the query, the wanted artifact
 * types and an optional project. The answer is passed to setResult and also kept in results.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.api.TelrirexApiClient
import app.support.Logger
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiSearchObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale

class SearchSync(private val query: String, private val projectId: Long, private val types: List<SearchSync.SearchType>?) : CachedFetchTask<List<ApiSearchObject>>() {

    /**
     * A null type becomes a null list, which sends an empty artifact_types array.
     */
    constructor(query: String, projectId: Long, type: SearchSync.SearchType?) : this(query, projectId, type?.let { arrayListOf(it) })

    var results: List<ApiSearchObject>? = null

    init {
        setCacheEnabled(false)
    }

    companion object {

        private val TAG = SearchSync::class.java.simpleName
    }

    enum class SearchType {
        DOCUMENTS,
        PLANLETS,
        CARDS,
        BOARDS,
        POSTS
    }

    /**
     * The request goes through PPApplication.getApiClient(), and the outcome is reported through
     * setError, or setResult and checkIfDone, rather than through the service and callback
     * parameters. Example for query "x", project 5 and CARDS: artifact_types ["cards"] and
     * projects {ids [5], exclude_archived false}.
     */
    override fun fetch(service: TelrirexApiClient?, callback: ApiCallback<List<ApiSearchObject>>?) {
        val body = JsonObject()
        body.addProperty("query_string", query)

        val typeJsonObject = JsonArray()
        // Locale.US keeps lowercasing independent of the device language, so PLANLETS becomes
        // planlets.
        types?.forEach { type -> typeJsonObject.add(type.name.lowercase(Locale.US)) }

        body.add("artifact_types", typeJsonObject)

        val projectJsonObject = JsonObject()

        val projectIds = JsonArray()
        // A project id of 0 means no project filter: the ids array stays empty and archived
        // projects are excluded. Any other id is sent on its own, and exclude_archived is false.
        if (projectId != 0L) projectIds.add(projectId)
        projectJsonObject.add("ids", projectIds)

        projectJsonObject.addProperty("exclude_archived", projectId == 0L)

        body.add("projects", projectJsonObject)

        val searchInJsonObject = JsonObject()

        searchInJsonObject.addProperty("name", true)
        searchInJsonObject.addProperty("description", true)
        searchInJsonObject.addProperty("comments", true)
        searchInJsonObject.addProperty("checklist", false)

        body.add("search_in", searchInJsonObject)

        // Finally, make the request
        val requestBody = body.toString().toRequestBody("application/json".toMediaTypeOrNull())

        PPApplication.getApiClient().search(requestBody, object : ApiCallback<List<ApiSearchObject>> {

            override fun failed(error: ApiError2) {
                Logger.logWithTag(TAG, "Failed to search: $error")

                setError(error)
            }

            override fun success(result: ApiResponse<List<ApiSearchObject>>) {
                Logger.logWithTag(TAG, "(API) Successfully searched")

                setResult(result.data)
                this@SearchSync.results = result.data

                checkIfDone()
            }

        })
    }

}
