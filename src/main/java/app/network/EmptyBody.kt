package app.network

/** The empty answer body, under the name the fetches import. */
typealias EmptyBody = app.http.EmptyBody
