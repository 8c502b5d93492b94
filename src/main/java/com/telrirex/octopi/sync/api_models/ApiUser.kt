/*
 * Holds a user's profile, with nearly every field nullable, and derives two values from it: an
 * avatar URL and a display name.
 */
package com.telrirex.octopi.sync.api_models

import util.HashUtils

data class ApiUser(
    var id: Long,
    val name: String?,
    val firstName: String?,
    val lastName: String?,
    var avatar: String?,
    val email: String?,
    val title: String?,
    val organisationName: String?,
    val homePhone: String?,
    val mobilePhone: String?,
    val workPhone: String?,
    val description: String?,
    val pinProtectionMobile: Int = 0,
    var mobileOfflineSync: Boolean = false,
    var mobileSessionLength: Int? = null
) {
    /**
     * Recomputed on each read by passing the current avatar to HashUtils, so a change to avatar
     * shows up on the next read.
     */
    val avatarUrl: String?
        get() = HashUtils.avatarUrl(avatar)

    fun userName(): String {
        // When name is null, it falls back to first and last name joined by one space; a null part
        // prints as the text null.
        return if (name != null) {
            name
        } else {
            "$firstName $lastName"
        }
    }
}
