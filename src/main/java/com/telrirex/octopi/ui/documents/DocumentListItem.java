/*
 * Wraps a plain document, a feed entry or a review as a single kind of list row. Each factory sets
 * a type tag, an id and the row's document, so openDocument can read getDocument for any row; only
 * feed rows keep the feed, and only review rows keep the review.
 */
package com.telrirex.octopi.ui.documents;

import com.telrirex.octopi.data.DocumentFeed;
import com.telrirex.octopi.data.DocumentReviewV1;
import com.telrirex.octopi.data.DocumentV1;

public class DocumentListItem {
    /**
     * Type tags returned by getType; each factory sets exactly one of them.
     */
    public static final int DOCUMENT = 0;
    public static final int FEED = 1;
    public static final int REVIEW = 2;

    private DocumentV1 document;
    private DocumentFeed feed;
    private DocumentReviewV1 review;

    private int type;
    /**
     * Taken from the source record, so for feed and review rows this is the feed or review id, not
     * the document id.
     */
    private long id;

    static DocumentListItem fromDocument(DocumentV1 document) {
        DocumentListItem item = new DocumentListItem();
        item.type = DOCUMENT;
        item.id = document.getId();
        item.document = document;
        return item;
    }

    static DocumentListItem fromFeed(DocumentFeed feed) {
        DocumentListItem item = new DocumentListItem();
        item.type = FEED;
        item.id = feed.getId();
        // Feed rows carry both the embedded document and the feed entry itself.
        item.document = feed.getDocument();
        item.feed = feed;
        return item;
    }

    static DocumentListItem fromReview(DocumentReviewV1 review) {
        DocumentListItem item = new DocumentListItem();
        item.type = REVIEW;
        item.id = review.getId();
        item.document = review.getDocument();
        item.review = review;
        return item;
    }

    public DocumentV1 getDocument() {
        return document;
    }

    DocumentFeed getFeed() {
        return feed;
    }

    public DocumentReviewV1 getReview() {
        return review;
    }

    public int getType() {
        return type;
    }
}
