/*
 * Reads, deletes and rewrites the stored mini cards of a planlet. In replace, the old set is
 * cleared and the API list is inserted inside one transaction, so both steps commit together.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiPlanletMiniCard

@Dao interface PlanletMiniCardDao: BaseDao<PlanletMiniCard> {

    @Query("SELECT * FROM planlet_mini_cards WHERE planletId = :planletId")
    fun getList(planletId: Long): List<PlanletMiniCard>

    @Query("DELETE FROM planlet_mini_cards WHERE planletId = :planletId")
    fun deleteCards(planletId: Long)

    @Transaction fun replace(planletId: Long, cards: List<ApiPlanletMiniCard>) {
        deleteCards(planletId)
        insert(PlanletMiniCard.create(cards))
    }

    /**
     * Changes a card's primary key in place while its other columns stay unchanged.
     */
    @Query("UPDATE planlet_mini_cards SET id = :newId WHERE id = :oldId") fun updateId(oldId: Long, newId: Long)

    @Query("DELETE FROM planlet_mini_cards WHERE id = :id") fun delete(id: Long)
}
