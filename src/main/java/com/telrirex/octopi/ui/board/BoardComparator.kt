package com.telrirex.octopi.ui.board

import com.telrirex.octopi.data.Board

/**
 * Sorts the board with the given id first, then by the sixth board component, then by name ignoring case.
 */
internal class BoardComparator(private val boardId: Long) : (Board, Board) -> Int {

    override fun invoke(b1: Board, b2: Board): Int {

        val (id1, name1, _, _, _, favorite1) = b1
        val (id2, name2, _, _, _, favorite2) = b2

        // The given board always comes first, even over favorites; if both share that id the
        // result is -1 either way.
        return if (id1 == boardId) {
            -1
        } else if (id2 == boardId) {
            1
        } else if (favorite1 == favorite2) {
            val compare = name1.compareTo(name2, ignoreCase = true)
            compare
        } else {
            // Favorites sort after non-favorites, e.g. (true, false) gives 1.
            if (favorite1) 1 else -1
        }
    }
}
