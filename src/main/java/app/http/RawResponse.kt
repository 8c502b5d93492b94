package app.http

/** The HTTP response that an ApiResponse came in. */
typealias RawResponse<T> = retrofit2.Response<T>
