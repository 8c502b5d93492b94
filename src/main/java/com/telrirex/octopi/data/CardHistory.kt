package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrirex.octopi.sync.api_models.ApiCardHistory
import org.joda.time.DateTime

/**
 * One entry of a card's history; [actionId] is the card's id and [timeStamp] is in seconds. The
 * server words the change itself ([actionVerbose]).
 */
@Entity
data class CardHistory(
    @PrimaryKey val id: String,
    val timeStamp: Long,
    val actionId: Long,
    val actionVerbose: String,
    val action: Action,
    val userId: Long,
    val userVerbose: String,
    val projectId: Long,
    val projectVerbose: String,
    val objectType: String,
    val boardId: Long?,
    val boardVerbose: String?,
    val progressId: Int?,
    val progressVerbose: String?,
    val labelId: Int?,
    val labelVerbose: String?,
    val assignedId: Long?,
    val assignedVerbose: String?,
    val contributorName: String?,
    val documentId: Long?,
    val documentVerbose: String?,
    val planletId: Long?,
    val planletVerbose: String?,
    val dueDateActivity: DateTime?,
    val estimateActivity: Float?,
    val checklistItemTitle: String?,
    val oldChecklistItemTitle: String?,
    val estimatedTime: Long?,
    val predecessorName: String?,
    val successorName: String?
) : EventObject {

    /**
     * Actions this client shows; any other action is stored as UNKNOWN and left out of the events.
     */
    enum class Action {
        create, update, move, delete, done, undone, assign, unassign, comment, block, unblock, attach,
        UNKNOWN;

        companion object {
            fun fromName(name: String?): Action {
                return values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
            }
        }
    }

    val isSupported: Boolean
        get() = action != Action.UNKNOWN

    override val attachments: List<Attachment>
        get() = ArrayList(0)

    override val eventAvatar: String?
        get() = null

    override val eventCreatedTime: Long
        get() = timeStamp * 1000

    override val eventCreator: UserBase?
        get() = null

    override val eventId: String
        get() = id

    override val eventSubtitle: String?
        get() = null

    override val eventTitle: Spanned
        get() = SpannableString("$userVerbose $actionVerbose")

    override val eventType: EventObject.Type
        get() = EventObject.Type.HISTORY

    override val mentionedNames: List<CommentMentionedName>
        get() = ArrayList()

    override fun describeContents(): Int = 0

    /**
     * Every field is written as a value, in constructor order; CREATOR reads them back the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf<Any?>(id, timeStamp, actionId, actionVerbose, action, userId, userVerbose, projectId, projectVerbose, objectType, boardId, boardVerbose, progressId, progressVerbose, labelId, labelVerbose, assignedId, assignedVerbose, contributorName, documentId, documentVerbose, planletId, planletVerbose, dueDateActivity, estimateActivity, checklistItemTitle, oldChecklistItemTitle, estimatedTime, predecessorName, successorName).forEach { dest.writeValue(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardHistory> {
            override fun createFromParcel(source: Parcel): CardHistory {
                val v = Array(30) { source.readValue(CardHistory::class.java.classLoader) }
                return CardHistory(
                    v[0] as String,
                    v[1] as Long,
                    v[2] as Long,
                    v[3] as String,
                    v[4] as Action,
                    v[5] as Long,
                    v[6] as String,
                    v[7] as Long,
                    v[8] as String,
                    v[9] as String,
                    v[10] as Long?,
                    v[11] as String?,
                    v[12] as Int?,
                    v[13] as String?,
                    v[14] as Int?,
                    v[15] as String?,
                    v[16] as Long?,
                    v[17] as String?,
                    v[18] as String?,
                    v[19] as Long?,
                    v[20] as String?,
                    v[21] as Long?,
                    v[22] as String?,
                    v[23] as DateTime?,
                    v[24] as Float?,
                    v[25] as String?,
                    v[26] as String?,
                    v[27] as Long?,
                    v[28] as String?,
                    v[29] as String?
                )
            }

            override fun newArray(size: Int): Array<CardHistory?> = arrayOfNulls(size)
        }

        fun create(api: ApiCardHistory): CardHistory {
            return CardHistory(api._id, api.ts, api.actionId, api.actionVerbose, Action.fromName(api.action), api.userId,
                api.userVerbose, api.projectId, api.projectVerbose, api.objectType, api.boardId, api.boardVerbose,
                api.progressId, api.progressVerbose, api.labelId, api.labelVerbose, api.assignedId, api.assignedVerbose,
                api.contributorName, api.documentId, api.documentVerbose, api.planletId, api.planletVerbose,
                api.dueDateActivity?.let { DateTime(it * 1000) }, api.estimateActivity, api.checklistTitle,
                api.oldChecklistTitle, api.estimatedTime, api.predecessorName, api.successorName)
        }

        fun create(api: List<ApiCardHistory>): List<CardHistory> = api.map { create(it) }
    }
}
