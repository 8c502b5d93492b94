/*
 * Turns a two-argument key selector into an index-only function by looking up the item at that
 * index.
 */
package com.telrirex.octopi.ui.teams.messages

import com.telrirex.octopi.data.Comment

class ItemsIndexedAdapter(private val keySelector: (Int, Comment) -> Any, private val items: List<Comment>) :
  (Int) -> Any {
  override fun invoke(index: Int): Any {
    return keySelector(index, items[index])
  }
}
