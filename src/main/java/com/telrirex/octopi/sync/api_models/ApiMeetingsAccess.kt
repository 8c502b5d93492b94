package com.telrirex.octopi.sync.api_models

import com.google.gson.annotations.SerializedName

/**
 * The serialized name matches the property name, so renaming the property keeps the JSON key.
 */
data class ApiMeetingsAccess (

    /**
     * Whether the user should see online meetings.
     */
    @SerializedName("shouldSeeOnlineMeeting")
    val shouldSeeOnlineMeeting: Boolean
)
