/*
 * Carries one notification from the server's notification list; only id, type, the three flags and
 * creator are non-null, so every other field may be null.
 */
package com.telrirex.octopi.sync.api_models

import org.joda.time.DateTime

data class ApiNotification(
    var id: String,
    var type: String,
    var read: Boolean,
    var important: Boolean,
    var isReminder: Boolean,
    var url: String?,
    var createdTime: DateTime?,
    var originalTime: DateTime?,
    var creator: ApiSimpleUser,
    var project: ApiSimpleProject?,
    var reminder: ApiNotificationReminder?,
    var source: ApiNotificationSource?,
    var actionInfo: List<ApiNotificationActionInfo>?,
    var reviewInfo: ApiNotificationReviewInfo?,
    var artifactInfo: ApiArtifactInfo?
)
