/*
 * Room type converters, grouped in pairs, that turn the app's dates, enums and JSON into values a
 * column can hold, and back again. Dates become epoch milliseconds. Most enums are stored by name
 * and parsed through each type's fromName, and a few through Kotlin's valueOf. DocumentFeed.Type
 * is stored by ordinal, and JSON trees and meeting recurrences as JSON text. The two halves of
 * each pair must stay inverse, since a value written by one is read back by the other. Every pair
 * except the recurrence pair short-circuits a null to null with ?.
 */
package com.telrirex.octopi.data

import androidx.room.TypeConverter
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.telrirex.octopi.sync.api_models.ApiMeetingRecurrenceFreqOptions
import java.util.Date
import org.joda.time.DateTime

class Converters {
    @TypeConverter
    fun toDate(dateLong: Long?): Date? {
        return dateLong?.let { Date(it) }
    }

    @TypeConverter
    fun toLong(date: Date?): Long? {
        // Date.time is already milliseconds since the epoch, so this is the inverse of toDate.
        return date?.time?.toLong()
    }

    @TypeConverter
    fun toDateTime(dateLong: Long?): DateTime? {
        return dateLong?.let { DateTime(it) }
    }

    @TypeConverter
    fun toLong(date: DateTime?): Long? {
        return date?.millis
    }

    @TypeConverter
    fun toIssueStatus(value: String?): Issue.Status? {
        return value?.let { Issue.Status.fromName(it) }
    }

    @TypeConverter
    fun toString(status: Issue.Status?): String? {
        return status?.name
    }

    @TypeConverter
    fun toIssueKind(value: String?): Issue.Kind? {
        return value?.let { Issue.Kind.fromName(it) }
    }

    @TypeConverter
    fun toString(kind: Issue.Kind?): String? {
        return kind?.name
    }

    @TypeConverter
    fun toIssueResponse(value: String?): Issue.Response? {
        return value?.let { Issue.Response.fromName(it) }
    }

    @TypeConverter
    fun toString(response: Issue.Response?): String? {
        return response?.name
    }

    @TypeConverter
    fun toIssueLevel(value: String?): Issue.Level? {
        return value?.let { Issue.Level.fromName(it) }
    }

    @TypeConverter
    fun toString(level: Issue.Level?): String? {
        return level?.name
    }

    @TypeConverter
    fun toAccessibleGroupOrUserArtifactType(value: String?): AccessibleGroupOrUser.ArtifactType? {
        return value?.let { AccessibleGroupOrUser.ArtifactType.fromName(it) }
    }

    @TypeConverter
    fun toString(type: AccessibleGroupOrUser.ArtifactType?): String? {
        return type?.name
    }

    @TypeConverter
    fun toMeetingParticipantStatus(value: String?): MeetingParticipant.Status? {
        return value?.let { MeetingParticipant.Status.fromName(it) }
    }

    @TypeConverter
    fun toString(status: MeetingParticipant.Status?): String? {
        return status?.name
    }

    @TypeConverter
    fun toApiMeetingRecurrence(value: String?): ApiMeetingRecurrenceFreqOptions? {
        // Any exception from parsing, such as malformed JSON, is swallowed, and the column reads
        // back as null.
        return try {
            gson.fromJson(value, ApiMeetingRecurrenceFreqOptions::class.java)
        } catch (e: Exception) {
            null
        }
    }

    @TypeConverter
    fun toString(recurrence: ApiMeetingRecurrenceFreqOptions?): String? {
        return gson.toJson(recurrence)
    }

    @TypeConverter
    fun toFollowedArtifactType(value: String?): FollowedArtifact.ArtifactType? {
        return value?.let { FollowedArtifact.ArtifactType.fromName(it) }
    }

    @TypeConverter
    fun toString(a: FollowedArtifact.ArtifactType?): String? {
        return a?.name
    }

    @TypeConverter
    fun toCommentType(value: String?): Comment.CommentType? {
        return value?.let { Comment.CommentType.fromName(it) }
    }

    @TypeConverter
    fun toString(type: Comment.CommentType?): String? {
        return type?.name
    }

    @TypeConverter
    fun toAttachmentArtifactType(value: String?): Attachment.ArtifactType? {
        return value?.let { Attachment.ArtifactType.fromName(it) }
    }

    @TypeConverter
    fun toString(type: Attachment.ArtifactType?): String? {
        return type?.name
    }

