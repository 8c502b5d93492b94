/*
 * Maps a project between its API form, its Room row and an Android Parcel, and answers which tools
 * and features the project offers. The create functions build projects from API models, and
 * createApiModel turns one back into an API model. The plan is marked read-only when either the
 * API flag is set or the plan tool grants only "read" access. Parcelling is written by hand, so
 * Creator must read the fields in exactly the order writeToParcel writes them. The companion
 * object also caches a combined pseudo-project with id 0 and sorts project lists.
 */
package com.telrirex.octopi.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiProject
import com.squareup.moshi.Json
import java.util.Collections

/**
 * The two embedded objects are stored as extra columns of this same table; tools may be null,
 * while thirdPartyDocumentSettings always has a value.
 */
@Entity(tableName = DbConsts.DB_TABLE_PROJECTS)
data class Project(
    @PrimaryKey
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "name")
    var name: String = "",
    @Json(name = "description")
    var description: String? = null,
    @ColumnInfo(name = DbConsts.DB_COL_PROJECT_TYPE)
    @Json(name = "project_type")
    var projectType: String = "",
    @Json(name = "planning_type")
    var planningType: String = "",
    @Json(name = "membership_type")
    var membershipType: String = "",
    @Json(name = "overview_id")
    var overviewId: Long = 0,
    @Json(name = "teammember_plus")
    var isTeamMemberPlus: Boolean = false,
    @Json(name = "in_harmony")
    var inHarmony: Boolean = false,
    @Json(name = "logotype")
    var logotype: String = "",
    @Json(name = "favorite")
    var isFavorite: Boolean = false,
    @Json(name = "read_only_plan")
    var readOnlyPlan: Boolean = false,
    @Json(name = "disable_file_upload")
    var disableFileUpload: Boolean = false,
    @Json(name = "status_reporting")
    var statusReporting: Boolean = false,
    @Json(name = "currency")
    var currency: String? = null,
    @Embedded
    @Json(name = "tools")
    var tools: Tools? = null,
    @Embedded
    @Json(name = "third_party_document_settings")
    var thirdPartyDocumentSettings: ThirdPartyDocumentSettings = ThirdPartyDocumentSettings()
) : Parcelable {
    companion object {
        const val PROJECT_TYPE_PRO = "do_plan_ws"
        const val PROJECT_TYPE_CLASSIC = "classic"
        const val PROJECT_ADMIN = "admin"
        const val PROJECT_OWNER = "owner"
        /**
         * isHiddenProjectDivider reports true for a Project whose id equals this value.
         */
        const val HIDDEN_PROJECTS_DIVIDER_ID = -1L

        /**
         * A Project built with default arguments also has id 0, so isCombinedProject is true for
         * it too.
         */
        const val COMBINED_PROJECT_ID = 0L
        fun projectIsCombined(projectId: Long): Boolean {
            return projectId == COMBINED_PROJECT_ID
        }

        /**
         * Starts as null and holds the first instance that getCombinedProject builds; later calls
         * return that same instance.
         */
        private var sCombinedProject: Project? = null


        @JvmField
        val CREATOR: Parcelable.Creator<Project> = Creator()

        /**
         * Builds one project and works out readOnlyPlan. For example, a false API flag with plan
         * access "read" gives true, access "write" gives false, and missing tools give a null
         * access and so false.
         */
        fun create(api: ApiProject): Project {
            var readOnlyPlan = api.readOnlyPlan
            if (!readOnlyPlan) {
                // Read-only access to the plan tool also makes the plan read-only
                val access: String? = api.tools?.plan?.access
                readOnlyPlan = access == "read"
            }
            return Project(
                    api.id,
                    api.name,
                    api.description,
                    api.projectType,
                    api.planningType,
                    api.membershipType,
                    api.overviewId,
                    api.isTeamMemberPlus,
                    api.inHarmony,
                    api.logotype,
                    api.isFavorite,
                    readOnlyPlan,
                    api.disableFileUpload,
                    api.statusReporting,
                    api.currency,
                    api.tools?.let { Tools.create(it) },
                    ThirdPartyDocumentSettings.create(api.thirdPartyDocumentSettings)
            )
        }

        /**
         * Loads every stored project once and keys the map by id, so each API project costs one
         * map lookup instead of one query.
         */
        fun create(apiProjects: List<ApiProject>): List<Project> {
            val projects = AppDatabase.get().projectDao().getAll().associateBy { it.id }
            return apiProjects.map {
                // Keep the locally stored tools when the API sends none
                val tools =
                        if (it.tools == null)
                            // This keeps the stored tools when the API sends null tools. A project
                            // that is not stored yet gets null tools.
                            projects[it.id]?.tools
                        else
                            it.tools?.let { Tools.create(it) }
                // The readOnlyPlan argument uses the same rule as the single-project create: the
                // API flag, or plan access equal to "read".
                Project(
                        it.id,
                        it.name,
                        it.description,
                        it.projectType,
                        it.planningType,
                        it.membershipType,
                        it.overviewId,
                        it.isTeamMemberPlus,
                        it.inHarmony,
                        it.logotype,
                        it.isFavorite,
                        it.readOnlyPlan || it.tools?.plan?.access == "read",
                        it.disableFileUpload,
                        it.statusReporting,
                        it.currency,
                        tools,
                        ThirdPartyDocumentSettings.create(it.thirdPartyDocumentSettings)
                )
            }
        }

        /**
         * The name comes from the app's string resources on the first call only; each later call
         * returns the cached object.
         */
        fun getCombinedProject(): Project {
            return sCombinedProject ?: run {
                val combinedProjectName =
                    PPApplication.getApp().getString(R.string.all_projects_title)
                Project(id = COMBINED_PROJECT_ID, name = combinedProjectName).also {
                    sCombinedProject = it
                }
            }
        }

        /**
         * Sorts in place with nulls first, then favorites, then by name ignoring case. For
         * example, [Alpha, null, beta(favorite), alpha2] becomes [null, beta, Alpha, alpha2].
         */
        fun sortProjects(projects: MutableList<Project?>) {
            Collections.sort(projects, Comparator<Project?> { lhs: Project?, rhs: Project? ->
                if (lhs == null && rhs == null) return@Comparator 0
                if (lhs == null) return@Comparator -1
                if (rhs == null) return@Comparator 1

                if (lhs.isFavorite != rhs.isFavorite) {
                    if (lhs.isFavorite) -1 else 1
                } else {
                    lhs.name.compareTo(rhs.name, ignoreCase = true)
                }
            })
        }
    }

    /**
     * Reads the fields in writeToParcel's order. The strings declared non-null are asserted with
     * !!, so a parcel written any other way will throw here.
     */
    class Creator : Parcelable.Creator<Project> {
        override fun createFromParcel(parcel: Parcel): Project {
            return Project(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        // Tools are read only when the flag written before them is non-zero. This
                        // keeps the reader aligned for ThirdPartyDocumentSettings, which always
                        // follows.
                        parcelableCreator<Tools>().createFromParcel(parcel)
                    }
                },
                ThirdPartyDocumentSettings.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Project?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The inverse of create. readOnlyPlan holds the derived value, so an API model that came in
     * with a false flag and "read" plan access goes back out with true.
     */
    fun createApiModel(): ApiProject {
        return ApiProject(
            id = id,
            name = name,
            description = description,
            projectType = projectType,
            planningType = planningType,
            membershipType = membershipType,
            overviewId = overviewId,
            isTeamMemberPlus = isTeamMemberPlus,
            inHarmony = inHarmony,
            logotype = logotype,
            isFavorite = isFavorite,
            readOnlyPlan = readOnlyPlan,
            disableFileUpload = disableFileUpload,
            statusReporting = statusReporting,
            currency = currency,
            tools = tools?.createApiModel(),
            thirdPartyDocumentSettings = thirdPartyDocumentSettings.createApiModel()
        )
    }

    override fun toString(): String {
        return name
    }

    /**
     * Getter-only properties are marked ignored so that Room does not treat them as columns.
     */
    @get:Ignore
    val isHiddenProjectDivider: Boolean
        get() = HIDDEN_PROJECTS_DIVIDER_ID == id

    @get:Ignore
    val isCombinedProject: Boolean
        get() = projectIsCombined(id)

    /**
     * The role comparison ignores case, so "Admin" and "OWNER" both count.
     */
    @get:Ignore
    val isAdminOrOwner: Boolean
        get() = PROJECT_ADMIN.equals(membershipType, ignoreCase = true) || PROJECT_OWNER.equals(
                membershipType,
                ignoreCase = true
        )

    @get:Ignore
    val isClassicProject: Boolean
        get() = PROJECT_TYPE_CLASSIC == projectType

    @get:Ignore
    val isTodo: Boolean
        get() = projectType.equals("teamboard", ignoreCase = true)

    /**
     * This and the container-based checks below are true only when tools exist and carry the
     * matching container id.
     */
    @Ignore
    fun supportsBoards(): Boolean {
        return tools?.boardsContainerId != null
    }

    @Ignore
    fun supportsPlan(): Boolean {
        return tools?.planContainerId != null
    }

    @Ignore
    fun supportsCardsOnActivity(): Boolean {
        // A project of the pro type qualifies here even when inHarmony is false.
        return projectType == PROJECT_TYPE_PRO || inHarmony
    }

    @Ignore
    fun supportsConversations(): Boolean {
        return PROJECT_TYPE_CLASSIC == projectType || PROJECT_TYPE_PRO == projectType
    }

    @Ignore
    fun supportsDocuments(): Boolean {
        // Documents need both a documents container and the classic project type.
        return tools?.documentsContainerId != null && PROJECT_TYPE_CLASSIC == projectType
    }

    @Ignore
    fun supportsIssues(): Boolean {
        return tools?.issuesContainerId != null
    }

    @Ignore
    fun supportsLogBook(): Boolean {
        return tools?.logBookContainerId != null
    }

    @Ignore
    fun supportsMeetings(): Boolean {
        return tools?.calendarContainerId != null
    }

    @Ignore
    fun supportsTimeReporting(): Boolean {
        // Depends only on the project type, not on tools.
        return PROJECT_TYPE_CLASSIC == projectType
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0, and tools are preceded by a presence flag. Any field added
     * here must be read at the same position in Creator.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            it.writeLong(id)
            it.writeString(name)
            it.writeString(description)
            it.writeString(projectType)
            it.writeString(planningType)
            it.writeString(membershipType)
            it.writeLong(overviewId)
            it.writeInt(if (isTeamMemberPlus) 1 else 0)
            it.writeInt(if (inHarmony) 1 else 0)
            it.writeString(logotype)
            it.writeInt(if (isFavorite) 1 else 0)
            it.writeInt(if (readOnlyPlan) 1 else 0)
            it.writeInt(if (disableFileUpload) 1 else 0)
            it.writeInt(if (statusReporting) 1 else 0)
            it.writeString(currency)
            // Creator uses this flag to decide whether to read a Tools object, so it must be
            // written even when tools is null.
            it.writeInt(if (tools == null) 0 else 1)
            tools?.let { tools -> tools.writeToParcel(it, flags) }
            thirdPartyDocumentSettings.writeToParcel(it, flags)
        }
    }
}
