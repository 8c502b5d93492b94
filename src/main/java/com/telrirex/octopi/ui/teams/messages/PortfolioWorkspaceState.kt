/*
 * Holds a team's comment list for the UI. The database observer reloads the team's comments
 * whenever the comment tables change, and each load is copied into uiState. The first load also
 * starts a server fetch, whose progress indicator shows only when no cached comments exist yet.
 * refreshComments can also be called directly.
 */
package com.telrirex.octopi.ui.teams.messages

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Comment
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.SyncManager
import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.CommentWithParts
import app.sync.fetch.CommentsSync
import java.util.ArrayList

class PortfolioWorkspaceState(private val teamId: Long) : DatabaseObserverViewModel<PortfolioWorkspaceState.Data>() {

  /**
   * Stays null until the first load arrives; the init block uses this to tell the first load from
   * later ones.
   */
  internal var commentsData: Data? = null
  var uiState by mutableStateOf(UiState())
    internal set
  private val tableNames = CommentWithParts.TABLES


  override fun getTableNames(): Array<String> {
    return tableNames
  }

  override fun loadData(db: AppDatabase): Data {
    val commentsData = Data()
    commentsData.comments = db.commentDao().getCommentsWithParts(CommentTypeId.Team(teamId))
    return commentsData
  }

  init {
    observeForever { loaded ->
      val it = loaded!!
      uiState = uiState.copy(data = it)
      // Only the first load triggers a refresh from the server
      if (commentsData == null) {
        refreshComments(it.comments.isEmpty())
      }
      commentsData = it
    }
  }

  fun refreshComments(showProgress: Boolean) {
    uiState = uiState.copy(showRefreshIndicator = showProgress)
    val syncFetch = CommentsSync(CommentTypeId.Team(teamId))
    // A visible refresh runs as a foreground sync and a silent one as a background sync.
    syncFetch.setIsBackgroundSync(!showProgress)
    syncFetch.setSyncListener(object : SyncListener.SyncListener2() {
      // Clears the indicator once the fetch reports that it is done.
      override fun onFetchDone(syncFetch: SyncFetch) {
        uiState = uiState.copy(showRefreshIndicator = false)
      }
    })
    SyncManager.getInstance().addFetch(syncFetch)
  }


  data class Data(var comments: List<Comment> = ArrayList())

  data class UiState(
    val data: Data = Data(),
    val showRefreshIndicator: Boolean = false,
  )
}
