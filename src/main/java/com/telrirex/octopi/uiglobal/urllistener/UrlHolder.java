/*
 * Carries one parsed link target between activities as a Parcelable: a kind tag plus only the ids
 * that kind needs. Each static factory sets the type and its own ids and leaves every other field
 * at its default, 0 or null, so a reader should check getType() before trusting any id.
 * writeToParcel and the Parcel constructor read and write the same fields in the same order,
 * because a Parcel is read back by position and not by name.
 */
package com.telrirex.octopi.uiglobal.urllistener;

import android.os.Parcel;
import android.os.Parcelable;

import app.support.ViewUtils;

public class UrlHolder implements Parcelable {

    /**
     * Assignment links keep the redirect URL next to the assignment id, so the target can be
     * opened even without the id.
     */
    public static UrlHolder ofAssignmentRedirect(String redirectUrl, long assignmentId) {
        UrlHolder urlHolder = new UrlHolder();
        urlHolder.type = UrlType.ASSIGNMENT_REDIRECT;
        urlHolder.redirectUrl = redirectUrl;
        urlHolder.assignmentId = assignmentId;
        return urlHolder;
    }

    public static UrlHolder ofBoard(long boardId, long projectId) {
        UrlHolder urlHolder = new UrlHolder();
        urlHolder.type = UrlType.BOARD;
        urlHolder.boardId = boardId;
        urlHolder.projectId = projectId;
        return urlHolder;
    }

    /**
     * For example, ofCard(42) gives type CARD and cardId 42, while boardId, projectId and the
     * string ids stay 0 or null.
     */
    public static UrlHolder ofCard(long cardId) {
        UrlHolder urlHolder = new UrlHolder();
        urlHolder.type = UrlType.CARD;
        urlHolder.cardId = cardId;
        return urlHolder;
    }

    public static UrlHolder ofConversation(String conversationId) {
        UrlHolder urlHolder = new UrlHolder();
        urlHolder.type = UrlType.CONVERSATION;
        urlHolder.conversationId = conversationId;
        return urlHolder;
    }

    public static UrlHolder ofConversationComment(String conversationId, String commentId) {
        UrlHolder urlHolder = new UrlHolder();
        urlHolder.type = UrlType.CONVERSATION_COMMENT;
        urlHolder.conversationId = conversationId;
        urlHolder.commentId = commentId;
        return urlHolder;
    }

    public static UrlHolder ofDocument(long documentId) {
        UrlHolder urlHolder = new UrlHolder();
        urlHolder.type = UrlType.DOCUMENT;
        urlHolder.documentId = documentId;
        return urlHolder;
    }

    public static UrlHolder ofDocumentReview(long documentId, long documentReviewId) {
        UrlHolder urlHolder = new UrlHolder();
        urlHolder.type = UrlType.DOCUMENT_REVIEW;
        urlHolder.documentId = documentId;
        urlHolder.documentReviewId = documentReviewId;
        return urlHolder;
    }

    /**
     * Issues are tagged ISSUE2; no other constant in UrlType is used for them.
     */
    public static UrlHolder ofIssue(long issueId) {
        UrlHolder urlHolder = new UrlHolder();
        urlHolder.type = UrlType.ISSUE2;
        urlHolder.issueId = issueId;
        return urlHolder;
    }

    public static UrlHolder ofPlanlet(long planletId, long projectId) {
        UrlHolder urlHolder = new UrlHolder();
        urlHolder.type = UrlType.PLANLET;
        urlHolder.planletId = planletId;
        urlHolder.projectId = projectId;
        return urlHolder;
    }

    /**
     * Android finds this field by its name when it unparcels the class; createFromParcel passes
     * the work to the Parcel constructor below.
     */
    public static final Creator<UrlHolder> CREATOR = new Creator<UrlHolder>() {
        @Override
        public UrlHolder createFromParcel(Parcel source) {
            return new UrlHolder(source);
        }

        @Override
        public UrlHolder[] newArray(int size) {
            return new UrlHolder[size];
        }
    };

    private UrlType type;
    private String conversationId;
    private String commentId;
    private long cardId;
    private long boardId;
    private long projectId;
    private long planletId;
    /**
     * Set only through setHandled and kept across parcelling as 1 or 0.
     */
    private boolean handled;
    private String redirectUrl;
    private long assignmentId;
    private long documentId;
    private long documentReviewId;
    private long issueId;

    /**
     * Leaves type null. Use the factories or the Parcel constructor to get a tagged holder.
     */
    public UrlHolder() {
    }

    public long getAssignmentId() {
        return assignmentId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public long getBoardId() {
        return boardId;
    }

    public long getCardId() {
        return cardId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getDocumentReviewId() {
        return this.documentReviewId;
    }

    public long getIssueId() {
        return this.issueId;
    }

    public long getDocumentId() {
        return this.documentId;
    }

    public long getPlanletId() {
        return planletId;
    }

    public long getProjectId() {
        return projectId;
    }

    public UrlType getType() {
        return type;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    /**
     * The only setter for an id. It overwrites what the factory stored, which is 0 for kinds that
     * take no project.
     */
    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enums are Serializable, so readSerializable gives back the same constant. The strings go
        // through writeValue, which tags each value and so keeps a null.
        dest.writeSerializable(type);
        dest.writeValue(conversationId);
        dest.writeValue(commentId);
        dest.writeLong(cardId);
        dest.writeLong(boardId);
        dest.writeLong(projectId);
        dest.writeLong(planletId);
        // The boolean is stored as an int and read back with == 1, so any value other than 1 reads
        // as false.
        dest.writeInt(handled ? 1 : 0);
        dest.writeValue(redirectUrl);
        dest.writeLong(assignmentId);
        dest.writeLong(documentId);
        dest.writeLong(documentReviewId);
        dest.writeLong(issueId);
    }

    /**
     * Must mirror writeToParcel field for field. A new field has to go into the same position in
     * both methods, or every later field reads shifted bytes.
     */
    public UrlHolder(Parcel in) {
        type = (UrlType) in.readSerializable();
        // Reads the tagged values that writeValue wrote for the three nullable strings.
        conversationId = ViewUtils.readValue(in, String.class);
        commentId = ViewUtils.readValue(in, String.class);
        cardId = in.readLong();
        boardId = in.readLong();
        projectId = in.readLong();
        planletId = in.readLong();
        handled = in.readInt() == 1;
        redirectUrl = ViewUtils.readValue(in, String.class);
        assignmentId = in.readLong();
        documentId = in.readLong();
        documentReviewId = in.readLong();
        issueId = in.readLong();
    }

    /**
     * Constants are serialized by name through writeSerializable, so reordering them is harmless
     * but renaming one changes what readSerializable can resolve.
     */
    public enum UrlType {
        CARD,
        BOARD,
        CONVERSATION,
        CONVERSATION_COMMENT,
        ASSIGNMENT_REDIRECT,
        PLANLET,
        DOCUMENT, DOCUMENT_REVIEW, ISSUE2

    }
}
