package com.telrirex.octopi.sync.requests

import app.api.AccountStore
import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.sync.api_models.ApiLoginResponse
import com.telrirex.octopi.sync.api_models.ApiUser
import lib.fetch.sync.core.SyncRequest

/**
 * Signs in with an e-mail address and a password and stores the account the server gives, then
 * the current user, as the first fetch of the OAuth sign-in does.
 */
class LoginSyncRequest(private val email: String, private val password: String) : SyncRequest<ApiLoginResponse>() {

    override fun onStart() {
        PPApplication.getApiClient().getPasswordAccessToken(email, password, object : ApiCallback<ApiLoginResponse> {
            override fun success(result: ApiResponse<ApiLoginResponse>) {
                AccountStore.getInstance().setAccount(result.data)
                PPApplication.getApiClient().getCurrentUser(object : ApiCallback<ApiUser> {
                    override fun success(user: ApiResponse<ApiUser>) {
                        AppPreferences.requireInstance().setCurrentUser(user.data)
                        setResult(result.data)
                    }

                    override fun failed(error: ApiError2) {
                        setError(error)
                    }
                })
            }

            override fun failed(error: ApiError2) {
                setError(error)
            }
        })
    }

    override fun onSave() {
        // The account and the user are stored as soon as they come
    }
}
