/*
 * Maps a list index to the artifact type of the comment at that position.
 */
package com.telrirex.octopi.ui.teams.messages

import com.telrirex.octopi.data.Comment

class ArtifactTypeSelector(private val comments: List<Comment>) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    return comments[index].artifactType
  }
}
