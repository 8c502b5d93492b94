/*
 * Models one in-app notification: it is built from the sync API model by create, passed between
 * Android components as a Parcelable, and turned into styled display text. Server type strings map
 * to Type entries, and each entry carries an icon. getFirstLineText picks a string resource per
 * type and quotes one value in a regular-font span. getSecondLineText gives the source name for
 * comment-like types. writeToParcel and CREATOR must read and write the fields in the same order.
 * numDuplicates and documentReviewTypes are declared in the body, so the data class's equals,
 * hashCode, copy and toString ignore them, and the parcel does not carry them.
 */
package com.telrirex.octopi.data

import android.text.style.TypefaceSpan
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Pair
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiArtifactInfo
import com.telrirex.octopi.sync.api_models.ApiNotification
import com.telrirex.octopi.sync.api_models.ApiNotificationActionInfo
import com.telrirex.octopi.sync.api_models.ApiNotificationReviewInfo
import org.joda.time.DateTime
import java.util.EnumSet
import java.util.regex.Matcher
import java.util.regex.Pattern

data class Notification(
    val id: String,
    val type: Type,
    val read: Boolean,
    val favorite: Boolean,
    val isReminder: Boolean,
    val reminderTime: Long?,
    val createdTime: DateTime?,
    val originalTime: DateTime?,
    val url: String?,
    val sourceId: String?,
    val sourceType: SourceType,
    val sourceName: String?,
    val actionId: String?,
    val actionType: String?,
    val actionName: String?,
    val reviewInfoReviewId: Long?,
    val reviewInfoDocumentId: Long?,
    val reviewInfoType: String?,
    val reviewInfoName: String?,
    val artifactType: ArtifactType,
    val artifactTitle: String?,
    val artifactId: String?,
    val creator: SimpleUser,
    val project: SimpleProject?,
) : Parcelable {

    /**
     * Each instance builds its own set; isDocumentReviewType is its only reader. It covers review
     * and document-comment types, but not DOCUMENT_REVIEW_WAS_STARTED.
     */
    private val documentReviewTypes: EnumSet<Type> = EnumSet.of(
        Type.DOCUMENT_REVIEW_ASSIGNED,
        Type.DOCUMENT_REVIEW_DONE,
        Type.DOCUMENT_REVIEW_STEP_ASSIGNED,
        Type.DOCUMENT_REVIEW_STEP_APPROVED,
        Type.DOCUMENT_REVIEW_STEP_REJECTED,
        Type.DOCUMENT_REVIEW_STEP_DONE_BY_ALL,
        Type.DOCUMENT_REVIEW_HAS_BEEN_TERMINATED,
        Type.DOCUMENT_REVIEW_DONE_BY_ALL,
        Type.DOCUMENT_REVIEW_DATE_IS_DUE,
        Type.DOCUMENT_COMMENT_USERS_DOCUMENT,
        Type.DOCUMENT_COMMENT,
        Type.DOCUMENT_COMMENT_MENTION,
        Type.DOCUMENT_COMMENT_GROUP_MENTION,
    )

    /**
     * When above zero, getFirstLineText appends it as " +N" to the creator's name, so 2 shows as
     * "Ann +2". Because it is a mutable body property, copy() resets it to 0, equality ignores it,
     * and a parceled copy starts at 0.
     */
    var numDuplicates = 0

    enum class ArtifactType {
        PLANNING,
        UNKNOWN;

        companion object {
            /**
             * Matches the constant name, ignoring case, so "planning" gives PLANNING. Any name
             * that doesn't match falls back to UNKNOWN.
             */
            fun fromName(name: String): ArtifactType {
                return values().firstOrNull { (it.name).equals(name, ignoreCase = true) } ?: UNKNOWN
            }
        }
    }

    /**
     * typeName is the string the server sends, and create resolves it through fromType. iconRes is
     * a drawable id, and -1 marks "no icon", which only UNKNOWN uses.
     */
    enum class Type(private val typeName: String, private val iconRes: Int) {
        CARD_ASSIGNED("i_were_assigned_an_action", R.drawable.ic_card_inside_blue),
        CARD_CONTRIBUTORS_CHANGED("card_contributors_changed", R.drawable.ic_card_inside_blue),
        CARD_COMMENT_ON_CARD_USER_IS_ASSIGNED("comment_was_posted_on_action_i_assigned", R.drawable.ic_card_inside_blue),
        CARD_COMMENT_MENTION("i_was_mentioned_in_an_action_comment", R.drawable.ic_card_inside_blue),
        CARD_DEPENDENCY_NOTICE("action_dependency_notice", R.drawable.ic_card_inside_blue),
        CARD_DUE_DATE_CHANGED("action_due_date_changed", R.drawable.ic_card_inside_blue),
        CARD_START_DATE_CHANGED("action_start_date_changed", R.drawable.ic_card_inside_blue),
        CARD_DUE_TODAY("action_is_due_today", R.drawable.ic_card_inside_blue),
        CARD_STARTS_TODAY("action_starts_today", R.drawable.ic_card_inside_blue),
        CARD_COMMENT_LIKED("c3_card_comment_liked", R.drawable.ic_card_inside_blue),
        CARD_COMMENT_EDITED("c3_card_comment_edit", R.drawable.ic_card_inside_blue),
        CARD_ASSIGNEE_REMOVED("action_assignee_removed", R.drawable.ic_card_inside_blue),
        CARD_NEW_ASSIGNEE("action_new_assignee", R.drawable.ic_card_inside_blue),
        CARD_NEW_STATUS("action_new_status", R.drawable.ic_card_inside_blue),
        CARD_CONNECTED_TO_ACTIVITY("action_connected_to_planlet", R.drawable.ic_card_inside_blue),
        CARD_DISCONNECTED_FROM_ACTIVITY("action_disconnected_from_planlet", R.drawable.ic_card_inside_blue),
        CARD_MARKED_AS_BLOCKED("action_marked_as_blocked", R.drawable.ic_card_inside_blue),
        CARD_UNMARKED_AS_BLOCKED("action_unmarked_as_blocked", R.drawable.ic_card_inside_blue),
        CARD_DELETED("action_deleted", R.drawable.ic_card_inside_blue),
        CARD_BOARD_CHANGED("action_board_change", R.drawable.ic_card_inside_blue),

        CONVERSATION_POST_MENTION_USER("conversation_mentioned", R.drawable.ic_conversation),
        CONVERSATION_COMMENT_MENTION_USER("mentioned_in_conversation_comment", R.drawable.ic_conversation),
        CONVERSATION_POST_MENTION_GROUP("group_i_am_member_of_was_mentioned", R.drawable.ic_conversation),
        CONVERSATION_COMMENT_MENTION_GROUP("group_im_member_of_was_mentioned_in_comment", R.drawable.ic_conversation),
        CONVERSATION_POST_LIKED("my_post_was_liked", R.drawable.ic_conversation),
        CONVERSATION_COMMENT_LIKED("my_comment_was_liked", R.drawable.ic_conversation),
        CONVERSATION_COMMENT_REPLY("reply_to_comment", R.drawable.ic_conversation),
        CONVERSATION_COMMENT_USERS_POST("comment_posted_to_conversation_i_started", R.drawable.ic_conversation),
        CONVERSATION_COMMENT_USER_ACTIVE_IN_POST("comment_posted_to_conversation_in_you_take_part", R.drawable.ic_conversation),
        CONVERSATION_COMMENT_EDITED("c3_comment_edit", R.drawable.ic_conversation),

        DOCUMENT_COMMENT("document_comment", R.drawable.ic_document_20),
        DOCUMENT_COMMENT_USERS_DOCUMENT("my_document_comment", R.drawable.ic_document_20),
        DOCUMENT_COMMENT_MENTION("mentioned_in_comment_on_document", R.drawable.ic_document_20),
        DOCUMENT_COMMENT_GROUP_MENTION("group_mentioned_in_comment_on_document", R.drawable.ic_document_20),
        DOCUMENT_COMMENT_FOLDER("my_folder_comment", R.drawable.ic_document_20),
        DOCUMENT_COMMENT_LIKED("document_comment_liked", R.drawable.ic_document_20),
        DOCUMENT_UPDATED("document_new_version", R.drawable.ic_document_20),
        DOCUMENT_UPDATED_USERS_DOCUMENT("my_document_new_version", R.drawable.ic_document_20),

        DOCUMENT_REVIEW_ASSIGNED("i_was_assigned_a_document_review", R.drawable.ic_document_review),
        DOCUMENT_REVIEW_DONE("document_has_been_reviewed", R.drawable.ic_document_review),
        DOCUMENT_REVIEW_DONE_BY_ALL("document_has_been_reviewed_by_every_one", R.drawable.ic_document_review),
        DOCUMENT_REVIEW_DATE_IS_DUE("review_date_is_due", R.drawable.ic_document_review),
        DOCUMENT_REVIEW_HAS_BEEN_TERMINATED("document_review_has_been_terminated", R.drawable.ic_document_review),
        DOCUMENT_REVIEW_STEP_ASSIGNED("i_was_assigned_a_document_review_step", R.drawable.ic_document_review),
        DOCUMENT_REVIEW_STEP_DONE_BY_ALL("document_review_step_has_been_reviewed_by_every_one", R.drawable.ic_document_review),
        DOCUMENT_REVIEW_STEP_APPROVED("document_review_step_has_been_approved", R.drawable.ic_document_review),
        DOCUMENT_REVIEW_STEP_REJECTED("document_review_step_has_been_rejected", R.drawable.ic_document_review),
        DOCUMENT_REVIEW_WAS_STARTED("a_document_review_was_started", R.drawable.ic_document_20),
        DOCUMENT_WAS_MOVED("document_was_moved", R.drawable.ic_document_20),
        DOCUMENT_WAS_DELETED("document_was_deleted", R.drawable.ic_document_20),

        PLANLET_COMMENT("comment_was_posted_on_planlet", R.drawable.ic_self_service_24dp),
        PLANLET_COMMENT_LIKED("c3_planlet_comment_liked", R.drawable.ic_self_service_24dp),
        PLANLET_COMMENT_EDITED("c3_planlet_comment_edit", R.drawable.ic_self_service_24dp),
        ARTIFACT_MENTIONED_IN_COMMENT("mentioned_in_comment_on_artifact", R.drawable.ic_self_service_24dp),

        MEETING_INVITED("i_have_been_invited_to_a_meeting", R.drawable.ic_meeting_20),
        MEETING_ACCEPTED("meeting_accepted", R.drawable.ic_meeting_20),
        MEETING_TENTATIVELY_ACCEPTED("meeting_tentatively_accepted", R.drawable.ic_meeting_20),
        MEETING_DECLINED("meeting_declined", R.drawable.ic_meeting_20),
        MEETING_COMMENT("comment_on_meeting_i_am_involved", R.drawable.ic_meeting_20),
        MEETING_COMMENT_MENTION("mentioned_in_a_meeting_comment", R.drawable.ic_meeting_20),
        MEETING_COMMENT_LIKED("c3_meeting_comment_liked", R.drawable.ic_meeting_20),
        MEETING_COMMENT_EDITED("c3_meeting_comment_edit", R.drawable.ic_meeting_20),

        MEETING_CANCELLED("meeting_cancelled", R.drawable.ic_meeting_20),
        MEETING_UPDATED("meeting_updated", R.drawable.ic_meeting_20),

        ISSUE_CREATED("issue2_created", R.drawable.ic_bug_blue_24dp),
        ISSUE_ASSIGNED("issue2_assigned", R.drawable.ic_bug_blue_24dp),
        ISSUE_DUE_TODAY("issues2_due_today", R.drawable.ic_bug_blue_24dp),
        ISSUE_COMMENT("issues2_comment_insert", R.drawable.ic_bug_blue_24dp),
        ISSUE_COMMENT_MENTION("issues2_comment_mention", R.drawable.ic_bug_blue_24dp),
        ISSUE_COMMENT_LIKED("issues2_comment_like", R.drawable.ic_bug_blue_24dp),

        PORTFOLIO_COMMENT("monitoritem_comment", R.drawable.ic_monitoritem_blue_24dp),

        UNKNOWN("", -1);

        companion object {
            /**
             * Matches the Kotlin constant name, such as "issue_created", not the server string.
             * Use fromType for API values.
             */
            fun fromName(name: String): Type {
                return values().firstOrNull { (it.name).equals(name, ignoreCase = true) } ?: UNKNOWN
            }

            /**
             * Matches the server string, ignoring case, so "issue2_created" gives ISSUE_CREATED.
             * Unrecognised strings become UNKNOWN, so new server types do not throw.
             */
            fun fromType(type: String): Type {
                return values().firstOrNull { (it.typeName).equals(type, ignoreCase = true) } ?: UNKNOWN
            }
        }

        /**
         * Loads a fresh drawable from the application context on every call. It returns null only
         * for the -1 sentinel.
         */
        fun getIcon(): Drawable? {
            return if (iconRes != -1) ContextCompat.getDrawable(PPApplication.getApp(), iconRes) else null
        }

        /**
         * Produces both names for logging, for example "ISSUE_CREATED: issue2_created".
         */
        override fun toString(): String {
            return "$name: $typeName"
        }
    }

    /**
     * typeName is used only by toString. fromName matches on the constant name instead.
     */
    enum class SourceType(private val typeName: String) {
        COMMENT("comment"),
        ACTION("action"),
        POST("post"),
        DOCUMENT("document"),
        FOLDER("folder"),
        PLANNING("planning"),
        C3("c3"),
        PLANLET("planlet"),
        MEETING("meeting"),
        ISSUES2("issues2"),
        MONITORITEM("monitoritem"),
        UNKNOWN("");

        companion object {
            /**
             * create passes the raw source type here, so "document" resolves to DOCUMENT by
             * ignoring case. A missing source arrives as an empty name and yields UNKNOWN.
             */
            fun fromName(name: String): SourceType {
                return values().firstOrNull { (it.name).equals(name, ignoreCase = true) } ?: UNKNOWN
            }
        }

        override fun toString(): String {
            return "$name: $typeName"
        }
    }

    /**
     * Builds "name: comment" and then quotes the comment part, so "Ann" and "Looks good" give Ann:
     * "Looks good", with the span over the quoted part.
     */
    private fun makeCommentText(firstName: String, comment: String): CharSequence {
        val preString = "$firstName: "
        val commentText = SpannableStringBuilder(preString)
        commentText.append(comment)
        makeQuotedThinText(commentText, comment)
        return commentText
    }

    /**
     * Formats the resource with a single argument, then quotes that argument. An empty argument is
     * skipped because indexOf of an empty string is 0, which would put a bare quote pair at the
     * start.
     */
    private fun makeOnePartText(stringId: Int, first: String): CharSequence {
        val text = PPApplication.getApp().getString(stringId, first)
        val spannable = SpannableStringBuilder(text)
        if (!TextUtils.isEmpty(first)) makeQuotedThinText(spannable, first)
        return spannable
    }

    /**
     * Quotes the first occurrence of part in place. The opening quote shifts part right by one, so
     * end = start + length + 1 lands just past it and the closing quote follows it. For "Bob
     * assigned Fix" with part "Fix": start is 13 and end is 17. The span [13,17) covers the
     * opening quote and Fix but not the closing quote. part must appear in the text, and callers
     * pass the value they just formatted into it.
     */
    private fun makeQuotedThinText(spannable: SpannableStringBuilder, part: String) {
        val start = spannable.toString().indexOf(part)
        val end = start + part.length + 1
        spannable.insert(start, "\"")
        spannable.insert(end, "\"")
        val font = ResourcesCompat.getFont(PPApplication.getApp(), R.font.proxima_nova_regular) as Typeface
        spannable.setSpan(TypefaceSpan(font), start, end, 0)
    }

    /**
     * Only the second value is quoted and styled. The first, the creator text, stays plain, and an
     * empty second value leaves the whole text unstyled.
     */
    private fun makeTwoPartText(stringId: Int, first: String, second: String): CharSequence {
        val tempText = PPApplication.getApp().getString(stringId, first, second)
        val text = SpannableStringBuilder(tempText)
        if (!TextUtils.isEmpty(second)) makeQuotedThinText(text, second)
        return text
    }

    /**
     * As with the two-part form, only the last value is quoted. The first two stay plain.
     */
    private fun makeThreePartText(stringId: Int, first: String, second: String, third: String): CharSequence {
        val tempText = PPApplication.getApp().getString(stringId, first, second, third)
        val text = SpannableStringBuilder(tempText)
        if (!TextUtils.isEmpty(third)) makeQuotedThinText(text, third)
        return text
    }

    /**
     * Chooses a template per type. text is the creator name plus any duplicate count, and
     * displayName is sourceName without newlines, or empty when null. Types not listed, such as
     * plain comments, mentions, PORTFOLIO_COMMENT and UNKNOWN, fall to the last branch. That
     * branch returns "name: comment" from actionName, or null when actionName is null. Branches
     * that call getString directly return an unstyled String.
     */
    fun getFirstLineText(): CharSequence? {
        val displayName = removeNewLines(sourceName)
        var text = creator.name
        if (numDuplicates > 0) text += " +$numDuplicates"
        return when (type) {
            Type.CARD_STARTS_TODAY -> makeOnePartText(R.string.action_starts_today, displayName)
            Type.CARD_START_DATE_CHANGED -> PPApplication.getApp().getString(R.string.action_start_date_changed, text)
            Type.CARD_DUE_TODAY -> makeOnePartText(R.string.action_due_today, displayName)
            Type.CARD_DUE_DATE_CHANGED -> PPApplication.getApp().getString(R.string.action_due_date_changed, text)
            Type.CARD_ASSIGNED -> makeTwoPartText(R.string.action_assigned_to_you, text, displayName)
            Type.CARD_CONTRIBUTORS_CHANGED -> makeTwoPartText(R.string.action_contributors_changed, text, displayName)
            Type.CARD_NEW_ASSIGNEE -> makeTwoPartText(R.string.action_assigned_new_person, text, displayName)
            Type.CARD_ASSIGNEE_REMOVED -> makeTwoPartText(R.string.action_removed, text, displayName)
            Type.CARD_NEW_STATUS -> makeTwoPartText(R.string.action_changed_status, text, displayName)
            Type.CARD_DEPENDENCY_NOTICE -> makeOnePartText(R.string.action_action_dependency, displayName)
            Type.CARD_CONNECTED_TO_ACTIVITY -> makeTwoPartText(R.string.action_added_to_activity, text, displayName)
            Type.CARD_DISCONNECTED_FROM_ACTIVITY -> makeTwoPartText(R.string.action_removed_from_activity, text, displayName)
            Type.CARD_MARKED_AS_BLOCKED -> makeTwoPartText(R.string.action_marked_as_blocked, text, displayName)
            Type.CARD_UNMARKED_AS_BLOCKED -> makeTwoPartText(R.string.action_unmarked_as_blocked, text, displayName)
            // A deleted card and a deleted document share one resource string.
            Type.CARD_DELETED, Type.DOCUMENT_WAS_DELETED -> makeTwoPartText(R.string.action_deleted, text, displayName)
            Type.CARD_BOARD_CHANGED -> makeTwoPartText(R.string.action_moved_to_board, text, displayName)
            Type.CONVERSATION_POST_MENTION_USER, Type.CONVERSATION_COMMENT_MENTION_USER -> makeTwoPartText(R.string.conversation_mentioned_line, text, displayName)
            // The group name from actionName is the middle value and is not quoted. Only the
            // source name gets quotes.
            Type.CONVERSATION_POST_MENTION_GROUP, Type.CONVERSATION_COMMENT_MENTION_GROUP -> makeThreePartText(R.string.group_mentioned_line, text, removeNewLines(actionName), displayName)
            Type.CONVERSATION_POST_LIKED -> makeTwoPartText(R.string.post_liked_line, text, displayName)
            // The liked comment's text comes from actionName, not sourceName. A null actionName
            // gives an empty part, so nothing is quoted.
            Type.CARD_COMMENT_LIKED, Type.DOCUMENT_COMMENT_LIKED, Type.CONVERSATION_COMMENT_LIKED, Type.MEETING_COMMENT_LIKED, Type.ISSUE_COMMENT_LIKED, Type.PLANLET_COMMENT_LIKED -> makeTwoPartText(R.string.action_comment_liked, text, actionName ?: "")
            // Passes an empty second value, so no quoting happens and the template's second slot
            // is empty.
            Type.CARD_COMMENT_EDITED, Type.MEETING_COMMENT_EDITED, Type.PLANLET_COMMENT_EDITED -> makeTwoPartText(R.string.action_comment_edited, text, "")
            Type.CONVERSATION_COMMENT_EDITED -> makeTwoPartText(R.string.action_comment_edited, text, displayName)
            Type.CONVERSATION_COMMENT_REPLY -> makeTwoPartText(R.string.conversation_comment_reply, text, displayName)
            Type.DOCUMENT_REVIEW_ASSIGNED, Type.DOCUMENT_REVIEW_STEP_ASSIGNED -> makeTwoPartText(R.string.document_review_assigned, text, displayName)
            Type.DOCUMENT_REVIEW_DONE -> makeTwoPartText(R.string.document_review_done, text, displayName)
            Type.DOCUMENT_REVIEW_STEP_APPROVED -> makeTwoPartText(R.string.document_review_step_approved, text, displayName)
            Type.DOCUMENT_REVIEW_STEP_REJECTED -> makeTwoPartText(R.string.document_review_step_rejected, text, displayName)
            Type.DOCUMENT_REVIEW_STEP_DONE_BY_ALL -> makeOnePartText(R.string.document_review_step_done_by_all, displayName)
            Type.DOCUMENT_REVIEW_DONE_BY_ALL -> makeOnePartText(R.string.document_done_by_all, displayName)
            Type.DOCUMENT_REVIEW_DATE_IS_DUE -> makeOnePartText(R.string.document_review_date_is_due, displayName)
            Type.DOCUMENT_REVIEW_HAS_BEEN_TERMINATED -> makeTwoPartText(R.string.document_review_has_been_terminated, text, displayName)
            Type.DOCUMENT_REVIEW_WAS_STARTED -> makeTwoPartText(R.string.document_review_was_started, text, displayName)
            Type.DOCUMENT_WAS_MOVED -> makeTwoPartText(R.string.document_was_moved, text, displayName)
            Type.DOCUMENT_UPDATED, Type.DOCUMENT_UPDATED_USERS_DOCUMENT -> makeTwoPartText(R.string.document_updated, text, displayName)
            Type.ARTIFACT_MENTIONED_IN_COMMENT -> makeTwoPartText(R.string.mentioned_in_comment_on_artifact, text, artifactTitle ?: "")
            Type.MEETING_INVITED -> makeTwoPartText(R.string.meeting_invited, text, displayName)
            Type.MEETING_ACCEPTED -> makeTwoPartText(R.string.meeting_status_changed, text, displayName)
            Type.MEETING_TENTATIVELY_ACCEPTED -> makeTwoPartText(R.string.meeting_status_tentatively_accepted, text, displayName)
            Type.MEETING_DECLINED -> makeTwoPartText(R.string.meeting_status_declined, text, displayName)
            Type.MEETING_UPDATED -> makeTwoPartText(R.string.meeting_updated, text, displayName)
            Type.MEETING_CANCELLED -> makeTwoPartText(R.string.meeting_cancelled, text, displayName)
            Type.ISSUE_CREATED -> makeTwoPartText(R.string.issue_created, text, displayName)
            Type.ISSUE_ASSIGNED -> makeTwoPartText(R.string.issue_assigned, text, displayName)
            // Uses no notification fields at all; the source name appears only on the second line.
            Type.ISSUE_DUE_TODAY -> PPApplication.getApp().getString(R.string.issue_due_today)
            else -> actionName?.let { makeCommentText(text, removeNewLines(it)) }
        }
    }

    /**
     * Strips only "\n" characters, so "\r" survives. A null input becomes an empty string, which
     * lets callers format it without null checks.
     */
    private fun removeNewLines(text: String?): String {
        return text?.replace("\n".toRegex(), "") ?: ""
    }

    /**
     * Returns null whenever sourceId is null, even if sourceName is set. For the listed types it
     * returns the source name without newlines, and for every other type it returns null. The
     * conversation types and DOCUMENT_COMMENT_GROUP_MENTION are not listed.
     */
    fun getSecondLineText(): CharSequence? {
        if (sourceId == null) return null
        return when (type) {
            Type.CARD_START_DATE_CHANGED, Type.CARD_DUE_DATE_CHANGED, Type.CARD_COMMENT_LIKED, Type.DOCUMENT_COMMENT_LIKED,
            Type.MEETING_COMMENT_LIKED, Type.ISSUE_COMMENT_LIKED, Type.PLANLET_COMMENT_LIKED, Type.CARD_COMMENT_EDITED, Type.MEETING_COMMENT_EDITED, Type.PLANLET_COMMENT_EDITED,
            Type.ISSUE_CREATED, Type.ISSUE_ASSIGNED, Type.ISSUE_DUE_TODAY, Type.PLANLET_COMMENT, Type.CARD_COMMENT_MENTION, Type.CARD_COMMENT_ON_CARD_USER_IS_ASSIGNED,
            Type.DOCUMENT_COMMENT, Type.DOCUMENT_COMMENT_USERS_DOCUMENT, Type.DOCUMENT_COMMENT_MENTION, Type.DOCUMENT_COMMENT_FOLDER,
            Type.MEETING_COMMENT, Type.MEETING_COMMENT_MENTION, Type.ISSUE_COMMENT, Type.ISSUE_COMMENT_MENTION,
            -> removeNewLines(sourceName)
            else -> null
        }
    }

    /**
     * Both conditions must hold: the type is in documentReviewTypes, and actionType equals
     * "review" exactly, with case counting. A null actionType gives false.
     */
    val isDocumentReviewType: Boolean
        get() = documentReviewTypes.contains(type) && actionType == "review"

    /**
     * Finds the first "project/<digits>/plan/<digits>/feed" anywhere in the URL, so a URL
     * containing project/12/plan/345/feed gives Pair(12, 345). Any URL without that shape gives
     * null.
     */
    val planletIdFromUrl: Pair<Long, Long>?
        get() {
            if (url.isNullOrEmpty()) return null

            // The pattern is compiled again on every access to this property.
            val pattern = Pattern.compile("project/(\\d+)/plan/(\\d+)/feed")
            val matcher: Matcher = pattern.matcher(url)
            // find() allows text before and after the match, unlike matches().
            if (!matcher.find()) return null
            try {
                val projectId = matcher.group(1)?.toLong()
                val planId = matcher.group(2)?.toLong()
                if (projectId != null && planId != null) return Pair(projectId, planId)
            } catch (e: Exception) {
                // A number was too large to be parsed to a long value.
            }
            return null
        }

    /**
     * An exact, case-sensitive comparison; a null actionType is false.
     */
    val isCommentType: Boolean
        get() = actionType == "comment"

    /**
     * Returns an empty string when url is null, and null when the URL has no post_id parameter.
     * Otherwise it returns the decoded value, so a query of post_id=42 gives "42".
     */
    fun parsePostIdFromUrl(): String? {
        var postId: String? = ""
        if (url != null) {
            postId = Uri.parse(url).getQueryParameter("post_id")
        }
        return postId
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = object : Parcelable.Creator<Notification> {
            // Reads fields in exactly the order writeToParcel writes them. Each nullable Long is
            // preceded by an int flag, where 0 means null. Enums are read back by constant name
            // with valueOf, which throws on a name it doesn't know, unlike fromName. The project
            // is read only when its flag is non-zero. numDuplicates is not read and stays 0.
            override fun createFromParcel(parcel: Parcel): Notification {
                return Notification(
                    id = parcel.readString()!!,
                    type = Type.valueOf(parcel.readString()!!),
                    read = parcel.readInt() != 0,
                    favorite = parcel.readInt() != 0,
                    isReminder = parcel.readInt() != 0,
                    reminderTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                    createdTime = parcel.readSerializable() as DateTime?,
                    originalTime = parcel.readSerializable() as DateTime?,
                    url = parcel.readString(),
                    sourceId = parcel.readString(),
                    sourceType = SourceType.valueOf(parcel.readString()!!),
                    sourceName = parcel.readString(),
                    actionId = parcel.readString(),
                    actionType = parcel.readString(),
                    actionName = parcel.readString(),
                    reviewInfoReviewId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    reviewInfoDocumentId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    reviewInfoType = parcel.readString(),
                    reviewInfoName = parcel.readString(),
                    artifactType = ArtifactType.valueOf(parcel.readString()!!),
                    artifactTitle = parcel.readString(),
                    artifactId = parcel.readString(),
                    creator = SimpleUser.CREATOR.createFromParcel(parcel),
                    project = if (parcel.readInt() != 0) SimpleProject.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<Notification?> = arrayOfNulls(size)
        }

        /**
         * Holds the simple class name, "Notification".
         */
        val TAG: String = Notification::class.java.simpleName

        val aggregateTypes = arrayOf(
            Type.CONVERSATION_POST_LIKED,
        )

        /**
         * Maps the sync API model into this class. Only the first actionInfo entry is used, and a
         * null or empty list leaves every action field null. The notification type resolves
         * through the server string, but the source and artifact types resolve through constant
         * names. The API's important flag becomes favorite. The creator's firstName must be
         * non-null, or the !! throws NullPointerException.
         */
        fun create(api: ApiNotification): Notification {
            val source = api.source
            val actionInfo: ApiNotificationActionInfo? = api.actionInfo?.firstOrNull()
            val artifactInfo: ApiArtifactInfo? = api.artifactInfo
            val reviewInfo: ApiNotificationReviewInfo? = api.reviewInfo
            // Converts the project only when the API supplies one; otherwise the field stays null.
            val project: SimpleProject? = api.project?.let { SimpleProject.create(it) }
            return Notification(
                id = api.id,
                type = Type.fromType(api.type),
                read = api.read,
                favorite = api.important,
                isReminder = api.isReminder,
                reminderTime = api.reminder?.setFor,
                createdTime = api.createdTime,
                originalTime = api.originalTime,
                url = api.url,
                sourceId = source?.id,
                sourceType = SourceType.fromName(source?.type ?: ""),
                sourceName = source?.name,
                actionId = actionInfo?.id,
                actionType = actionInfo?.type,
                actionName = actionInfo?.name,
                reviewInfoReviewId = reviewInfo?.reviewId,
                reviewInfoDocumentId = reviewInfo?.documentId,
                reviewInfoType = reviewInfo?.type,
                reviewInfoName = reviewInfo?.name,
                artifactType = ArtifactType.fromName(artifactInfo?.artifactType ?: ""),
                artifactTitle = artifactInfo?.artifactTitle,
                artifactId = artifactInfo?.artifactId,
                creator = SimpleUser(api.creator.id, api.creator.firstName!!, api.creator.avatar),
                project = project
            )
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * CREATOR depends on this write order, so any field added, removed or moved must change both
     * methods the same way. numDuplicates is not written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type.name)
        out.writeInt(if (read) 1 else 0)
        out.writeInt(if (favorite) 1 else 0)
        out.writeInt(if (isReminder) 1 else 0)
        // A presence int comes before the value because writeLong cannot carry null. The two
        // review ids below follow the same 1/0 pattern.
        if (reminderTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(reminderTime)
        }
        // Written with Java serialization, which Joda DateTime supports. A null is allowed and
        // reads back as null.
        out.writeSerializable(createdTime)
        out.writeSerializable(originalTime)
        out.writeString(url)
        out.writeString(sourceId)
        // Stores the constant name rather than typeName, to match valueOf in CREATOR.
        out.writeString(sourceType.name)
        out.writeString(sourceName)
        out.writeString(actionId)
        out.writeString(actionType)
        out.writeString(actionName)
        if (reviewInfoReviewId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(reviewInfoReviewId)
        }
        if (reviewInfoDocumentId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(reviewInfoDocumentId)
        }
        out.writeString(reviewInfoType)
        out.writeString(reviewInfoName)
        out.writeString(artifactType.name)
        out.writeString(artifactTitle)
        out.writeString(artifactId)
        // The creator is never null, so it needs no flag and is written inline for
        // SimpleUser.CREATOR to read back.
        creator.writeToParcel(out, flags)
        // The project is nullable, so a presence int comes before it. CREATOR reads that int
        // before deciding whether to call SimpleProject.CREATOR.
        if (project == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            project.writeToParcel(out, flags)
        }
    }
}
