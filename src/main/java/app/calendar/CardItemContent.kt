/*
 * Renders one row of a lazy card list: a spacer of the card spacing height, then the card at the
 * given index, and a second spacer when that card is the last entry of selectedCards. The class is
 * itself the item-content lambda, so invoke just forwards its scope and index.
 */
package app.calendar

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppSpacing
import com.telrirex.octopi.data.Card

class CardItemContent(
    private val cards: List<Card>,
    private val selectedCards: List<Card>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        renderCardItem(itemScope, index)
    }

    @Composable
    fun renderCardItem(
        list: LazyItemScope,
        index: Int,
    ) {
        val card = cards[index]
        val modifier =
            Modifier.height(
                AppSpacing.cardSpacing,
            )
        Spacer(modifier = modifier)
        CardItem(
            card = card,
            onClickSetDates = EmptyCardConsumer,
        )
        // selectedCards must be non-empty, since last() throws on an empty list; index must be
        // within the range of cards.
        if (selectedCards.last() == card) {
            Spacer(modifier = modifier)
        }
    }
}
