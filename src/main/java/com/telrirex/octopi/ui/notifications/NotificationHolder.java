/*
 * Carries one notification's data as a Parcelable so it can be passed between Android components.
 * Each static factory sets the type plus the fields that kind uses, and every other field keeps
 * its Java default of null, 0 or false. The same field can hold different things depending on the
 * kind, so callers branch on getType before reading ids. writeToParcel and the Parcel constructor
 * must list the fields in exactly the same order with matching encodings, or every later field is
 * read from the wrong bytes.
 */
package com.telrirex.octopi.ui.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import app.support.ViewUtils;

public class NotificationHolder implements Parcelable {
    private NotificationType type;
    private String title;
    private long cardId;
    private String subtitle;
    private long documentId;
    private long time;
    private long planId;
    private String message;
    private String meetingTitle;
    private boolean read;
    private String postId;
    private long projectId;
    private boolean commentType;
    private String meetingId;

    /**
     * DOCUMENT_REVIEW is the only kind with no factory below, so a holder of that kind is reached
     * through setType or a parcel.
     */
    public enum NotificationType {
        CARD,
        GROUP,
        CONVERSATION,
        DOCUMENT,
        DOCUMENT_FOLDER,
        DOCUMENT_REVIEW,
        WORKLOAD,
        PLAN,
        SCHEDULED_MEETING
    }

    public static NotificationHolder forCard(String title, long cardId) {
        NotificationHolder holder = new NotificationHolder();
        holder.type = NotificationType.CARD;
        holder.title = title;
        holder.cardId = cardId;
        return holder;
    }

    public static NotificationHolder forConversation(String title, String subtitle, long time) {
        NotificationHolder holder = new NotificationHolder();
        holder.type = NotificationType.CONVERSATION;
        holder.title = title;
        holder.subtitle = subtitle;
        holder.time = time;
        return holder;
    }

    public static NotificationHolder forDocument(String title, long documentId) {
        NotificationHolder holder = new NotificationHolder();
        holder.type = NotificationType.DOCUMENT;
        holder.title = title;
        holder.documentId = documentId;
        return holder;
    }

    /**
     * The folder id is stored in documentId, so getDocumentId returns a folder id when the type is
     * DOCUMENT_FOLDER.
     */
    public static NotificationHolder forDocumentFolder(String title, long folderId) {
        NotificationHolder holder = new NotificationHolder();
        holder.type = NotificationType.DOCUMENT_FOLDER;
        holder.title = title;
        holder.documentId = folderId;
        return holder;
    }

    /**
     * Only the type is set: title is null and every id and time is 0.
     */
    public static NotificationHolder forGroup() {
        NotificationHolder holder = new NotificationHolder();
        holder.type = NotificationType.GROUP;
        return holder;
    }

    public static NotificationHolder forScheduledMeeting(String title, String meetingTitle, long time) {
        NotificationHolder holder = new NotificationHolder();
        holder.type = NotificationType.SCHEDULED_MEETING;
        holder.title = title;
        holder.meetingTitle = meetingTitle;
        holder.time = time;
        return holder;
    }

    public static NotificationHolder forPlan(String title, long time, long planId) {
        NotificationHolder holder = new NotificationHolder();
        holder.type = NotificationType.PLAN;
        holder.title = title;
        holder.time = time;
        holder.planId = planId;
        return holder;
    }

    public static NotificationHolder forWorkload(String title) {
        NotificationHolder holder = new NotificationHolder();
        holder.type = NotificationType.WORKLOAD;
        holder.title = title;
        return holder;
    }

    public long getCardId() {
        return cardId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getMeetingTitle() {
        return meetingTitle;
    }

    public String getTitle() {
        return title;
    }

    public long getPlanId() {
        return planId;
    }

    public long getTime() {
        return time;
    }

    public NotificationType getType() {
        return type;
    }

    public long getDocumentId() {
        return documentId;
    }

    public String getPostId() {
        return postId;
    }

    public long getProjectId() {
        return projectId;
    }

    public boolean isCommentType() {
        return commentType;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * read and type are the only fields that can change after a factory has built the holder.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    /**
     * Returns the constant name, e.g. CARD. Every factory sets type, but a holder from the
     * no-argument constructor has a null type until setType is called.
     */
    @Override
    public String toString() {
        return type.name();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Parcelable
    ///////////////////////////////////////////////////////////////////////////

    public static final Creator<NotificationHolder> CREATOR = new Creator<NotificationHolder>() {

        // The Android framework calls this through CREATOR, and it delegates to the Parcel
        // constructor so the read order is kept in one place.
        public NotificationHolder createFromParcel(Parcel in) {
            return new NotificationHolder(in);
        }

        public NotificationHolder[] newArray(int size) {
            return new NotificationHolder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout that the Parcel constructor reads back. title and
        // subtitle go through writeValue, which also writes a type tag, while the other strings
        // use writeString, so each field must keep its matching read call.
        dest.writeSerializable(type);
        dest.writeValue(title);
        dest.writeLong(cardId);
        dest.writeValue(subtitle);
        dest.writeLong(documentId);
        dest.writeLong(time);
        dest.writeLong(planId);
        dest.writeString(message);
        dest.writeString(meetingTitle);
        // Booleans are stored as int 1 or 0 and read back as != 0, so any non-zero int reads as
        // true.
        dest.writeInt(read ? 1 : 0);
        dest.writeString(postId);
        dest.writeLong(projectId);
        dest.writeInt(commentType ? 1 : 0);
        dest.writeString(meetingId);
    }

    public NotificationHolder(Parcel in) {
        // Reads in the order writeToParcel wrote; the enum comes back through Java serialization
        // and is cast to NotificationType.
        type = (NotificationType) in.readSerializable();
        title = ViewUtils.readValue(in, String.class);
        cardId = in.readLong();
        subtitle = ViewUtils.readValue(in, String.class);
        documentId = in.readLong();
        time = in.readLong();
        planId = in.readLong();
        message = in.readString();
        meetingTitle = in.readString();
        read = in.readInt() != 0;
        postId = in.readString();
        projectId = in.readLong();
        commentType = in.readInt() != 0;
        meetingId = in.readString();
    }

    /**
     * Used by the factories, and leaves every field at its default, including a null type.
     */
    public NotificationHolder() {
    }
}
