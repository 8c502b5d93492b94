/*
 * Sends an invitation for an existing Zoom meeting to a list of users. onStart posts a JSON body
 * with the meeting id, the description and a participants array of user ids. It then reports the
 * outcome through uploadSuccessful or setError.
 */
package com.telrirex.octopi.sync.uploads.meetings

import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.api.ApiCallback
import com.telrirex.octopi.api.ApiError
import com.telrirex.octopi.api.ApiResult
import com.telrirex.octopi.utils.AppLogger

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import sync.upload.core.base.UploadBase

class InviteToZoomMeeting(private val meetingId: Long, private val description: String, private val userIds: List<Long>) : UploadBase() {
    companion object {
        private val TAG = InviteToZoomMeeting::class.java.simpleName
    }

    override fun onStart() {
        val params = JSONObject()
        params.put("meeting_id", meetingId)
        params.put("description", description)

        val participants = JSONArray()
        // Ids are added in list order, and an empty list sends an empty participants array.
        userIds.forEach {
            participants.put(it)
        }
        params.put("participants", participants)

        val requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString())
        PPApplication.getApiClient().inviteToZoomMeeting(requestBody, object : ApiCallback<ResponseBody> {
            // The response body is not read, so any successful reply counts as done.
            override fun success(result: ApiResult<ResponseBody>) {
                AppLogger.log(TAG, "(API) Successfully invited to zoom meeting")

                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                AppLogger.log(TAG, "(API) Failed to invite to zoom meeting: ${error.message}")

                setError(error)
            }

        })
    }
}
