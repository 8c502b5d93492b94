/*
 * Asks the server to start a new Zoom meeting, with a token requested in the reply, and keeps the
 * returned details on the instance for the caller to read. The request runs when onStart is
 * called. On success the four public fields are filled before uploadSuccessful is signalled; on
 * failure they stay null and the error goes to setError.
 */
package com.telrirex.octopi.sync.uploads.meetings

import android.net.Uri

import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.api.ApiCallback
import com.telrirex.octopi.api.ApiError
import com.telrirex.octopi.api.ApiResult
import com.telrirex.octopi.sync.api_models.ApiInitiateZoomMeeting
import com.telrirex.octopi.utils.AppLogger

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import sync.upload.core.base.UploadBase

class InitiateZoomMeeting : UploadBase() {
    companion object {
        private val TAG = InitiateZoomMeeting::class.java.simpleName
    }

    /**
     * All four fields stay null until the request succeeds.
     */
    var joinUrl: String? = null
    var meetingId: Long? = null
    var userToken: String? = null
    var zakToken: String? = null

    override fun onStart() {
        val params = JSONObject()
        params.put("include_token", true)

        val requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString())
        PPApplication.getApiClient().initiateZoomMeeting(requestBody, object : ApiCallback<ApiInitiateZoomMeeting> {
            override fun success(result: ApiResult<ApiInitiateZoomMeeting>) {
                AppLogger.log(TAG, "(API) Successfully initiated zoom meeting")

                joinUrl = result.data.joinUrl
                meetingId = result.data.id
                userToken = result.data.token
                // The zak value is not a field of the response: it is read from the zak query
                // parameter of the start URL and is null if that parameter is missing.
                zakToken = Uri.parse(result.data.startUrl).getQueryParameter("zak")

                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                AppLogger.log(TAG, "(API) Failed to initiate zoom meeting: ${error.message}")

                setError(error)
            }

        })
    }
}
