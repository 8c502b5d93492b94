/*
 * Supplies each comment's id as its list key and ignores the index.
 */
package com.telrirex.octopi.ui.teams.messages

import com.telrirex.octopi.data.Comment

object CommentKeySelector : (Int, Comment) -> Any {
  override fun invoke(index: Int, item: Comment): Any {
    return item.id
  }
}
