package com.telrirex.octopi.ui.documents.filters

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.telrirex.octopi.data.SimpleUser

/**
 * The documents list's filter of one project, kept as JSON in the preferences
 * (AppPreferences.getDocumentsFilter / setDocumentsFilter) and edited by DocumentFiltersActivity.
 * An empty set sets no criterion, and the modified dates count only when both are set; the
 * server applies the criteria (FilteredDocumentsSync).
 */
data class DocumentFilter(
    val projectId: Long,
    var underReview: Boolean = false,
    var fileFormats: HashSet<String> = HashSet(),
    var tags: HashSet<String> = HashSet(),
    var users: ArrayList<SimpleUser> = ArrayList(),
    var startDate: Long? = null,
    var endDate: Long? = null
) {

    companion object {
        /**
         * Reads the stored filter; no JSON or broken JSON gives an empty filter of the project.
         */
        fun fromPreferences(projectId: Long, json: String?): DocumentFilter {
            var read = DocumentFilter(projectId)
            if (json != null) {
                try {
                    read = GsonBuilder().create().fromJson(json, DocumentFilter::class.java) ?: read
                } catch (e: JsonSyntaxException) {
                }
            }
            // Gson leaves the fields that the JSON lacks as null.
            read.fileFormats = read.fileFormats ?: HashSet()
            read.tags = read.tags ?: HashSet()
            read.users = read.users ?: ArrayList()
            return read
        }
    }

    fun isEmpty(): Boolean {
        return !underReview && fileFormats.isEmpty() && tags.isEmpty() && users.isEmpty() &&
            (startDate == null || endDate == null)
    }

    fun reset() {
        underReview = false
        fileFormats.clear()
        tags.clear()
        users.clear()
        startDate = null
        endDate = null
    }
}
