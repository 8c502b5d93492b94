package com.telrirex.octopi.sync.api_models

import com.google.gson.annotations.SerializedName

/**
 * Gson fills this list by the "user" key, not by the property name.
 */
data class ApiNotificationResponse(

    // The server delivers the notification list under the "user" key
    @SerializedName("user")
    val notifications: List<ApiNotification>

)
