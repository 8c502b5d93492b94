/*
 * Fetches the Zoom meeting linked to a scheduled meeting id and keeps its join details on the
 * instance. Unlike the initiate request, it sends no body, and it stores the meeting id as
 * zoomMeetingId. The other fields are filled the same way before uploadSuccessful is called, and
 * they stay null if setError is called instead.
 */
package com.telrirex.octopi.sync.uploads.meetings

import android.net.Uri

import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.api.ApiCallback
import com.telrirex.octopi.api.ApiError
import com.telrirex.octopi.api.ApiResult
import com.telrirex.octopi.sync.api_models.ApiInitiateZoomMeeting
import com.telrirex.octopi.utils.AppLogger

import sync.upload.core.base.UploadBase

class ZoomMeetingPresence(private val scheduledMeetingId: String) : UploadBase() {
    companion object {
        private val TAG = ZoomMeetingPresence::class.java.simpleName
    }

    var joinUrl: String? = null
    var zoomMeetingId: Long? = null
    var userToken: String? = null
    var zakToken: String? = null

    override fun onStart() {
        // scheduledMeetingId is passed through unchanged as the lookup key.
        PPApplication.getApiClient().fetchZoomMeetingPresence(scheduledMeetingId, object : ApiCallback<ApiInitiateZoomMeeting> {
            override fun success(result: ApiResult<ApiInitiateZoomMeeting>) {
                AppLogger.log(TAG, "(API) Successfully fetched zoom meeting presence info")

                joinUrl = result.data.joinUrl
                zoomMeetingId = result.data.id
                userToken = result.data.token
                // The zak token comes from the zak query parameter of the start URL and is null
                // when that parameter is missing.
                zakToken = Uri.parse(result.data.startUrl).getQueryParameter("zak")

                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                AppLogger.log(TAG, "(API) Failed to fetched zoom meeting presence info: ${error.message}")

                setError(error)
            }

        })
    }
}
