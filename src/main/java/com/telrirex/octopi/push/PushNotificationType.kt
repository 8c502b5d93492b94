package com.telrirex.octopi.push

/**
 * The kinds of push notification the app is sent; a SimpleNotification keeps its type by name.
 */
enum class PushNotificationType {
    CARD_COMMENT,
    CARD_COMMENT_MENTION,
    CARD_ASSIGNED,
    CONVERSATION_MENTION_USER,
    CONVERSATION_MENTION_GROUP,
    CONVERSATION_COMMENT,
    CONVERSATION_LIKE,
    DOCUMENT_COMMENT,
    DOCUMENT_COMMENT_YOUR_DOCUMENT,
    DOCUMENT_COMMENT_MENTION_USER,
    DOCUMENT_COMMENT_MENTION_GROUP,
    DOCUMENT_REVIEW,
    DOCUMENT_UPDATED,
    TASKS_UPCOMING_TASKS
}
