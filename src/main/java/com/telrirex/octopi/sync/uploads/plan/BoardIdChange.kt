/*
 * Records the planlet's current board id, then sets the given one, which may be null; revert puts
 * the recorded id back.
 */
package com.telrirex.octopi.sync.uploads.plan

import com.telrirex.octopi.data.Planlet

class BoardIdChange(private val boardId: Long?) : UpdatePlanlet.PropertyChange<Long>("board_id", boardId) {

    override fun apply(planlet: Planlet) {
        oldValue = planlet.boardId
        planlet.boardId = boardId
    }

    override fun revert(planlet: Planlet) {
        planlet.boardId = oldValue
    }
}
