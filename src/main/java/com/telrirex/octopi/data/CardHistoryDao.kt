/*
 * Room DAO for card change history. replace swaps all rows of one action id at once, and
 * getLatestHistories returns the newest visible actions.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import com.telrirex.octopi.sync.api_models.ApiCardHistory

@Dao
interface CardHistoryDao : BaseDao<CardHistory> {

    @Query("select * from card_histories where card_id = :cardId order by updated_at desc")
    fun getList(cardId: Long): List<CardHistory>

    @Query("delete from card_histories where action_id = :actionId")
    fun delete(actionId: Long)

    fun replace(actionId: Long, histories: List<ApiCardHistory>) {
        delete(actionId)
        insert(CardHistory.create(histories))
    }

    /**
     * The inner group by keeps one row per action_id, and SQLite picks which row. The join keeps
     * only visible action types, and the result is the ten newest.
     */
    @Query("select t.* from (select * FROM card_histories GROUP by action_id) t join card_action_types a on a.action_type_id = t.action_type_id WHERE a.visible = 1 ORDER by updated_at DESC LIMIT 10")
    fun getLatestHistories(): List<CardHistory>
}
