/*
 * Provides Room access to the cards table, plus combined operations that keep related tables in
 * step with it. The board, team and title queries return Card rows ordered by column_id, then
 * display_order. Helper methods then attach tags, planlets, custom fields or contributors, which
 * they fetch from other DAOs reached through AppDatabase.get(). Sync writes go through the two
 * replace methods. These insert cards and also rewrite contributors, the ongoing-card set and the
 * board's card count. delete removes a card's related rows before the card itself.
 */
package com.telrirex.octopi.data

import android.util.LongSparseArray
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.sync.api_models.ApiCard

@Dao
interface CardDao : BaseDao<Card> {
    /**
     * Returns the plain row, or, with includeParts, the CardWithParts relation built into a Card;
     * the result is null when no row has this id.
     */
    fun get(id: Long, includeParts: Boolean): Card? {
        return if (includeParts) cardWithParts(id)?.build() else card(id)
    }

    @Transaction
    @Query("select * from cards where board_id=:boardId order by column_id, display_order")
    fun cardsOnBoard(boardId: Long): List<Card>

    @Query("select * from cards where id=:id")
    fun card(id: Long): Card?

    @Transaction
    @Query("select * from cards where id=:id")
    fun cardWithParts(id: Long): CardWithParts?

    @Query("delete from cards where board_id=:boardId")
    fun deleteCardsForBoard(boardId: Long)

    /**
     * Keeps the rows whose column_id is 6, so replace with replaceDoneCards false leaves those
     * cards in place while the rest of the board is rewritten.
     */
    @Query("delete from cards where board_id=:boardId and column_id != 6")
    fun deleteNonDoneCardsForBoard(boardId: Long)

    @Query("select * from cards")
    fun getAll(): List<Card>

    /**
     * Builds on getCardsOnBoardWithTagsAndPlanlet, then groups custom fields by their value's
     * artifactId. Fields whose value is null are skipped, and cards with no match get a new empty
     * list.
     */
    fun getCardsOnBoardWithCustomFieldsTagsPlanlet(projectId: Long, boardId: Long): List<Card> {
        val cards = getCardsOnBoardWithTagsAndPlanlet(projectId, boardId)
        val customFields = AppDatabase.get().customFieldDao().getCustomFieldsWithValueOnBoard(projectId, boardId)
        val customFieldByCardId = LongSparseArray<MutableList<CustomField>>().apply {
            for (cf in customFields) cf.value?.let { put(it.artifactId.toLong(), get(it.artifactId.toLong(), mutableListOf()).apply { add(cf.build()) }) }
        }
        cards.forEach { it.customFields = customFieldByCardId.get(it.id, mutableListOf()) }
        return cards
    }

    fun getCardsOnBoardWithTagsAndPlanlet(projectId: Long, boardId: Long): List<Card> {
        val cards = cardsOnBoard(boardId)
        // Tags are fetched for every card-type artifact; the lookup by card id below attaches only
        // those whose artifactId matches a card on this board.
        val tags = AppDatabase.get().artifactTagDao().getList(ArtifactTag.Type.CARDS)
        val tagsByCardId = LongSparseArray<MutableList<ArtifactTag>>().apply {
            // get(key, default) returns the existing list or a fresh one, and put stores it back,
            // so repeated artifactIds append to a single list.
            for (tag in tags) put(tag.artifactId.toLong(), get(tag.artifactId.toLong(), mutableListOf()).apply { add(tag) })
        }
        val planlets = AppDatabase.get().planletDao().getListForBoard(boardId)
        val planletById = hashMapOf<Long, Planlet>().apply { for (planlet in planlets) put(planlet.id, planlet) }
        // planletById gives null when a card's planletId has no planlet among this board's list.
        cards.onEach { card -> card.planlet = planletById[card.planletId]; card.tags = tagsByCardId.get(card.id, mutableListOf()) }
        return cards
    }

    fun getTeamCardsWithTagsAndContributors(teamId: Long): List<Card> {
        val cards = getTeamCards(teamId)

        val tags = AppDatabase.get().artifactTagDao().getList(ArtifactTag.Type.CARDS)
        val tagsByCardId = LongSparseArray<MutableList<ArtifactTag>>().apply {
            for (tag in tags) put(tag.artifactId.toLong(), get(tag.artifactId.toLong(), mutableListOf()).apply { add(tag) })
        }
        // Contributors are grouped by cardId in the same get-or-create way as the tags above.
        val cardContributors = AppDatabase.get().cardContributorDao().getForTeam(teamId)
        val cardContributorsByCardId = LongSparseArray<MutableList<CardContributor>>().apply {
            for (cardContributor in cardContributors) put(cardContributor.cardId, get(cardContributor.cardId, mutableListOf()).apply { add(cardContributor) })
        }

        cards.onEach { card ->
            card.tags = tagsByCardId.get(card.id, mutableListOf())
            card.contributors = cardContributorsByCardId.get(card.id, mutableListOf())
        }

        return cards
    }

