package api

/** The API error under the package name most uploads import it from. */
typealias ApiError = app.api.ApiError2
