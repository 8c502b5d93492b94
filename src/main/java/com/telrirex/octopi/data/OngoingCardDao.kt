/*
 * DAO for the ongoingcard id table, which it joins to the card table. It loads ongoing cards with
 * their tags, contributors and planlet attached in memory, and it replaces the whole ongoing set
 * from API data.
 */
package com.telrirex.octopi.data

import android.util.LongSparseArray
import androidx.room.Dao
import androidx.room.Query
import com.telrirex.octopi.sync.api_models.ApiCard

@Dao
interface OngoingCardDao : BaseDao<OngoingCard> {

    @Query("SELECT * FROM card WHERE id IN (SELECT id FROM ongoingcard)")
    fun getCards(): List<Card>

    /**
     * Groups tags by artifactId parsed with toLong, so an artifactId that is not numeric throws
     * NumberFormatException. A card with no tags or contributors gets an empty list, and its
     * planlet is null when no planlet id matches.
     */
    fun getCardsWithTagsContributorsPlanlet(): List<Card> {
        val cards = getCards()

        val artifactTags = AppDatabase.get()
            .artifactTagDao()
            .getList(ArtifactTag.Type.CARDS)
        val cardTags = LongSparseArray<ArrayList<ArtifactTag>>()
        for (tag in artifactTags) {
            val id = tag.artifactId.toLong()
            val list = cardTags.get(id, ArrayList())
            list.add(tag)
            cardTags.put(id, list)
        }

        val cardContributors = AppDatabase.get()
            .cardContributorDao()
            .getForOngoingCards()
        val ongoingContributors = LongSparseArray<ArrayList<CardContributor>>()
        for (contributor in cardContributors) {
            val cardId = contributor.cardId
            val list = ongoingContributors.get(cardId, ArrayList())
            list.add(contributor)
            ongoingContributors.put(cardId, list)
        }

        val planlets = AppDatabase.get().planletDao().getAll()
        val hashMap = HashMap<Long, Planlet>()
        for (planlet in planlets) {
            hashMap[planlet.id] = planlet
        }

        for (card in cards) {
            card.planlet = hashMap[card.planletId]
            card.tags = cardTags.get(card.id, ArrayList())
            card.contributors = ongoingContributors.get(card.id, ArrayList())
        }

        return cards
    }

    @Query("DELETE FROM ongoingcard")
    fun deleteAll()

    @Query("DELETE FROM ongoingcard WHERE id = :cardId")
    fun delete(cardId: Long)

    /**
     * Clears and refills the id table, then upserts the card rows and replaces the contributors
     * for each API card. These steps run as separate DAO calls.
     */
    fun replaceAll(apiCards: List<ApiCard>) {
        deleteAll()
        val objects = apiCards.map {
            OngoingCard(it.id)
        }
        insert(objects)


        val cardDao = AppDatabase.get().cardDao()
        val cards = Card.create(apiCards)

        // Display orders are read before the insert so that the stored order survives. For
        // example, an existing card 5 with order 2.0 keeps 2.0, while a new card 9 gets -1.
        val displayOrders = cardDao.getAll().associate { it.id to it.displayOrder }
        cards.forEach { card ->
            card.displayOrder = displayOrders[card.id] ?: -1f
        }

        // Update card table
        cardDao.insert(cards)
        apiCards.forEach {
            AppDatabase.get().cardContributorDao().replace(it.id, it.boardId, it.contributors)
        }
    }
}
