/*
 * Card is a mutable, parcelable model of a board card that converts to and from the ApiCard sync
 * model. The create functions build cards from server data, and createApiModel maps them back.
 * updateCard applies one changed field, identified by a key string, to an existing card.
 * updateDisplayOrders sorts a list of cards and renumbers them so that each column counts up from
 * zero. The remaining helpers format points, resolve label colours and check whether a date is
 * overdue.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable

import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.api_models.ApiSimpleProject
import com.telrirex.octopi.sync.api_models.ApiTag

import kotlinx.parcelize.Parcelize

import app.support.ViewUtils

import app.util.DateUtils

import java.util.ArrayList

import org.joda.time.DateTime

/**
 * The defaults describe an empty card: a pointsEstimate of -1 means no estimate, and boardLabelId
 * of NO_LABEL_ID means no label.
 */
@Parcelize
data class Card(
    var id: Long = 0L,
    var localId: Long = 0L,

    var boardId: Long = 0L,
    var boardLabelId: Int = NO_LABEL_ID,
    var boardColumnId: Int = 0,
    var displayOrder: Float = 0F,
    var title: String = "",
    var description: String = "",
    var estimatedTime: Long = 0L,
    var reportedTime: Long = 0L,
    var isDone: Boolean = false,
    var isBlocked: Boolean = false,
    var blockedReason: String? = null,
    var commentCount: Int = 0,
    var attachmentCount: Int = 0,
    var createdTime: DateTime = DateTime.now(),

    var planletId: Long? = null,
    var startDate: DateTime? = null,
    var dueDate: DateTime? = null,
    var pointsEstimate: Float = -1F,

    var dependencyPredecessors: Int = 0,
    var dependencySuccessors: Int = 0,

    var checklistId: String? = null,
    var checklistTotal: Int = 0,
    var checklistDone: Int = 0,

    var project: SimpleProject = SimpleProject(0L, ""),
    var creator: SimpleUser = SimpleUser(0L, "", null),
    var assignee: SimpleUser? = null,

    var contributors: List<CardContributor> = ArrayList(),
    var attachments: List<Attachment> = ArrayList(),
    var planlet: Planlet? = null,
    var customFields: List<CustomField> = ArrayList(),
    var tags: List<ArtifactTag> = ArrayList(),
    var checklist: Checklist? = null
) : Parcelable {

    /**
     * Adds both directions of dependency, so 2 predecessors and 3 successors give 5.
     */
    val dependenciesCount: Int
        get() = dependencyPredecessors + dependencySuccessors

    /**
     * Recomputed on every read from boardLabelId through the companion's getLabelColor.
     */
    val labelColor: Int
        get() = getLabelColor(boardLabelId)

    /**
     * customFields is always sent as null. The checklist comes from the checklist object rather
     * than the checklistId, checklistTotal and checklistDone counters. attachmentCount is not
     * sent; only the attachments list is mapped. Tags carry their colorNumber as the colour.
     */
    fun createApiModel(): ApiCard {
        return ApiCard(
            id = this.id,
            localId = this.localId,
            boardId = this.boardId,
            labelId = this.boardLabelId,
            columnId = this.boardColumnId,
            title = this.title,
            description = this.description,
            estimatedTime = this.estimatedTime,
            reportedTime = this.reportedTime,
            isDone = this.isDone,
            isBlocked = this.isBlocked,
            isBlockedReason = this.blockedReason,
            commentCount = this.commentCount,
            createdTime = this.createdTime,
            planletId = this.planletId,
            startDate = this.startDate,
            dueDate = this.dueDate,
            estimate = this.pointsEstimate,
            dependencies = ApiCard.Dependencies(
                predecessors = this.dependencyPredecessors,
                successors = this.dependencySuccessors
            ),
            project = ApiSimpleProject(
                id = this.project.id,
                name = this.project.name
            ),
            creator = this.creator.createApiModel(),
            assignee = this.assignee?.createApiModel(),
            checklist = this.checklist?.createApiModel(),
            tags = this.tags.map { it ->
                ApiTag(id = it.id, name = it.name, color = it.colorNumber)
            },
            contributors = this.contributors.map { it.user.createApiModel() }.toMutableList(),
            allAttachments = this.attachments.map { it.createApiModel() }.toMutableList(),
            customFields = null,
            localDisplayOrder = this.displayOrder
        )
    }

    /**
     * Matches on fieldId and takes the first match. The result is null when the card has no value
     * for that field, or when getFieldValue itself returns null.
     */
    fun getValueForCustomField(field: CustomField): FieldValue? {
        return customFields.firstOrNull { customFieldItem ->
            customFieldItem.fieldId == field.fieldId
        }?.getFieldValue()
    }

    /**
     * Checks the date passed in rather than dueDate, so callers can test any date. A card marked
     * done is never reported as overdue.
     */
    fun isOverdue(date: DateTime?): Boolean {
        return DateUtils.isPastDate(date) && !this.isDone
    }

    companion object {
        /**
         * The -1 entry stands for "no estimate" and matches the default pointsEstimate.
         */
        val POINTS_ESTIMATES = floatArrayOf(
            -1f, 0f, 0.5f, 1f, 2f, 3f, 5f, 8f, 13f, 20f, 40f, 100f
        )

        const val NO_LABEL_ID = -1

        /**
         * Missing label, time and estimate values fall back to NO_LABEL_ID, 0 and -1.
         * attachmentCount is taken from the size of allAttachments. The contributors, attachments,
         * tags, customFields, planlet and checklist objects keep their empty defaults; only the
         * checklist's id and counts are copied.
         */
        fun create(api: ApiCard): Card {
            return Card(
                id = api.id,
                localId = api.localId,
                boardId = api.boardId,
                boardLabelId = api.labelId ?: NO_LABEL_ID,
                boardColumnId = api.columnId,
                displayOrder = api.localDisplayOrder,
                title = api.title,
                description = api.description,
                estimatedTime = api.estimatedTime ?: 0L,
                reportedTime = api.reportedTime ?: 0L,
                isDone = api.isDone,
                isBlocked = api.isBlocked,
                blockedReason = api.isBlockedReason,
                commentCount = api.commentCount,
                attachmentCount = api.allAttachments.size,
                createdTime = api.createdTime,
                planletId = api.planletId,
                startDate = api.startDate,
                dueDate = api.dueDate,
                pointsEstimate = api.estimate ?: -1f,
                dependencyPredecessors = api.dependencies.predecessors,
                dependencySuccessors = api.dependencies.successors,
                checklistId = api.checklist?.id,
                checklistTotal = api.checklist?.total ?: 0,
                checklistDone = api.checklist?.done ?: 0,
                project = SimpleProject.create(api.project),
                creator = SimpleUser.create(api.creator),
                assignee = api.assignee?.let { SimpleUser.create(it) }
            )
        }

        /**
         * Converts each element in turn, so the result keeps the input order.
         */
        fun create(api: List<ApiCard>): List<Card> {
            return api.map { Card.create(it) }
        }

        /**
         * Any negative value, such as -1, yields the "no points" string resource, and 0.5 yields
         * "½". Any other value is rounded to a whole number in the default locale, so 13.0 gives
         * "13" and 2.6 gives "3".
         */
        fun formatPointsEstimate(estimate: Float): String {
            return when {
                estimate < 0f -> PPApplication.getApp().getString(R.string.card_details_no_points)
                estimate == 0.5f -> "½"
                else -> "%.0f".format(estimate)
            }
        }

        /**
         * Looks the label up in the normal colour array; getLabelLightColor below uses the lighter
         * array for the same label id.
         */
        fun getLabelColor(labelId: Int?): Int {
            return ViewUtils.labelColor(labelId, R.array.board_label_color_values)
        }

        fun getLabelLightColor(labelId: Int?): Int {
            return ViewUtils.labelColor(labelId, R.array.board_label_lighter_color_values)
        }

        /**
         * A null value clears or resets the field: the assignee and dates become null, the
         * estimate becomes -1, the label becomes NO_LABEL_ID and the column becomes 0. Numeric
         * keys throw NumberFormatException on non-numeric text, and unknown keys are ignored.
         */
        fun updateCard(type: String, value: String?, card: Card) {
            when (type) {
                "assignee_id" -> {
                    // The assignee becomes null when the id is not found in the local user DAO.
                    card.assignee = value?.let {
                        val user = AppDatabase.get().accessibleGroupOrUserDao()[value.toLong()]
                        user?.let { SimpleUser(userId = user.userId, userName = user.userName, user.avatar) }
                    }

                }
                "due_date" -> card.dueDate = value?.let { DateTime.parse(value) }
                "estimate" -> card.pointsEstimate = value?.toFloat() ?: -1f
                "label_id" -> card.boardLabelId = value?.toInt() ?: Card.NO_LABEL_ID
                "column_id" -> card.boardColumnId = value?.toInt() ?: 0
                "planlet_id" -> card.planletId = value?.toLong()
                "start_date" -> card.startDate = value?.let { DateTime.parse(value) }
            }
        }

        /**
         * Sorts the list in place before numbering, so cards in the same column sit next to each
         * other.
         */
        fun updateDisplayOrders(cards: ArrayList<Card>) {
            cards.sortWith { first, second -> CardColumnOrderComparator(first, second) }
            // Starting at -1 makes the first card begin a new run at 0 for any column id other
            // than -1.
            var lastColumnId = -1
            var displayOrder = 0f
            cards.forEach {
                // A column change resets the counter; otherwise it advances by one. For example,
                // columns 4, 4, 7 receive orders 0, 1 and 0.
                if (it.boardColumnId != lastColumnId) {
                    displayOrder = 0f
                } else {
                    displayOrder += 1f
                }
                it.displayOrder = displayOrder
                lastColumnId = it.boardColumnId
            }
        }
    }
}
