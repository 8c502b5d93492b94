/*
 * A composable that draws the board's cards from the search result holder, together with the
 * loader's planlets. The holder must contain a list at composition time, because its value is
 * asserted non-null.
 */
package com.telrirex.octopi.ui.board

import androidx.compose.runtime.Composable
import app.calendar.BoardCardsContent
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Card
import java.util.concurrent.atomic.AtomicReference

internal class DataLoadedContent(
    val board: Board,
    private val searchResultItems: AtomicReference<List<Card>?>,
    val data: BoardDataLoader.Data,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BoardCardsContent(
            board,
            searchResultItems.get()!!,
            data.planlets,
        )
    }
}
