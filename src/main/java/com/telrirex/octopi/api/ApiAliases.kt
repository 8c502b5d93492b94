package com.telrirex.octopi.api

/** The API callback and error under the names the meeting and tag uploads import. */
typealias ApiCallback<T> = app.api.ApiCallback<T>
typealias ApiError = app.api.ApiError2
typealias ApiResult<T> = app.api.ApiResponse<T>
