/*
 * Holds a container id and an access string for each of seven tools, and converts them to and from
 * the ApiTools sync model. create flattens each optional API tool into two nullable fields, and
 * createApiModel pairs those fields back into tools.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import com.telrirex.octopi.sync.api_models.ApiTools
import com.telrirex.octopi.sync.api_models.ApiToolsType
import util.NullSafe
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tools(
    val boardsContainerId: Long?,
    val boardsAccess: String?,
    val conversationsContainerId: Long?,
    val conversationsAccess: String?,
    val planContainerId: Long?,
    val planAccess: String?,
    val documentsContainerId: Long?,
    val documentsAccess: String?,
    val calendarContainerId: Long?,
    val calendarAccess: String?,
    val issuesContainerId: Long?,
    val issuesAccess: String?,
    val logBookContainerId: Long?,
    val logBookAccess: String?
) : Parcelable {

    /**
     * A half-filled pair does not survive a round trip: planContainerId = 5 with planAccess = null
     * gives plan = null here, and create on that result sets both plan fields to null.
     */
    fun createApiModel(): ApiTools {
        // A tool is only created when both the container id and the access are present
        fun createTool(id: Long?, access: String?): ApiToolsType? =
            if (id != null && access != null) ApiToolsType(id, access) else null

        // The issues pair maps to the issues_2 field, in both this method and create.
        return ApiTools(
            boards = createTool(boardsContainerId, boardsAccess),
            conversations = createTool(conversationsContainerId, conversationsAccess),
            plan = createTool(planContainerId, planAccess),
            documents = createTool(documentsContainerId, documentsAccess),
            calendar = createTool(calendarContainerId, calendarAccess),
            issues_2 = createTool(issuesContainerId, issuesAccess),
            logbook = createTool(logBookContainerId, logBookAccess)
        )
    }

    companion object {
        /**
         * A missing API tool leaves both of its fields null through the safe calls.
         */
        fun create(apiTools: ApiTools) =
            Tools(
                apiTools.boards?.container_id,
                apiTools.boards?.access,
                apiTools.conversations?.container_id,
                apiTools.conversations?.access,
                apiTools.plan?.container_id,
                apiTools.plan?.access,
                apiTools.documents?.container_id,
                apiTools.documents?.access,
                apiTools.calendar?.container_id,
                apiTools.calendar?.access,
                apiTools.issues_2?.container_id,
                apiTools.issues_2?.access,
                apiTools.logbook?.container_id,
                apiTools.logbook?.access
            )
    }
}