    @Query("select * from cards where team_id=:teamId order by column_id, display_order")
    fun getTeamCards(teamId: Long): List<Card>

    @Transaction
    @Query("select * from cards where title=:title order by column_id, display_order")
    fun cardsForTitle(title: String): List<Card>

    @Transaction
    @Query("select count(*) from cards where board_id=:boardId")
    fun cardsOnBoardCount(boardId: Long): Int

    @Transaction
    @Query("select count(*) from cards where board_id=:boardId and column_id=6")
    fun doneCardsOnBoardCount(boardId: Long): Int

    /**
     * Adds the signed delta inside SQL, so a countChange of -1 lowers the stored count by one
     * without reading it first.
     */
    @Query("update cards set comment_count=:countChange + comment_count where id=:id")
    fun updateCommentCount(id: Long, countChange: Int)

    @Query("update cards set attachment_count=:countChange + attachment_count where id=:id")
    fun updateAttachmentCount(id: Long, countChange: Int)

    /**
     * Shifts every card in the column down by one slot; replace calls this before placing a card
     * at order 0.
     */
    @Query("update cards set display_order=display_order + 1 where board_id=:boardId and column_id=:columnId")
    fun incrementDisplayOrder(boardId: Long, columnId: Int)

    /**
     * Rewrites the whole board from the API. It deletes the board's rows, reinserts them from
     * apiCards, and rebuilds contributors, ongoing cards and the card count.
     */
    fun replace(boardId: Long, apiCards: List<ApiCard>, replaceDoneCards: Boolean = true) {
        if (replaceDoneCards) {
            deleteCardsForBoard(boardId)
        } else {
            deleteNonDoneCardsForBoard(boardId)
        }

        val me = AppPreferences.requireInstance().currentUserId
        val cardContributors = mutableListOf<CardContributor>()
        val ongoingCardsToDelete = mutableListOf<OngoingCard>()
        val ongoingCardsToInsert = mutableListOf<OngoingCard>()

        var lastColumnId = -1
        var currentLocalDisplayOrder = 0f
        // sortedBy is stable, so cards keep their API order inside a column; the counter restarts
        // at 0 whenever the column changes, e.g. columns 3, 3, 5 get orders 0, 1, 0.
        apiCards.sortedBy { it.columnId }.forEach { apiCard ->
            if (apiCard.columnId != lastColumnId) {
                currentLocalDisplayOrder = 0f
            } else {
                currentLocalDisplayOrder++
            }
            apiCard.localDisplayOrder = currentLocalDisplayOrder
            lastColumnId = apiCard.columnId


            cardContributors += CardContributor.create(apiCard.id, boardId, apiCard.contributors)
            val isAssignedToMe = apiCard.assignee?.id == me
            val isContributorToMe = apiCard.contributors.any {
                it.id == me
            }
           // A card that is not done and is assigned to the current user, or lists them as a
           // contributor, is marked ongoing; every other card has its ongoing row removed, so
           // stale entries clear.
           if (!apiCard.isDone && (isAssignedToMe || isContributorToMe)) {
               ongoingCardsToInsert += OngoingCard(apiCard.id)
           } else {
               ongoingCardsToDelete += OngoingCard(apiCard.id)
           }
        }

        insert(Card.create(apiCards))
        val appDatabase = AppDatabase.get()
        // Contributors are replaced for the whole board in one call, using the list gathered in
        // the loop.
        appDatabase.cardContributorDao().replace(boardId, cardContributors)
        appDatabase.ongoingCardDao().apply {
            delete(ongoingCardsToDelete)
            insert(ongoingCardsToInsert)
        }
        // Recounts only after the inserts, so the stored count matches the new rows.
        appDatabase.boardDao().updateBoardCardsCount(boardId)
    }

    /**
     * Removes the card under deleteId with all its related rows, then stores insertCard using its
     * own localDisplayOrder and replacing its attachments.
     */
    fun deleteAndInsert(deleteId: Long, insertCard: ApiCard) {
        delete(deleteId)
        replace(insertCard, readDisplayOrderFromDatabase = false, replaceAttachments = true)
    }

