/*
 * Draws a one-week calendar strip with the list of cards for the chosen day beneath it. weekView
 * builds seven consecutive dates starting from the week that contains current. For each date it
 * collects the cards whose start-to-due span touches that day and stores them in a date-sorted
 * map. One weekDayButton is drawn per map entry; a tap goes out through onDateSelected. weekView
 * holds no selection of its own: it reads the chosen day back from its selected parameter, and
 * that day's entry feeds CardList.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.components.DropShadowBox
import app.theme.AppColorSchemes
import app.theme.AppTypography
import app.util.DateUtils
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Card
import org.joda.time.DateTime

/**
 * Renders one day as a circle showing the weekday and date, colored with selection taking
 * precedence over today, with a small dot underneath when hasCards is true; a tap passes date to
 * onDateSelected.
 */
@Composable
internal fun weekDayButton(
    modifier: Modifier,
    date: DateTime,
    hasCards: Boolean,
    isSelected: Boolean,
    onDateSelected: (DateTime) -> Unit,
) {
    // Captured once when this button first enters composition, so later recompositions reuse the
    // same instant.
    val today =
        remember {
            DateTime.now()
        }
    val appColorScheme =
        AppColorSchemes.getLocalAppColorScheme().current
    // A day counts as today when its day-of-year number matches the remembered instant's.
    val isToday =
        date.getDayOfYear() ==
            today.getDayOfYear()
    // Selection wins over today: a selected day that is also today gets the accent background, not
    // secondary.
    val dayBackground =
        if (isSelected) {
            appColorScheme.accent
        } else if (isToday) {
            appColorScheme.secondary
        } else {
            Color.Transparent
        }
    val dayTextColor =
        if (isSelected) {
            appColorScheme.onSurface
        } else if (isToday) {
            appColorScheme.primary
        } else {
            appColorScheme.onPrimary
        }
    // Day circle follows the font scale: 40sp converted back to dp
    val density = LocalDensity.current
    // For example, at a font scale of 1.3 the 40sp circle becomes 52dp, while at the default scale
    // it is 40dp.
    val daySize = with(density) { 40.sp.toPx().toDp() }
    // Clip comes before background and clickable so that both the fill and the touch ripple stay
    // inside the circle; the 3dp top padding, applied last, shifts the text down within the fixed
    // size.
    val calendarDayModifier =
        Modifier
            .size(daySize)
            .then(Modifier.clip(CircleShape))
            .then(Modifier.background(dayBackground))
            .then(
                Modifier.clickable {
                    onDateSelected(date)
                },
            ).then(
                Modifier.padding(top = 3.dp),
            )
    // Joda pattern E gives the short weekday name and d the day of month, placed on two lines
    // (e.g. Tue above 7), which is why maxLines is 2.
    val formattedDay = date.toString("E\nd")

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Text(
                modifier = calendarDayModifier,
                text = formattedDay,
                color = dayTextColor,
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = AppTypography.calendarDay,
            )
            if (hasCards) {
                // The 4dp gap and 6dp accent dot appear only for days with at least one card.
                Spacer(
                    modifier =
                        Modifier.height(
                            height = 4.dp,
                        ),
                )
                Box(
                    modifier =
                        Modifier
                            .size(
                                size = 6.dp,
                            ).then(
                                Modifier.background(
                                    appColorScheme
                                        .accent,
                                    shape = CircleShape,
                                ),
                            ),
                )
            }
            Unit
        },
    )
}

@Composable
fun weekView(
    cards: List<Card>,
    current: DateTime,
    selected: DateTime,
    onDateSelected: (DateTime) -> Unit,
) {
    val weekStart =
        DateUtils.getStartOfWeek(
            date = current,
        )
    // TreeMap keeps the seven dates in ascending order, so the row lays them out left to right
    // from weekStart; its lookups compare DateTime instants, not calendar days.
    val map =
        java.util.TreeMap<
            DateTime,
            List<Card>,
        >()
    repeat(
        times = 7,
    ) { index ->
        val date = weekStart.plusDays(index)
        // Keyed on cards and date, so the filter reruns only when either one changes. A card
        // counts for a day when isBetween accepts the day, or when the day is the same day as the
        // card's start or due date, so both end days are matched by the isSameDay checks.
        val dayCards =
            remember(
                key1 = cards,
                key2 = date,
            ) {
                cards.filter {
                    DateUtils.isBetween(
                        target = date,
                        start = it.startDate,
                        end = it.dueDate,
                    ) ||
                        DateUtils.isSameDay(date, it.startDate) ||
                        DateUtils.isSameDay(date, it.dueDate)
                }
            }
        map[date] = dayCards
    }
    // If selected is not exactly one of the seven instants, weekStart is reported through
    // onDateSelected during composition; until the caller supplies it, the card list gets an empty
    // list and shows the no_cards_yet empty state.
    if (!map.containsKey(selected)) {
        onDateSelected(weekStart)
    }
    Column(
        modifier =
            Modifier
                .fillMaxSize(),
        content = {
            Row(
                modifier =
                    Modifier.fillMaxWidth().then(
                        Modifier.background(
                            color =
                                AppColorSchemes
                                    .getLocalAppColorScheme()
                                    .current
                                    .error,
                        ),
                    ).then(
                        Modifier.height(
                            height = 60.dp,
                        ),
                    ),
                content = {
                    map.forEach {
                        // The highlight uses day-of-year equality with selected.
                        weekDayButton(
                            modifier =
                                Modifier.fillMaxHeight().weight(
                                    weight = 1.0f,
                                ),
                            date = it.key,
                            hasCards = it.value.isNotEmpty(),
                            isSelected =
                                it.key.getDayOfYear() ==
                                    selected.getDayOfYear(),
                            onDateSelected = onDateSelected,
                        )
                    }
                    Unit
                },
            )
            Box(
                content = {
                    CardList(
                        cards = map.getOrDefault(selected, ArrayList()),
                        emptySlateTitleStringRes = R.string.no_cards_yet,
                        onClickSetDates = NoOpCardClick,
                    )
                    DropShadowBox()
                },
            )
            Unit
        },
    )
}
