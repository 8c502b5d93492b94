/*
 * Room row for one history entry of a planlet, shown in event lists through EventObject and
 * passable as a Parcelable. Entries are built from server records by create and are deleted
 * together with their planlet through the CASCADE foreign key. The stored action string picks a
 * localized title template filled with userVerbose. An action outside Actions yields no title, and
 * isSupported exposes that as a flag. Creator, subtitle and avatar are always null, and
 * attachments and mention names are always empty.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiPlanletHistory

@Entity(tableName = "planlet_history",
        foreignKeys = [ForeignKey(entity = Planlet::class, parentColumns = ["id"], childColumns = ["planlet_id"], onDelete = ForeignKey.CASCADE)],
        indices = [Index(name = "planlet_history_id_index", value = ["planlet_id"])])
data class PlanletHistory(
        @PrimaryKey @ColumnInfo(name = "id") val id: String,
        @ColumnInfo(name = "planlet_id") val planletId: Long,
        @ColumnInfo(name = "time_stamp") val timeStamp: Long,
        @ColumnInfo(name = "action") val action: String,
        @ColumnInfo(name = "user_verbose") val userVerbose: String
) : Parcelable, EventObject {
    /**
     * Constant names must equal the stored action strings exactly, because eventTitle matches them
     * with valueOf, which is case sensitive.
     */
    enum class Actions {
        create_planlet,
        add_dependency_planlet,
        remove_dependency_planlet,
        change_description_planlet,
        change_category_planlet,
        change_order_planlet,
        change_dates_planlet,
        date_dependency_planlet
    }

    override fun describeContents() = 0

    /**
     * The write order here, id, planletId, timeStamp, action, userVerbose, must match the reads in
     * CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(planletId)
        dest.writeLong(timeStamp)
        dest.writeString(action)
        dest.writeString(userVerbose)
    }

    override val eventId: String
        get() = id
    override val eventCreator: UserBase?
        get() = null
    /**
     * The stored value is multiplied by 1000, so a time_stamp of 1500 reports 1500000.
     */
    override val eventCreatedTime: Long
        get() = (timeStamp * 1000)
    override val eventTitle: Spanned?
        get() {
            // Actions not known to this client have no title
            val actions: Actions = try {
                Actions.valueOf(action)
            } catch (e: IllegalArgumentException) {
                // This early return leaves the whole getter, not only the try expression.
                return null
            }
            // The when is exhaustive over the enum, so no else branch is needed, and any new
            // constant needs its own branch here.
            return when (actions) {
                PlanletHistory.Actions.create_planlet -> SpannableString(PPApplication.getApp().getString(R.string.TEXT_EVENT_HISTORY_CREATE, userVerbose))
                PlanletHistory.Actions.add_dependency_planlet -> SpannableString(PPApplication.getApp().getString(R.string.TEXT_EVENT_HISTORY_ADD_DEPENDENCY, userVerbose))
                PlanletHistory.Actions.remove_dependency_planlet -> SpannableString(PPApplication.getApp().getString(R.string.TEXT_EVENT_HISTORY_REMOVE_DEPENDENCY, userVerbose))
                PlanletHistory.Actions.change_description_planlet -> SpannableString(PPApplication.getApp().getString(R.string.TEXT_EVENT_HISTORY_CHANGE_DESCRIPTION, userVerbose))
                PlanletHistory.Actions.change_category_planlet -> SpannableString(PPApplication.getApp().getString(R.string.TEXT_EVENT_HISTORY_CHANGE_CATEGORY, userVerbose))
                PlanletHistory.Actions.change_order_planlet -> SpannableString(PPApplication.getApp().getString(R.string.TEXT_EVENT_HISTORY_CHANGE_ORDER, userVerbose))
                PlanletHistory.Actions.change_dates_planlet -> SpannableString(PPApplication.getApp().getString(R.string.TEXT_EVENT_HISTORY_CHANGE_DATES, userVerbose))
                // Unlike the other branches, this title takes no userVerbose argument.
                PlanletHistory.Actions.date_dependency_planlet -> SpannableString(PPApplication.getApp().getString(R.string.TEXT_EVENT_HISTORY_CREATE_DATE_DEPENDENCY))
            }
        }
    override val eventSubtitle: String?
        get() = null
    override val eventAvatar: String?
        get() = null
    /**
     * Each call returns a new empty list, so anything added to it is lost.
     */
    override val attachments: MutableList<Attachment>
        get() = mutableListOf()
    override val mentionedNames: MutableList<CommentMentionedName>
        get() = mutableListOf()
    override val eventType: EventObject.Type
        get() = EventObject.Type.HISTORY

    /**
     * This builds the full title string just to test it, so each call costs a resource lookup.
     */
    val isSupported: Boolean
        get() = eventTitle != null


    companion object {
        /**
         * The server's _id becomes the primary key, so two records with the same _id share one
         * row.
         */
        fun create(planletId: Long, api: List<ApiPlanletHistory>): List<PlanletHistory> {
            return api.map { PlanletHistory(it._id, planletId, it.ts, it.action, it.userVerbose) }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlanletHistory> = object : Parcelable.Creator<PlanletHistory> {
            // The !! reads rely on writeToParcel having written non-null strings, which the
            // non-null properties ensure.
            override fun createFromParcel(source: Parcel): PlanletHistory = PlanletHistory(source.readString()!!, source.readLong(), source.readLong(), source.readString()!!, source.readString()!!)
            override fun newArray(size: Int): Array<PlanletHistory?> = arrayOfNulls(size)
        }
    }
}
