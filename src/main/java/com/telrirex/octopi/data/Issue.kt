/*
 * Holds one issue or risk of a project as a parcelable data class, built from a sync API model
 * through the companion create functions. Status, kind, response and level are each an enum that
 * pairs a string resource with a number, and text from the API is matched to an entry by name,
 * falling back to UNKNOWN. For risks, the impact and probability levels are multiplied into a
 * score that drives both riskValue and the display colors. The tracking methods choose an issue or
 * a risk analytics event based on kind.
 */
package com.telrirex.octopi.data

import analytics.AnalyticsEvent
import analytics.UpdateType
import android.os.Parcelable
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiIssue
import kotlinx.parcelize.Parcelize
import utils.ResourceUtils
import java.util.Date

/**
 * Every field has an empty or unknown default, so create can start from Issue() and fill fields in
 * place; create never sets tags or attachments, so they stay empty lists.
 */
@Parcelize
data class Issue(
        var id: Long = 0,
        var projectId: Long = 0,
        var localId: Long = 0,
        var dueDate: Date? = null,
        var name: String = "",
        var description: String? = null,
        var kind: Kind = Kind.UNKNOWN,
        var status: Status = Status.UNKNOWN,
        var assignee: SimpleUser? = null,
        var type: IssueType? = null,
        var priority: Level? = null,
        var impact: Level? = null,
        var probability: Level? = null,
        var response: Issue.Response? = null,
        var responseDescription: String? = null,
        var tags: MutableList<ArtifactTag> = mutableListOf(),
        var attachments: MutableList<Attachment> = mutableListOf()
) : Parcelable {

    /**
     * UNKNOWN reuses the NEW string, so an unmatched status still shows the new title, while its
     * value -1 keeps it apart from the real states 0 to 3.
     */
    enum class Status(val stringId: Int, val value: Int) {
        NEW(R.string.issue_status_new, 0),
        INVESTIGATION(R.string.issue_status_investigation, 1),
        IMPLEMENTATION(R.string.issue_status_implementation, 2),
        CLOSED(R.string.issue_status_closed, 3),
        UNKNOWN(R.string.issue_status_new, -1);

        /**
         * Resolved from stringId through ResourceUtils on every read, not cached.
         */
        val title: String get() = ResourceUtils.getString(stringId)

        companion object {

            fun fromName(name: String): Status {
                // Matching ignores case, so NEW, new and New all give NEW; any other text gives
                // UNKNOWN.
                values().forEach { status -> if (status.name.equals(name, ignoreCase = true)) return status }
                return UNKNOWN
            }
        }
    }

    /**
     * UNKNOWN shares the no-response string, so it reads the same as NO_RESPONSE on screen.
     */
    enum class Response(val stringId: Int, val value: Int) {
        NO_RESPONSE(R.string.risk_response_no_response, 0),
        ACCEPT(R.string.risk_response_accept, 1),
        TRANSFER(R.string.risk_response_transfer, 2),
        AVOID(R.string.risk_response_avoid, 3),
        MITIGATE(R.string.risk_response_mitigate, 4),
        UNKNOWN(R.string.risk_response_no_response, -1);

        val title: String get() = ResourceUtils.getString(stringId)

        companion object {
            fun fromName(name: String): Response {
                values().forEach { response -> if (response.name.equals(name, ignoreCase = true)) return response }
                return Response.UNKNOWN
            }
        }
    }

    /**
     * Any kind other than ISSUE, UNKNOWN included, is tracked as a risk by the track methods
     * below.
     */
    enum class Kind(val stringId: Int, val value: Int) {
        ISSUE(R.string.issues, 0),
        RISK(R.string.risks, 1),
        UNKNOWN(R.string.issues, -1);

        val title: String get() = ResourceUtils.getString(stringId)

        companion object {

            fun fromName(name: String): Kind {
                values().forEach { kind -> if (kind.name.equals(name, ignoreCase = true)) return kind }
                return UNKNOWN
            }
        }
    }

    /**
     * The value field runs from 0 to 4 in declaration order, so it equals the ordinal for every
     * entry except UNKNOWN; fromValue depends on this.
     */
    enum class Level(val stringId: Int, val colorId: Int, val value: Int) {
        VERY_LOW(R.string.risk_action_very_low, R.color.level_very_low, 0),
        LOW(R.string.risk_action_low, R.color.level_low, 1),
        MEDIUM(R.string.risk_action_medium, R.color.level_medium, 2),
        HIGH(R.string.risk_action_high, R.color.level_high, 3),
        VERY_HIGH(R.string.risk_action_very_high, R.color.level_very_high, 4),
        UNKNOWN(R.string.risk_action_very_low, R.color.level_very_low, -1);

        val color: Int get() = ResourceUtils.getColor(colorId)

        val title: String get() = ResourceUtils.getString(stringId)

        companion object {

            // Indexes values() by the number, so fromValue(2) gives MEDIUM, fromValue(5) lands on
            // UNKNOWN as the sixth entry, and anything above 5 returns UNKNOWN directly.
            fun fromValue(value: Int): Level {
                if (value > values().size - 1) return UNKNOWN
                return values()[value]
            }

            // Products run from 0 to 16; for example, HIGH (3) by MEDIUM (2) gives 6. Any VERY_LOW
            // makes the product 0, UNKNOWN with a positive level gives a negative, and two
            // UNKNOWNs give 1.
            fun getCombinedValue(level1: Level, level2: Level): Int {
                return level1.value * level2.value
            }

            fun getCombinedColor(level1: Level, level2: Level): Int {
                // The products 8, 9, 12 and 16 get the very-high color, and 1, 2, 3, 4 and 6 have
                // their own colors. 0 and negatives fall back to the very-low color.
                return ResourceUtils.getColor(when (getCombinedValue(level1, level2)) {
                    16, 12, 9, 8 -> R.color.level_very_high
                    6 -> R.color.level_high
                    4, 3 -> R.color.level_medium
                    2 -> R.color.level_low
                    1 -> R.color.level_very_low
                    else -> R.color.level_very_low
                })
            }

            fun getCombinedLightColor(level1: Level, level2: Level): Int {
                // This uses coarser bands than getCombinedColor: 16, 12, 9, 8 and 6 share one
                // color, and 2 and 1 share another. Any other product gets the very-low light color.
                return ResourceUtils.getColor(when (getCombinedValue(level1, level2)) {
                    16, 12, 9, 8, 6 -> R.color.level_very_high_light
                    4, 3 -> R.color.level_medium_light
                    2, 1 -> R.color.level_very_low_light
                    else -> R.color.level_very_low_light
                })
            }

            fun fromName(name: String): Level {
                values().forEach { level -> if (level.name.equals(name, ignoreCase = true)) return level }
                return UNKNOWN
            }
        }
    }

    /**
     * A priority, when set, decides the color alone; otherwise impact and probability must both be
     * present to use the combined color, so HIGH by HIGH gives 9 and the very-high color. With
     * neither, it falls back to the low color read from the application rather than through
     * ResourceUtils.
     */
    val color: Int get() {
        val (priorityColor, actionColor, accumulatedColor) = listOf(priority, impact, probability)
        return when {
            priorityColor != null -> priorityColor.color
            actionColor != null && accumulatedColor != null -> Level.getCombinedColor(actionColor, accumulatedColor)
            else -> PPApplication.getApp().getColor(R.color.level_low)
        }
    }

    /**
     * A missing impact or probability yields 1, the same value as LOW by LOW, so the number alone
     * can't tell the two cases apart.
     */
    val riskValue: Int get() {
        val (impact, probability) = listOf(impact, probability)
        return if (impact != null && probability != null) {
            Level.getCombinedValue(impact, probability)
        } else {
            1
        }
    }

    /**
     * Kind RISK and UNKNOWN both send the risk event, here and in the two methods below.
     */
    fun trackCommented() {
        if (kind == Kind.ISSUE) AnalyticsEvent.ISSUE_COMMENTED.track()
        else AnalyticsEvent.RISK_COMMENTED.track()
    }

    fun trackOpened() {
        if (kind == Kind.ISSUE) AnalyticsEvent.ISSUE_OPENED.track()
        else AnalyticsEvent.RISK_OPENED.track()
    }

    /**
     * The update type is attached to whichever event kind selects, before tracking.
     */
    fun trackUpdated(type: UpdateType) {
        if (kind == Kind.ISSUE) AnalyticsEvent.ISSUE_UPDATED.withType(type).track()
        else AnalyticsEvent.RISK_UPDATED.withType(type).track()
    }

    companion object {

        /**
         * Enum fields are parsed by name from each API value's verbose text, so unrecognized text
         * becomes UNKNOWN while a missing API value leaves the field null. Status and kind always
         * come out non-null.
         */
        fun create(api: ApiIssue): Issue {
            return Issue().apply {
                id = api.id
                projectId = api.projectId
                localId = api.localId
                dueDate = api.dueDate
                name = api.name
                description = api.description
                kind = Kind.fromName(api.kind.verbose)
                status = Status.fromName(api.status.verbose)
                // Built from the API assignee's own fields, since it is the receiver inside run.
                assignee = api.assignee?.run {
                    SimpleUser(id, userName(), avatar)
                }
                // The issue type is created with the issue's projectId passed alongside the API
                // type.
                type = api.issueType?.run {
                    IssueType.create(api.projectId, this)
                }
                priority = api.priority?.run {
                    Level.fromName(verbose)
                }
                impact = api.impact?.run {
                    Level.fromName(verbose)
                }
                probability = api.probability?.run {
                    Level.fromName(verbose)
                }
                response = api.response?.run {
                    Response.fromName(verbose)
                }
                responseDescription = api.responseDescription
            }
        }

        /**
         * Keeps the input order and length, producing one Issue per ApiIssue.
         */
        fun create(api: List<ApiIssue>): List<Issue> {
            return api.map { create(it) }
        }
    }
}
