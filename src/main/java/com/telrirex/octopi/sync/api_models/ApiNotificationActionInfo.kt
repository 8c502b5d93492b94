/*
 * Holds one action entry; isUserType is true when type equals "User", ignoring case.
 */
package com.telrirex.octopi.sync.api_models

data class ApiNotificationActionInfo(
    var type: String,
    var name: String,
    var id: String
) {
    fun isUserType() = "User".equals(type, ignoreCase = true)
}
