package app.api

/** The API client under the name some fetches take it by. */
typealias ApiService = TelrirexApiClient
