/*
 * Holds one meeting both as a Room row and as a Parcelable, and builds it from the sync layer's
 * ApiMeeting. The organiser and recurrence are stored as columns of the same row, with the
 * organiser's columns prefixed "organiser_". Room ignores participants, so they are only carried
 * through a parcel. writeToParcel and Creator.createFromParcel must handle the fields in exactly
 * the same order, because the parcel holds bare values with no field names.
 */
package com.telrirex.octopi.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.telrirex.octopi.sync.api_models.ApiMeeting

@Entity
data class Meeting(
	@PrimaryKey
	var id: String = "",
	var projectId: Long = 0,
	var projectName: String = "",
	var recurringId: String? = null,
    var title: String = "",
    var description: String = "",
    var startTime: Long = 0,
    var endTime: Long = 0,
    var isPrivateMeeting: Boolean = false,
    var isOrganiser: Boolean = false,
    var isParticipant: Boolean = false,
    var myStatus: MeetingParticipant.Status = MeetingParticipant.Status.UNKNOWN,
    @Embedded(prefix = "organiser_") var organiser: MeetingParticipant? = MeetingParticipant(),
    @Ignore var participants: List<MeetingParticipant> = ArrayList(),
    @Embedded var recurrence: MeetingRecurrence? = null
) : Parcelable {

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<Meeting> = Creator()

		/**
		 * The organiser is the first API participant flagged isOrganiser; if there is none,
		 * organiser becomes null rather than the default empty MeetingParticipant. The
		 * participants list stays empty and recurrence stays null here.
		 */
		fun create(api: ApiMeeting): Meeting {
			val apiOrganiser = api.participants.firstOrNull { it.isOrganiser }
            val meeting = Meeting(
                    id = api.id,
                    projectId = api.projectId,
                    projectName = api.projectName,
                    recurringId = api.recurringId,
                    title = api.title,
                    description = api.description,
                    startTime = api.startTime,
                    endTime = api.endTime,
                    isPrivateMeeting = api.private,
                    isOrganiser = api.isOrganiser,
                    isParticipant = api.isParticipant,
                    myStatus = MeetingParticipant.Status.fromName(api.myStatus),
                    organiser = apiOrganiser?.let {
                        // The whole ApiMeeting goes along with the participant, so the built
                        // organiser can use meeting-level data.
                        MeetingParticipant.create(api, it)
                    }
            )

			return meeting
		}

		/**
		 * Maps one to one and keeps the order, so an empty list gives an empty list.
		 */
		fun create(api: List<ApiMeeting>): List<Meeting> {
			return api.map { create(it) }
		}
	}

	class Creator : Parcelable.Creator<Meeting> {

		/**
		 * Reads values in the order writeToParcel writes them. The !! on strings depends on the
		 * writer never writing null for those non-null fields. Status.valueOf throws
		 * IllegalArgumentException if the stored name matches no constant.
		 */
		override fun createFromParcel(parcel: Parcel): Meeting {
			return Meeting(
                    id = parcel.readString()!!,
                    projectId = parcel.readLong(),
                    projectName = parcel.readString()!!,
                    recurringId = parcel.readString(),
                    title = parcel.readString()!!,
                    description = parcel.readString()!!,
                    startTime = parcel.readLong(),
					endTime = parcel.readLong(),
                    isPrivateMeeting = parcel.readInt() != 0,
                    isOrganiser = parcel.readInt() != 0,
                    isParticipant = parcel.readInt() != 0,
                    myStatus = MeetingParticipant.Status.valueOf(parcel.readString()!!),
                    organiser = if (parcel.readInt() == 0) null else MeetingParticipant.CREATOR.createFromParcel(parcel),
                    participants = ArrayList(
							mutableListOf<MeetingParticipant>().also {
							// The count comes from the size written just before the list, so a
							// count of 2 reads two participants one after the other.
							repeat(parcel.readInt()) {
							    _ -> it.add(MeetingParticipant.CREATOR.createFromParcel(parcel))
							}
						}),
                    recurrence = if (parcel.readInt() == 0) null else parcelableCreator<MeetingRecurrence>().createFromParcel(parcel)
            )
		}

		override fun newArray(size: Int): Array<Meeting?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * Returns 0 because no special contents, such as file descriptors, are flagged.
	 */
	override fun describeContents() = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeLong(projectId)
        parcel.writeString(projectName)
		parcel.writeString(recurringId)
		parcel.writeString(title)
		parcel.writeString(description)
		parcel.writeLong(startTime)
		parcel.writeLong(endTime)
		// Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
		parcel.writeInt(if (isPrivateMeeting) 1 else 0)
		parcel.writeInt(if (isOrganiser) 1 else 0)
		parcel.writeInt(if (isParticipant) 1 else 0)
        // Writes the constant's name rather than its ordinal, so reordering the enum is harmless,
        // but renaming a constant breaks parcels that are already written.
        parcel.writeString(myStatus.name)
        // A presence flag comes before the nested object, so the reader knows whether to unmarshal
        // it; a flag of 0 reads back as a null organiser.
        organiser.let { organiser ->
            if (organiser == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                organiser.writeToParcel(parcel, flags)
            }
        }
		// The size is written first so the reader knows how many participant records follow.
		parcel.writeInt(participants.size)
		participants.forEach { it.writeToParcel(parcel, flags) }
        // Uses the same 0/1 presence flag as the organiser; the reader rebuilds the recurrence
        // with parcelize's parcelableCreator.
        recurrence.let { recurrence ->
            if (recurrence == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                recurrence.writeToParcel(parcel, flags)
            }
        }
	}
}
