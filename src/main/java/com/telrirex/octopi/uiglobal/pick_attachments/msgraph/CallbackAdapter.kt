/*
 * Bridges Retrofit's Callback to ApiCallback. A transport failure becomes an ApiError carrying the
 * exception message, a non-2xx response becomes ApiError2.fromResponse, and a 2xx response is
 * wrapped together with its body.
 */
package com.telrirex.octopi.uiglobal.pick_attachments.msgraph

import app.api.ApiCallback
import app.api.ApiError
import app.api.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Adapt retrofit calls to ApiCallback */
class CallbackAdapter<T>(val cb: ApiCallback<T>): Callback<T> {

    override fun onFailure(call: Call<T>, t: Throwable) {
        cb.failed(ApiError(t.message))
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            // body() can be null even when the response succeeds, for example on a 204, and it is
            // passed on unchanged.
            val resp = ApiResponse(response.body(), response)
            cb.success(resp)
        } else {
            cb.failed(app.api.ApiError2.fromResponse(response))
        }
    }

}
