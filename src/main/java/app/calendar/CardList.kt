/*
 * Shows a vertical list of calendar cards, or an empty-state message with an image when the list
 * is empty. CardList chooses between EmptySlate and a LazyColumn, and for each card it emits a
 * small spacer and then a CardItem, passing the caller's onClickSetDates callback through
 * unchanged. CardItem places a title, assignee avatar, label strip and one date slot in a
 * ConstraintLayout. The card's fields decide which of these parts are visible. Tapping the card
 * opens CardDetailsActivity, while tapping the set-dates button hands the card back to the caller.
 */
package app.calendar

import analytics.EventSource
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import coil.compose.AsyncImage
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.ui.cards.CardDetailsActivity
import app.compose.components.AppCard
import app.compose.components.EmptySlate
import app.compose.components.TextWithSmallDrawablesAlt
import app.support.RelativeDateFormatter
import app.theme.AppColorSchemes
import app.theme.AppSpacing
import app.theme.AppTypography
import utils.ActivityUtils
import util.HashUtils
import util.findActivity
import util.toAnnotatedString

@Composable
fun CardItem(card: Card, onClickSetDates: (Card) -> Unit) {
    // The context is read during composition because the click lambda runs later, outside
    // composition, and needs it to find the hosting activity.
    val context = LocalContext.current
    AppCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.medium()),
        onClick = {
            context.findActivity()?.let {
                // This runs only when findActivity returns an activity, so a tap from a context
                // with no activity does nothing.
                ActivityUtils.startActivity(it, CardDetailsActivity.createIntent(card, null, false, EventSource.BOARD))
                // This is called right after startActivity so that the slide-up animation applies
                // to the launch that just started.
                it.overridePendingTransition(R.anim.slide_in_up, R.anim.none)
            }
        },
    ) {
        // A boardLabelId of -1 gives the card the theme's error color as its background. Any other
        // id uses that label's light color. The same -1 check hides the label strip further down,
        // so a card with id -1 has an error background and no strip.
        ConstraintLayout(
            modifier = Modifier
                .background(
                    color = when (card.boardLabelId) {
                        -1 -> AppColorSchemes.localAppColorScheme.current.error
                        else -> Color(Card.getLabelLightColor(card.boardLabelId))
                    }
                )
        ) {
            // The five references are linked to each other below. Title, avatar and label form a
            // horizontal row, and the button and dates share the slot under the title.
            val (title, avatar, label, setDatesButton, dates) = createRefs()

            // Title
            Text(
                modifier = Modifier
                    .constrainAs(title) {
                        // The title fills the space between the parent's start and the avatar, so
                        // it shrinks as the avatar and label take room on the right.
                        width = Dimension.fillToConstraints
                        // With verticalBias 0 the title stays at the top of its span instead of
                        // being centred above the button.
                        linkTo(
                            start = parent.start,
                            top = parent.top,
                            end = avatar.start,
                            bottom = setDatesButton.top,
                            verticalBias = 0f,
                        )
                    }
                    .padding(
                        start = AppSpacing.medium(),
                        top = AppSpacing.medium(),
                        end = AppSpacing.small(),
                        bottom = AppSpacing.medium(),
                    ),
                text = card.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTypography.titleStyle(),
            )

            // Assignee avatar
            AsyncImage(
                model = HashUtils.avatarModel(user = card.assignee?.avatar),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(avatar) {
                        // The avatar sits between the title's end and the label strip, and its
                        // bias of 0 pins it to the top.
                        linkTo(
                            start = title.end,
                            top = parent.top,
                            end = label.start,
                            bottom = parent.bottom,
                            verticalBias = 0f,
                        )
                        // With no assignee the avatar is Gone, and the title's end constraint then
                        // runs toward the label strip.
                        visibility = if (card.assignee != null) Visibility.Visible else Visibility.Gone
                    }
                    .padding(top = AppSpacing.small(), end = AppSpacing.small(), bottom = AppSpacing.small())
                    .size(AppSpacing.avatarSize())
                    .clip(CircleShape),
            )

            // Label color
            Box(
                modifier = Modifier
                    .constrainAs(label) {
                        // The strip is pinned to the right edge, after the avatar.
                        linkTo(
                            start = avatar.end,
                            top = parent.top,
                            end = parent.end,
                            bottom = parent.bottom,
                        )
                        // Its height is filled from the parent's top to bottom, so the 8dp-wide
                        // strip runs the full height of the card.
                        height = Dimension.fillToConstraints
                        // The strip is hidden for -1, the same case that gives the error
                        // background above.
                        visibility = if (card.boardLabelId != -1) Visibility.Visible else Visibility.Gone
                    }
                    .width(8.dp)
                    .background(
                        color = Color(Card.getLabelColor(card.boardLabelId)),
                    ),
            )

            // Set dates button
            Button(
                modifier = Modifier
                    .constrainAs(setDatesButton) {
                        // The button takes the same start, top, end, bottom, margins and
                        // horizontalBias as the dates text, so both use one slot under the title.
                        linkTo(
                            start = parent.start,
                            top = title.bottom,
                            end = parent.end,
                            bottom = parent.bottom,
                            startMargin = AppSpacing.medium(),
                            bottomMargin = AppSpacing.small(),
                            horizontalBias = 0f,
                        )
                        // This rule is the exact opposite of the rule for the dates text, so at
                        // any time only one of the two is visible. For example, with startDate
                        // null and dueDate set, the button is Gone and the dates are shown.
                        visibility = when {
                            card.startDate != null || card.dueDate != null -> Visibility.Gone
                            else -> Visibility.Visible
                        }
                    },
                onClick = { onClickSetDates(card) },
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Blue,
                    contentColor = AppColorSchemes.localAppColorScheme.current.onPrimary,
                ),
                border = BorderStroke(1.dp, AppColorSchemes.localAppColorScheme.current.onPrimary),
                contentPadding = PaddingValues(horizontal = AppSpacing.medium()),
            ) {
                // The calendar icon comes before the text, with a small gap at its end.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_calendar),
                    contentDescription = null,
                    modifier = Modifier.padding(end = AppSpacing.small())
                )
                Text(
                    text = stringResource(R.string.action_set_dates),
                    style = AppTypography.buttonStyle,
                )
            }

            // Dates range
            val dateRange = RelativeDateFormatter().formatDateRangeStyled(
                card.startDate,
                card.dueDate,
                false,
                !card.isDone,
            )
            // The dates text shows the styled range built from startDate, dueDate and the negated
            // isDone flag. The range is built on every composition, even when this text is Gone.
            TextWithSmallDrawablesAlt(
                modifier = Modifier
                    .constrainAs(dates) {
                        linkTo(
                            start = parent.start,
                            top = title.bottom,
                            end = parent.end,
                            bottom = parent.bottom,
                            startMargin = AppSpacing.medium(),
                            bottomMargin = AppSpacing.small(),
                            horizontalBias = 0f,
                        )
                        // The dates are visible when at least one of startDate or dueDate is set,
                        // which is exactly when the button is Gone.
                        visibility = when {
                            card.startDate != null || card.dueDate != null -> Visibility.Visible
                            else -> Visibility.Gone
                        }
                    },
                text = dateRange.toAnnotatedString(),
                style = AppTypography.dateStyle(),
                icon = if (card.dueDate == null) R.drawable.ic_clock else R.drawable.ic_calendar,
                tintColor = when (card.isOverdue(card.dueDate)) {
                    // An overdue dueDate tints the icon with the surface color. Every other result
                    // of isOverdue uses onPrimary. The icon itself is a clock when only a start
                    // date exists and a calendar whenever a due date is set.
                    true -> AppColorSchemes.localAppColorScheme.current.surface
                    else -> AppColorSchemes.localAppColorScheme.current.onPrimary
                },
            )
        }
    }
}

/**
 * Takes a ready list of cards and the string shown when it is empty. It keeps no state other than
 * the scroll position.
 */
@Composable
fun CardList(
    cards: List<Card>,
    @StringRes emptySlateTitleStringRes: Int,
    onClickSetDates: (Card) -> Unit,
) {
    when {
        // For an empty list, no LazyColumn is created, so no scroll state is remembered in that
        // branch.
        cards.isEmpty() -> {
            EmptySlate(
                textRes = emptySlateTitleStringRes,
                imageRes = R.drawable.ic_calendar,
            )
        }

        else -> {
            // The list state is remembered across recompositions, so the scroll position stays in
            // place while the cards update.
            val lazyListState = rememberLazyListState()
            // The 80dp bottom padding leaves empty space after the last card, so it can scroll up
            // past the bottom edge.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListState,
                contentPadding = PaddingValues(bottom = 80.dp),
            ) {
                // Each item places a small spacer above its card, so the first card also gets a
                // gap from the top of the list.
                items(cards) { card ->
                    Spacer(modifier = Modifier.height(AppSpacing.small()))
                    // The same callback goes to every card, and each button passes its own card to
                    // it.
                    CardItem(card, onClickSetDates)
                }
            }
        }
    }
}
