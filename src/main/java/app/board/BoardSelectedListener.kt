/*
 * Callback through which a chosen Board is passed to its receiver.
 */
package app.board

import com.telrirex.octopi.data.Board

interface BoardSelectedListener {
    fun onBoardSelected(board: Board)
}
