/*
 * Builds a CardDetailsData snapshot for one card by reading the card and its related project,
 * board, dependencies, team request, follow state and access list from the database. The base view
 * model gets the tables through getTableNames and the data through loadData. cardId is shared
 * state that updateCardId replaces before asking the base class to refresh. While loading,
 * dependencies whose card or board is not stored locally yet trigger background fetches through
 * SyncManager.
 */
package com.telrirex.octopi.ui.cards

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import app.sync.fetch.BoardFetch
import app.sync.fetch.CardSync
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.data.Attachment
import com.telrirex.octopi.data.BaseModel
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.CardContributor
import com.telrirex.octopi.data.CardDependency
import com.telrirex.octopi.data.Checklist
import com.telrirex.octopi.data.ChecklistItem
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.data.CustomFieldValue
import com.telrirex.octopi.data.FollowedArtifact
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.data.TeamRequest
import com.telrirex.octopi.sync.SyncManager

class CardDetailsLoader(private var cardId: Long) : DatabaseObserverViewModel<CardDetailsLoader.CardDetailsData>() {
  /**
   * Computed once at construction and returned unchanged by every getTableNames call.
   */
  private val tableNames = ClassNames.tableNames(
      Card
    , Project
    , Board
    , Checklist
    , ChecklistItem
    , CardDependency
    , CardContributor
    , AccessibleGroupOrUser
    , Attachment
    , Planlet
    , CustomField
    , CustomFieldValue
    , FollowedArtifact
    , ArtifactTag
    , TeamRequest
  )

  override fun getTableNames(): Array<String> {
    return tableNames
  }

  override fun loadData(db: AppDatabase): CardDetailsData {
    val details = CardDetailsData()
    details.card = db.cardDao().get(cardId, true)

    // Everything below depends on the card row. If the row is missing, the other fields keep their
    // defaults (null, empty lists, false), and the dependency loop then has nothing to iterate.
    details.card?.also { card ->
      details.project = db.projectDao().get(card.project.id)
      details.board = db.boardDao().getBoardWithParts(card.boardId)
      // Following is true only when a follow row exists for this card's id in string form with the
      // CARD artifact type.
      details.isFollowing = db.followArtifactDao().get(cardId.toString(), FollowedArtifact.ArtifactType.CARD) != null
      details.dependencies = db.cardDependencyDao().getListWithParts(cardId)
      details.teamRequest = db.teamRequestDao().getForArtifactId(cardId)
      details.projectGroupsAndMembers.addAll(
        db.accessibleGroupOrUserDao().getList(AccessibleGroupOrUser.ArtifactType.CARD, cardId.toString()))
    }

    // A dependency without its card queues a CardSync for that card. One whose card is known but
    // whose board is not queues a BoardFetch for the card's board. At most one fetch is queued per
    // dependency on each load.
    details.dependencies.forEach { dependency ->
      if (dependency.card == null) {
        SyncManager.instance.addFetch(CardSync(dependency.cardId, false, false))
      } else if (dependency.board == null) {
        SyncManager.instance.addFetch(BoardFetch(dependency.card!!.boardId))
      }
    }

    return details
  }

  /**
   * The id is assigned before refresh so that the reload reads the new card.
   */
  fun updateCardId(cardId: Long) {
    this.cardId = cardId
    super.refresh()
  }

  /**
   * projectGroupsAndMembers is a val because loadData fills it with addAll instead of replacing
   * it.
   */
  data class CardDetailsData(
    var card: Card? = null,
    var project: Project? = null,
    var board: Board? = null,
    var dependencies: List<CardDependency> = mutableListOf(),
    var teamRequest: TeamRequest? = null,
    val projectGroupsAndMembers: MutableList<BaseModel> = mutableListOf(),
    var isFollowing: Boolean = false
  )
}