    /**
     * Related rows go first; some DAOs take the id as a string with an artifact type, others as a
     * Long. The card row is deleted and the board recounted only if the card still exists.
     */
    fun delete(id: Long) {
        val database = AppDatabase.get()
        database.timeReportDao().delete(id.toString(), TimeReport.ArtifactType.CARDS)
        database.attachmentDao().delete(id.toString(), Attachment.ArtifactType.CARD)
        database.checklistDao().delete(id.toString(), Checklist.ArtifactType.CARD)
        database.artifactTagDao().delete(id.toString(), ArtifactTag.Type.CARDS)
        database.ongoingCardDao().delete(id)
        database.cardHistoryDao().delete(id)
        database.planletMiniCardDao().delete(id)
        database.cardDependencyDao().delete(id)
        database.assignmentDao().deleteByArtifactId(id)
        val card = get(id, includeParts = false)
        card?.let {
            delete(it)
            AppDatabase.get().boardDao().updateBoardCardsCount(it.boardId)
        }
    }

    /**
     * Upserts one card from the API. With readDisplayOrderFromDatabase, an existing row's
     * displayOrder overrides the API value, so a local ordering is kept.
     */
    fun replace(apiCard: ApiCard, readDisplayOrderFromDatabase: Boolean, replaceAttachments: Boolean) {
        var localDisplayOrder = apiCard.localDisplayOrder
        if (readDisplayOrderFromDatabase) {
            val card = card(apiCard.id)
            if (card != null) {
                localDisplayOrder = card.displayOrder
            }
        }
        // -1 puts the card first in its column, pushing the others down
        if (localDisplayOrder == -1f) {
            incrementDisplayOrder(apiCard.boardId, apiCard.columnId)
            localDisplayOrder = 0f
        }
        apiCard.localDisplayOrder = localDisplayOrder

        insert(Card.create(apiCard))

        if (replaceAttachments) {
            AppDatabase.get().attachmentDao().replace(apiCard.id.toString(), Attachment.ArtifactType.CARD, apiCard.allAttachments)
        }

        val me = AppPreferences.requireInstance().currentUserId
        val isAssignedToMe = apiCard.assignee?.id == me
        val isContributorToMe = apiCard.contributors.any {
            it.id == me
        }
        val appDatabase = AppDatabase.get()
        appDatabase.cardContributorDao().replace(apiCard.id, apiCard.boardId, apiCard.contributors)
        appDatabase.ongoingCardDao().apply {
            if ((isAssignedToMe || isContributorToMe) && !apiCard.isDone) {
                insert(OngoingCard(apiCard.id))
            } else {
                delete(OngoingCard(apiCard.id))
            }
        }
        // An overdue row is only refreshed here, never created, and it carries over the existing
        // notStarted flag.
        val overdueDao = appDatabase.overdueCardDao()
        val existingOverdue = overdueDao.get(apiCard.id)
        if (existingOverdue != null) {
            overdueDao.insert(OverdueCard.create(apiCard, existingOverdue.notStarted))
        }

        // A null checklist or null items leaves the stored checklist untouched; null tags below
        // are handled the same way.
        if (apiCard.checklist?.items != null) {
            appDatabase.checklistDao().replace(apiCard.checklist, apiCard.id.toString(), Checklist.ArtifactType.CARD)
        }
        apiCard.tags?.let {
            appDatabase.artifactTagDao().replaceAll(apiCard.id.toString(), ArtifactTag.Type.CARDS, it)
        }
        appDatabase.boardDao().updateBoardCardsCount(apiCard.boardId)
    }

    /**
     * Merges by id. Stored board cards are overwritten by updatedCards entries with the same id,
     * and any other updatedCards entries are added. The merged list then goes through
     * Card.updateDisplayOrders and one bulk update.
     */
    fun updateCardsSync(boardId: Long, updatedCards: List<Card>) {
        val cards = hashMapOf<Long, Card>()
        cardsOnBoard(boardId).forEach {
            cards[it.id] = it
        }
        updatedCards.forEach {
            cards[it.id] = it
        }
        val updatedCardsList = ArrayList(cards.values)
        Card.updateDisplayOrders(updatedCardsList)
        update(updatedCardsList)
        AppDatabase.get().boardDao().updateBoardCardsCount(boardId)
    }

}
