/*
 * Uploads a new avatar in two chained requests and then records it on the stored current user.
 * onStart sends the file bytes as a multipart form through postEvent. Only when that succeeds does
 * saveAvatar send a JSON crop request for the square from (0,0) to (size,size). A 200 status in
 * that reply copies the returned avatar onto the current user and saves it in AppPreferences
 * before uploadSuccessful. A failure at either step ends the upload through setError, so the
 * second request never runs after a failed first one.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.sync.api_models.ApiSaveAvatarResponse
import org.json.JSONException
import org.json.JSONObject

/**
 * size is used as the far crop corner and as the scaled width and height, so the saved avatar is a
 * size-by-size square.
 */
class UpdateAvatar(
    private val fileName: String,
    private val mime: String,
    private val fileBytes: ByteArray,
    private val size: Int
) : SyncUpload() {

    companion object {
        private val TAG = UpdateAvatar::class.java.simpleName
    }

    override fun onStart() {
        uploadAvatarFile(fileName, mime, fileBytes)
    }

    private fun saveAvatar() {
        try {
            // With size 256 the body holds save 1, one corner at 0,0, the opposite corner at
            // 256,256, and a scaled width and height of 256.
            val json = JSONObject()
            json.put("save", 1)
            json.put("xcord", 0)
            json.put("ycord", 0)
            json.put("x2cord", size)
            json.put("y2cord", size)
            json.put("scaled_width", size)
            json.put("scaled_height", size)

            val body = json.toString().toRequestBody("application/json".toMediaType())
            PPApplication.getApiClient().uploadAvatar(body, object : ApiCallback<ApiSaveAvatarResponse> {
                override fun success(result: ApiResponse<ApiSaveAvatarResponse>) {
                    Logger.logWithTag(TAG, "Successfully saved avatar")
                    val data = result.data
                    // A successful callback can still carry a non-200 status in its data; that
                    // case is treated as a failure and leaves the stored user unchanged.
                    if (data.status == 200) {
                        val user = PPApplication.getCurrentUser()
                        user.avatar = data.avatar
                        // The stored user is updated before uploadSuccessful is signalled.
                        AppPreferences.requireInstance().setCurrentUser(user)
                        uploadSuccessful()

                    } else {
                        Logger.logWithTag(TAG, "Failed to save avatar with code: " + data.status)
                        setError(ApiError2("Failed to save avatar with code: " + data.status))
                    }
                }

                override fun failed(apiError: ApiError2) {
                    Logger.logWithTag(TAG, "Failed to save avatar")
                    setError(ApiError2("Failed to save avatar"))
                }
            })

        } catch (e: JSONException) {
            setError(ApiError2("Caught JSONException in saveAvatar"))
        }
    }

    private fun uploadAvatarFile(filename: String, mime: String, fileBytes: ByteArray) {
        // toMediaType throws IllegalArgumentException for a malformed mime string, and does so
        // before any request is built or sent.
        val mediaType = mime.toMediaType()
        // The form has three parts: the name field, a temp_upload flag of "true", and the file
        // part. The file part's filename comes from the parameter, and onStart passes the fileName
        // property for it, so both names carry the same value.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addPart(
                headersOf("Content-Disposition", "form-data; name=\"name\""),
                fileName.toRequestBody(null)
            )
            .addPart(
                headersOf("Content-Disposition", "form-data; name=\"temp_upload\""),
                "true".toRequestBody(null)
            )
            .addPart(
                headersOf("Content-Disposition", "form-data; name=\"file\"; filename=\"" + filename + "\""),
                fileBytes.toRequestBody(mediaType)
            )
            .build()
        PPApplication.getApiClient().postEvent(requestBody, object : ApiCallback<ResponseBody> {
            override fun success(result: ApiResponse<ResponseBody>) {
                // The crop-and-save request is started only from here, once the file upload has
                // succeeded.
                saveAvatar()
            }

            override fun failed(apiError: ApiError2) {
                Logger.logWithTag(TAG, getErrorMessage())
                setError(ApiError2("(API) Failed to upload avatar file: " + apiError.message))
            }
        })
    }

}
