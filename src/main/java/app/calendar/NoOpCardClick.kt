/*
 * Card callback that does nothing; weekView passes it to CardList as onClickSetDates.
 */
package app.calendar

import com.telrirex.octopi.data.Card

internal object NoOpCardClick : (Card) -> Unit {
    override fun invoke(p1: Card) {
    }
}
