/*
 * Queues a change to one or more fields of a card and keeps the local database in step with it.
 * The Builder collects CardProperty entries, each holding an old and a new value for local storage
 * and an apiValue to send to the server. build stores these as params and calls init, which sets
 * the follow-up sync flags. onPrepare writes the new values into the stored card and its
 * assignment, onRevert writes the old values back, and onUpload sends the apiValues as one JSON
 * object. After success, onUploadSuccessful queues follow-up fetches, while hasConflict and
 * updateRevertValues compare this upload with another upload of the same card.
 */
package com.telrirex.octopi.sync.uploads.cards

import app.api.ApiCallback
import app.api.ApiError2
import app.support.Logger
import app.sync.fetch.AssignmentsFetch
import app.sync.fetch.CardSync
import app.sync.fetch.OverdueCardsSync
import com.google.gson.reflect.TypeToken
import com.telrirex.android.syncmanager.BaseSyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.CardContributor
import com.telrirex.octopi.data.SimpleUser
import com.telrirex.octopi.data.UserBase
import com.telrirex.octopi.data.getGson
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.SyncParams
import com.telrirex.octopi.sync.SyncUpload
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.uploads.cards.UpdateCardProperty.CardProperty.PropertyType
import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class UpdateCardProperty : SyncUpload<UpdateCardProperty.Params, ApiCard>() {
    override lateinit var params : Params
    /**
     * Set by init when a title, due date or start date property is present; after success this
     * queues an overdue-cards sync for the card's project.
     */
    private var syncOverdueCardsAfterSuccess = false
    /**
     * Set by init when an assignee or contributors property is present, so assignments are fetched
     * again after success.
     */
    private var syncAssignmentsAfterSuccess = false
    /**
     * Holds the card as last loaded by updateCard. It stays null if the card was not found
     * locally, and onUploadSuccessful then skips the overdue sync.
     */
    private var updatedCard : Card? = null

    /**
     * Each property puts its apiValue under its own JSON name, so a title plus a label gives a
     * body with "title" and "label_id" keys. A later property of the same type overwrites an
     * earlier one.
     */
    private fun getProperties(): JSONObject {
        val json = JSONObject()

        try {
            for (p in params.properties)
                p.apply(json)

        } catch (e: JSONException) {
            error = ApiError2("Caught JSONException in updateDescription")
            Logger.logWithTag(TAG, errorMessage)
        }

        return json
    }

    /**
     * Relies on params already being set, which Builder.build does just before calling this;
     * neither flag is ever cleared.
     */
    private fun init() {
        for (p in params.properties) {
            if (p.type == PropertyType.ASSIGNEE || p.type == PropertyType.CONTRIBUTORS)
                syncAssignmentsAfterSuccess = true

            if (p.type == PropertyType.TITLE || p.type == PropertyType.DUE_DATE || p.type == PropertyType.START_DATE)
                syncOverdueCardsAfterSuccess = true
        }
    }

    /**
     * If the card id is not in the database, nothing is written and updatedCard stays null.
     */
    private fun updateCard(prepare: Boolean) {
        updatedCard = AppDatabase.get().cardDao().get(params.objectId.toLong(), true)

        updatedCard?.let {
            // -1 means no board property was found. Otherwise it holds the card's board id from
            // before the change, read before that property is applied.
            var oldBoardId = -1L

            for (p in params.properties) {
                if (p.type == PropertyType.BOARD)
                    oldBoardId = it.boardId

                // Properties are applied in list order. COLUMN reads card.boardId for its done
                // check, so a BOARD property placed earlier in the list makes that check use the
                // new board.
                if (prepare)
                    p.prepare(it)
                else
                    p.revert(it)
            }

            AppDatabase.get().cardDao().replace(it.createApiModel(), false, false)

            if (oldBoardId != -1L)
                // Only the board the card left is recounted here.
                AppDatabase.get().boardDao().updateBoardCardsCount(oldBoardId)

            // Any assignment for this card gets the card's current due date and title, so prepare
            // and revert both keep the two in line.
            val assignment = AppDatabase.get().assignmentDao().getByArtifactId(params.objectId.toLong())
            assignment?.let { a ->
                a.dueDate = it.dueDate
                a.title = it.title
                AppDatabase.get().assignmentDao().replace(a.createApiModel())
            }
        }
    }

    override fun onPrepare() {
        updateCard(true)
    }

    override fun onRevert() {
        updateCard(false)
    }

    /**
     * The server receives only apiValue strings, never newValue. For example, setLabel(3, -1)
     * sends "label_id" as "REMOVE", while the local card gets -1.
     */
    override fun onUpload(callback: ApiCallback<ApiCard>) {
        PPApplication.getApiClient().updateCardProperties(params.objectId.toLong(), getProperties().toString(), callback)
    }

    override fun onUploadSuccessful() {
        // A planlet change deletes the local mini card stored under this card id and queues a
        // CardSync for the card.
        if (params.properties.any { it.type == PropertyType.PLANLET }) {
            AppDatabase.get().planletMiniCardDao().delete(params.objectId.toLong())
            SyncManager.getInstance().addRequest(CardSync(params.objectId.toLong(), false, false))
        }

        if (syncAssignmentsAfterSuccess)
            SyncManager.getInstance().addRequest(AssignmentsFetch())

        if (syncOverdueCardsAfterSuccess) {
            updatedCard?.let {
                SyncManager.getInstance().addRequest(OverdueCardsSync(it.project.id))
            }
        }
    }

    /**
     * A not-found error gets the card-gone text; every other error gets the default text.
     */
    override fun getCustomErrorMessage(error: ApiError2): String {
        var msg = PPApplication.getApp().getString(R.string.error_default)

        if (error.isNotFound())
            msg = PPApplication.getApp().getString(R.string.card_is_gone_error)

        return msg
    }

    /**
     * Two uploads conflict only when they target the same card and list the same property types in
     * the same order; the values are not compared. So [TITLE, LABEL] and [LABEL, TITLE] do not
     * conflict, and neither do two uploads with different property counts.
     */
    override fun hasConflict(syncUpload: BaseSyncUpload): Boolean {
        if (syncUpload !is UpdateCardProperty)
            return false

        if (params.objectId == syncUpload.params.objectId && params.properties.size == syncUpload.params.properties.size) {
            for (i in 0..params.properties.size - 1) {
                val cardProperty = params.properties[i]
                val otherCardProperty = syncUpload.params.properties[i]

                if (cardProperty.type != otherCardProperty.type)
                    return false
            }

            return true
        }

        return false
    }

    /**
     * For each property type found in both uploads of the same card, this property's oldValue
     * becomes the other upload's old value (useOldValues) or its new value, so reverting this
     * upload restores that value. If the other list repeats a type, its last match wins.
     */
    override fun updateRevertValues(upload: BaseSyncUpload, useOldValues: Boolean) {
        super.updateRevertValues(upload, useOldValues)

        if (upload !is UpdateCardProperty)
            return

        if (params.objectId == upload.params.objectId) {
            for (p1 in params.properties) {
                for (p2 in upload.params.properties) {
                    if (p1.type == p2.type) {
                        if (useOldValues)
                            p1.oldValue = p2.oldValue
                        else
                            p1.oldValue = p2.newValue
                    }
                }
            }
        }
    }

    /**
     * oldValue and newValue are in the local form that updateCard reads: plain text,
     * DateTime.toString text or Gson JSON. apiValue is the form sent to the server and may be the
     * REMOVE marker.
     */
    class CardProperty internal constructor(internal var type : PropertyType, internal var oldValue : String?, internal var newValue : String?, private var apiValue : String?) {
        enum class PropertyType(val jsonName : String) {
            TITLE("title"),
            DESCRIPTION("description"),
            LABEL("label_id"),
            PLANLET("planlet_id"),
            START_DATE("start_date"),
            DUE_DATE("due_date"),
            ASSIGNEE("assignee_id"),
            CONTRIBUTORS("contributor_ids"),
            BOARD("board_id"),
            COLUMN("column_id"),
            COLUMN_ORDER("column_order"),
            ESTIMATE_TIME("estimated_time"),
            POINTS_ESTIMATE("estimate")
        }

        /**
         * A null value falls back per type: empty text for title and description, -1 for label and
         * points, 0 for board, column, order and time, null for planlet, dates and assignee, and
         * an empty list for contributors. A non-numeric string in a numeric field throws from the
         * conversion.
         */
        private fun updateCard(card : Card, value : String?) {
            when (type) {
                PropertyType.TITLE -> card.title = value ?: ""
                PropertyType.DESCRIPTION -> card.description = value ?: ""
                PropertyType.LABEL -> card.boardLabelId = value?.toInt() ?: -1
                PropertyType.PLANLET -> card.planletId = value?.toLong()
                // Dates are stored without their time of day
                PropertyType.START_DATE -> card.startDate = value?.let {
                    // Taking millisOfDay away from the parsed instant moves it to midnight of the
                    // same day, so 14:30 becomes 00:00.
                    val d = DateTime(it)
                    d.minusMillis(d.millisOfDay)
                }
                PropertyType.DUE_DATE -> card.dueDate = value?.let {
                    val d = DateTime(it)
                    d.minusMillis(d.millisOfDay)
                }
                PropertyType.ASSIGNEE -> card.assignee = value?.let { getGson().fromJson(it, object : TypeToken<SimpleUser>() {}.type) }
                PropertyType.CONTRIBUTORS -> card.contributors = getGson().fromJson(value ?: "[]", object : TypeToken<List<CardContributor>>() {}.type)
                PropertyType.BOARD -> card.boardId = value?.toLong() ?: 0
                // isDone is true only when the board's done column is known and equals the new
                // column id. The board is looked up by the card's current boardId.
                PropertyType.COLUMN -> {
                    card.boardColumnId = value?.toInt() ?: 0

                    val b = AppDatabase.get().boardDao().getBoardWithParts(card.boardId)
                    val doneId = b?.doneColumnId
                    card.isDone = doneId != null && card.boardColumnId == doneId
                }
                PropertyType.COLUMN_ORDER -> card.displayOrder = value?.toFloat() ?: 0f
                PropertyType.ESTIMATE_TIME -> card.estimatedTime = value?.toLong() ?: 0L
                PropertyType.POINTS_ESTIMATE -> card.pointsEstimate = value?.toFloat() ?: -1f
            }
        }

        /**
         * Contributors are parsed into a JSONArray so the body holds an array of ids; every other
         * apiValue goes in as a string, numbers included. A JSONException is swallowed and the key
         * is left out.
         */
        fun apply(json : JSONObject) {
            try {
                if (type == PropertyType.CONTRIBUTORS)
                    json.put(type.jsonName, JSONArray(apiValue))
                else
                    json.put(type.jsonName, apiValue)
            } catch (ignore : JSONException) {
            }

        }

        fun prepare(card : Card) {
            updateCard(card, newValue)
        }

        fun revert(card : Card) {
            updateCard(card, oldValue)
        }
    }

    /**
     * Each setter appends one property and returns the builder for chaining. Calling a setter
     * twice adds two properties of the same type.
     */
    class Builder(val cardId : Long) {
        val properties = ArrayList<CardProperty>()

        fun build(): UpdateCardProperty {
            val task = UpdateCardProperty()
            task.params = Params(cardId, properties)
            task.init()
            return task
        }

        fun setTitle(old : String, new : String) : Builder {
            properties.add(CardProperty(CardProperty.PropertyType.TITLE, old, new, new))
            return this
        }

        fun setDescription(old : String, new : String): Builder {
            properties.add(CardProperty(CardProperty.PropertyType.DESCRIPTION, old, new, new))
            return this
        }

        fun setLabel(old: Int, new : Int): Builder {
            // A label of -1 means none: the local value stays "-1" while the server is sent
            // REMOVE.
            properties.add(CardProperty(CardProperty.PropertyType.LABEL, old.toString(), new.toString(), if (new == -1) REMOVE_ATTRIBUTE_VALUE else new.toString()))
            return this
        }

        fun setPlanlet(old: Long?, new: Long?): Builder {
            properties.add(CardProperty(CardProperty.PropertyType.PLANLET, old?.toString(), new?.toString(), if (new == null) REMOVE_ATTRIBUTE_VALUE else new.toString()))
            return this
        }

        fun setStartDate(old: DateTime?, new: DateTime?): Builder {
            // The local values use DateTime.toString, which updateCard parses back. The server
            // value uses this pattern with a numeric zone offset, and a null date sends REMOVE.
            properties.add(CardProperty(CardProperty.PropertyType.START_DATE, old?.toString(), new?.toString(), new?.toString("yyyy-MM-dd HH:mm:ssZ") ?: REMOVE_ATTRIBUTE_VALUE))
            return this
        }

        fun setDueDate(old: DateTime?, new: DateTime?): Builder {
            properties.add(CardProperty(CardProperty.PropertyType.DUE_DATE, old?.toString(), new?.toString(), new?.toString("yyyy-MM-dd HH:mm:ssZ") ?: REMOVE_ATTRIBUTE_VALUE))
            return this
        }

        fun setAssignee(old: UserBase?, new: UserBase?): Builder {
            // The server gets only the user id, or REMOVE when there is no new assignee. The local
            // old and new values are SimpleUser JSON, so updateCard can rebuild the assignee.
            val newAssigneeId = new?.id ?: REMOVE_ATTRIBUTE_VALUE
            val oldAssigneeStr = old?.let {
                val assignee = SimpleUser(it.id, it.name, it.avatarUrl)
                getGson().toJson(assignee, object : TypeToken<SimpleUser>() {}.type)
            }
            val newAssigneeStr = new?.let {
                val assignee = SimpleUser(it.id, it.name, it.avatarUrl)
                getGson().toJson(assignee, object : TypeToken<SimpleUser>() {}.type)
            }
            properties.add(CardProperty(CardProperty.PropertyType.ASSIGNEE, oldAssigneeStr, newAssigneeStr, newAssigneeId.toString()))
            return this
        }

        fun setContributors(old: List<CardContributor>, new: List<CardContributor>): Builder {
            // Contributors with user ids 4 and 9 give an apiValue of [4,9], while the local values
            // keep the full contributor lists as JSON.
            val contributorIds = JSONArray()
            new
                    .map { it.user.id }
                    .forEach { contributorIds.put(it) }

            properties.add(CardProperty(CardProperty.PropertyType.CONTRIBUTORS,
                    getGson().toJson(old, object : TypeToken<List<CardContributor>>() {}.type),
                    getGson().toJson(new, object : TypeToken<List<CardContributor>>() {}.type),
                    contributorIds.toString()))
            return this
        }

        fun setBoard(old: Long, new: Long): Builder {
            properties.add(CardProperty(CardProperty.PropertyType.BOARD, old.toString(), new.toString(), new.toString()))
            return this
        }

        fun setColumn(old: Int, new: Int): Builder {
            properties.add(CardProperty(CardProperty.PropertyType.COLUMN, old.toString(), new.toString(), new.toString()))
            return this
        }

        fun setColumnOrder(old: Float, new: Float): Builder {
            // A new order of -1 is sent as "0", while the local new value stays "-1.0".
            properties.add(CardProperty(CardProperty.PropertyType.COLUMN_ORDER, old.toString(), new.toString(), if (new == -1f) "0" else new.toString()))
            return this
        }

        fun setEstimatedTime(old: Long?, new: Long?): Builder {
            // A null time sends REMOVE; locally, updateCard turns the null into 0.
            properties.add(CardProperty(CardProperty.PropertyType.ESTIMATE_TIME, old?.toString(), new?.toString(), new?.toString() ?: REMOVE_ATTRIBUTE_VALUE))
            return this
        }

        fun setPoints(old: Float, new: Float): Builder {
            // Any negative points value means none: the server gets REMOVE, and the local value
            // keeps the number.
            properties.add(CardProperty(CardProperty.PropertyType.POINTS_ESTIMATE, old.toString(), new.toString(), if (new < 0) REMOVE_ATTRIBUTE_VALUE else new.toString()))
            return this
        }

        companion object {
            /**
             * Sent in place of a value whenever the new value is empty, which means null, -1 or
             * negative depending on the setter.
             */
            const val REMOVE_ATTRIBUTE_VALUE = "REMOVE"
        }
    }

    /**
     * The card id becomes the base params' object id as text, which is why the code above converts
     * objectId back with toLong.
     */
    class Params(cardId: Long, val properties: List<CardProperty>) : SyncParams.BaseParams(cardId.toString())

    companion object {
        private val TAG = UpdateCardProperty::class.java.simpleName

    }
}
