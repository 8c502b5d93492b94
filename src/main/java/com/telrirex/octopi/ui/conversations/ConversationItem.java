package com.telrirex.octopi.ui.conversations;

import com.telrirex.octopi.data.Comment;

public class ConversationItem {
  private final int viewType;
  private Comment comment;
  private boolean highlighted;

  // View type 0: item that holds a comment
  ConversationItem(Comment comment) {
    this.viewType = 0;
    this.comment = comment;
  }

  // View type 1: item without a comment
  ConversationItem() {
    this.viewType = 1;
  }

  public Comment getComment() {
    return comment;
  }

  public int getViewType() {
    return viewType;
  }

  boolean isHighlighted() {
    return highlighted;
  }

  void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
  }
}
