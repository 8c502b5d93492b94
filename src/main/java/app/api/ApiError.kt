package app.api

/** The same error as ApiError2, under the name many callbacks import. */
typealias ApiError = ApiError2
