/*
 * Cancels a recurring series: the recurring id travels as meetingId, and onSave deletes the whole
 * series locally.
 */
package com.telrirex.octopi.sync.uploads.meetings

import com.telrirex.octopi.data.AppDatabase

class CancelRecurringMeeting(projectId: Long, recurringId: String, comment: String) : CancelMeeting(projectId, recurringId, comment) {
	override fun onSave() {
		AppDatabase.get().meetingDao().deleteRecurring(this.meetingId)
	}
}
