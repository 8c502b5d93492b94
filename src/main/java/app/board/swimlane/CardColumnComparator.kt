/*
 * Orders cards by the position of their column in the board's column list, then by displayOrder
 * within the same column.
 */
package app.board.swimlane

import com.telrirex.octopi.data.Card

class CardColumnComparator(private val layout: CanvasBoardLayout) : (Card, Card) -> Int {
    override fun invoke(lc: Card, rc: Card): Int {
        if (lc.boardColumnId != rc.boardColumnId) {
            // A column id that isn't in the list yields -1, so that card sorts ahead of cards in
            // listed columns.
            val lindex = layout.board.columns.indexOfFirst { it.columnId == lc.boardColumnId }
            val rindex = layout.board.columns.indexOfFirst { it.columnId == rc.boardColumnId }

            return lindex.compareTo(rindex)
        } else {
            return lc.displayOrder.compareTo(rc.displayOrder)
        }
    }
}