    @TypeConverter
    fun toNotificationArtifactType(value: String?): Notification.ArtifactType? {
        return value?.let { Notification.ArtifactType.fromName(it) }
    }

    @TypeConverter
    fun toString(type: Notification.ArtifactType?): String? {
        return type?.name
    }

    @TypeConverter
    fun toNotificationSourceType(value: String?): Notification.SourceType? {
        return value?.let { Notification.SourceType.fromName(it) }
    }

    @TypeConverter
    fun toString(type: Notification.SourceType?): String? {
        return type?.name
    }

    @TypeConverter
    fun toCustomFieldType(value: String?): CustomField.FieldType? {
        return value?.let { CustomField.FieldType.fromName(it) }
    }

    @TypeConverter
    fun toString(type: CustomField.FieldType?): String? {
        return type?.name
    }

    @TypeConverter
    fun toCustomFieldArtifactType(value: String?): CustomField.ArtifactType? {
        return value?.let { CustomField.ArtifactType.fromName(it) }
    }

    @TypeConverter
    fun toString(type: CustomField.ArtifactType?): String? {
        return type?.name
    }

    @TypeConverter
    fun toTimeReportType(value: String?): TimeReport.ArtifactType? {
        return value?.let { TimeReport.ArtifactType.fromName(it) }
    }

    @TypeConverter
    fun toString(a: TimeReport.ArtifactType?): String? {
        return a?.name
    }

    @TypeConverter
    fun toChecklistType(value: String?): Checklist.ArtifactType? {
        return value?.let { Checklist.ArtifactType.fromName(it) }
    }

    @TypeConverter
    fun toString(a: Checklist.ArtifactType?): String? {
        return a?.name
    }

    @TypeConverter
    fun toCardHistoryAction(value: String?): CardHistory.Action? {
        return value?.let { CardHistory.Action.fromName(it) }
    }

    @TypeConverter
    fun toString(a: CardHistory.Action?): String? {
        return a?.name
    }

    @TypeConverter
    fun toCardDependencyType(value: String?): CardDependency.DependencyType? {
        return value?.let { CardDependency.DependencyType.valueOf(it) }
    }

    @TypeConverter
    fun toString(type: CardDependency.DependencyType?): String? {
        return type?.name
    }

    @TypeConverter
    fun toNotificationType(value: String?): Notification.Type? {
        return value?.let { Notification.Type.fromName(it) }
    }

    @TypeConverter
    fun toString(type: Notification.Type?): String? {
        return type?.name
    }

    @TypeConverter
    fun toArtifactType(value: String?): ArtifactTag.Type? {
        return value?.let { ArtifactTag.Type.valueOf(it) }
    }

    @TypeConverter
    fun toString(type: ArtifactTag.Type?): String? {
        return type?.name
    }

    @TypeConverter
    fun toAssignmentType(value: String?): Assignment.Type? {
        return value?.let { Assignment.Type.valueOf(it) }
    }

    @TypeConverter
    fun toString(type: Assignment.Type?): String? {
        return type?.name
    }

    @TypeConverter
    fun toStatus(value: String?): Workload.Status? {
        return value?.let { Workload.Status.valueOf(it) }
    }

    @TypeConverter
    fun toString(status: Workload.Status?): String? {
        return status?.name
    }

    @TypeConverter
    fun toJsonElement(value: String?): JsonElement? {
        return value?.let { JsonParser.parseString(it) }
    }

    @TypeConverter
    fun toString(element: JsonElement?): String? {
        return element?.toString()
    }

    @TypeConverter
    fun toDocumentFeedType(ordinal: Int?): DocumentFeed.Type? {
        return ordinal?.let { DocumentFeed.Type.values()[it] }
    }

    @TypeConverter
    fun toInt(type: DocumentFeed.Type?): Int? {
        return type?.ordinal
    }

    @TypeConverter
    fun toDlpPolicyRuleEvent(value: String?): DlpPolicyRule.Event? {
        // DlpPolicyRule.Event and Portfolio.ReminderScale follow the same by-name scheme: each is
        // written with name and read with fromName.
        return value?.let { DlpPolicyRule.Event.fromName(it) }
    }

    @TypeConverter
    fun toString(value: DlpPolicyRule.Event?): String? {
        return value?.name
    }

    @TypeConverter
    fun toReminderScaleEvent(value: String?): Portfolio.ReminderScale? {
        return value?.let { Portfolio.ReminderScale.fromName(it) }
    }

    @TypeConverter
    fun toString(value: Portfolio.ReminderScale?): String? {
        return value?.name
    }
}
