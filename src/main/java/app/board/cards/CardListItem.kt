package app.board.cards

import analytics.EventSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.ui.cards.CardDetailsActivity
import app.compose.components.AppCard
import app.theme.AppSpacing
import util.findActivity
import util.openActivity

/**
 * Row tapping always opens the card details screen; the optional onChecked is not called by the card
 * tap, and is only handed down to the inner content.
 */
@Composable
fun CardListItem(card: Card, onChecked: ((Boolean) -> Unit)? = null) {
    val context = LocalContext.current
    AppCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = AppSpacing.padding(), end = AppSpacing.padding()),
        onClick = {
            context.findActivity()?.let {
                // Nothing opens when the context has no enclosing activity, since findActivity
                // returning null skips the launch.
                it.openActivity(
                    CardDetailsActivity.createIntent(card, null, true, EventSource.TEAM)
                )
            }
        },
        content = {
            ConstraintLayout { CardItemContent(card, onChecked) }
        }
    )
}
