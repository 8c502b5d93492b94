/*
 * Renders one comment row of a lazy list by index, followed by a spacer that uses divider spacing
 * between rows and end spacing after the final row.
 */
package com.telrirex.octopi.ui.teams.messages

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telrirex.octopi.data.Comment
import app.theme.AppSpacing as Dimens

class CommentItemContent(
  private val comments: List<Comment>,
  private val uiState: PortfolioWorkspaceState.UiState
) :
  @Composable (LazyItemScope, Int) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope, index: Int) {
    CommentListItem(comments[index])
    // The last item gets a different bottom spacing than the gaps between items
    if (index != uiState.data.comments.lastIndex) {
      Spacer(Modifier.padding(Dimens.dividerSpacing()))
    } else {
      Spacer(Modifier.padding(Dimens.endSpacing()))
    }
  }
}
