/*
 * Holds an integer status and an avatar string, with no further members.
 */
package com.telrirex.octopi.sync.api_models

data class ApiSaveAvatarResponse (
    val status: Int,
    val avatar: String
) {
}
