package api

/** The API client under its short name. */
typealias ApiClient = app.api.TelrirexApiClient
