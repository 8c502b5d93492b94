/*
 * Represents one person on one meeting, both as a Room row and as a Parcelable, and builds such
 * rows from API data. Sync code calls create with an ApiMeeting and its participants. Each
 * participant gets the meeting's id and recurring id, and its status string is mapped to Status.
 * writeToParcel and CREATOR must keep the same field order, because a parcel is read back strictly
 * in sequence.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiMeeting
import com.telrirex.octopi.sync.api_models.ApiMeetingParticipant
import utils.ResourceUtils

/**
 * The key pairs the participant id with meetingId, so one person can have a row for each meeting
 * they appear in. The separate index on id supports queries that filter on id alone.
 */
@Entity(
    tableName = "MeetingParticipant",
    primaryKeys = ["id", "meetingId"],
    indices = [Index("id")]
)
data class MeetingParticipant(
    var id: Long = 0,
    var meetingId: String = "",
    var recurringId: String? = null,
    var name: String = "",
    var avatar: String = "",
    var isContact: Boolean = false,
    var isOrganiser: Boolean = false,
    var status: Status = Status.UNKNOWN
) : Parcelable {
    /**
     * Each text is read from resources once, when the enum class is first loaded. UNKNOWN has
     * empty text and is the fallback for names that are not recognised.
     */
    enum class Status(val text: String) {
        CONFIRMED(ResourceUtils.getString(R.string.RG_Confirmed)),
        DECLINED(ResourceUtils.getString(R.string.RG_Declined)),
        TENTATIVE(ResourceUtils.getString(R.string.RW_T)),
        PENDING(ResourceUtils.getString(R.string.RG_Pending)),
        UNKNOWN("");

        companion object {
            /**
             * Matches on the constant name, ignoring case. For example, "declined" gives DECLINED,
             * and a value not listed, such as "maybe", gives UNKNOWN.
             */
            fun fromName(name: String): Status {
                entries.forEach {
                    if (it.name.equals(name, ignoreCase = true)) {
                        return it
                    }
                }
                return UNKNOWN
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(meetingId)
        parcel.writeString(recurringId)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeInt(if (isContact) 1 else 0)
        parcel.writeInt(if (isOrganiser) 1 else 0)
        // Status is written by its constant name, and valueOf on the reading side turns that name
        // back into the same constant.
        parcel.writeString(status.name)
    }


    companion object {
        @kotlin.jvm.JvmField val CREATOR =
            object : Parcelable.Creator<MeetingParticipant> {
                override fun createFromParcel(parcel: Parcel): MeetingParticipant =
                    MeetingParticipant(
                        id = parcel.readLong(),
                        meetingId = parcel.readString()!!,
                        recurringId = parcel.readString(),
                        name = parcel.readString()!!,
                        avatar = parcel.readString()!!,
                        isContact = parcel.readInt() != 0,
                        isOrganiser = parcel.readInt() != 0,
                        status = Status.valueOf(parcel.readString()!!)
                    )

                override fun newArray(size: Int): Array<MeetingParticipant?> = arrayOfNulls(size)
            }

        /**
         * Participant fields come from the API item, while meetingId and recurringId are copied
         * from the meeting that contains it.
         */
        fun create(meeting: ApiMeeting, api: ApiMeetingParticipant): MeetingParticipant =
            MeetingParticipant(
                api.id,
                meeting.id,
                meeting.recurringId,
                api.name,
                api.avatar,
                api.isContact,
                api.isOrganiser,
                Status.fromName(api.status)
            )

        fun create(meeting: ApiMeeting, api: List<ApiMeetingParticipant>): List<MeetingParticipant> =
            api.map { create(meeting, it) }
    }
}
