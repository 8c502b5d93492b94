/*
 * Shows a board's cards in a calendar that can be switched between a month view and week-style
 * views, with a header row for paging and picking the range. CalendarTab owns three saveable
 * states: the displayed date, the anchor date reported back by the week view, and the date range.
 * The header's arrows change the date, and its range button opens a bottom sheet whose result is
 * stored in preferences. Floating buttons jump back to today and, in WEEK range only, open a
 * column picker popup from the button's on-screen position.
 */
package app.calendar

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.components.AppFab
import app.compose.components.TextWithMediumDrawables
import app.support.RelativeDateFormatter
import app.theme.AppColorSchemes
import app.theme.AppSpacing as AppDimens
import app.theme.AppTypography
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.ui.board.boardview.BoardView
import org.joda.time.DateTime

@Composable
fun CalendarTab(
  board: Board,
  cards: List<Card>
) {
  // Starts at the current moment, and the arrow buttons only move it in whole weeks or months.
  var date by rememberSaveable { mutableStateOf(DateTime()) }
  // Copies the date only on first composition; after that, only the week view callback and the
  // today button change it.
  var currentAnchorDate by rememberSaveable { mutableStateOf(date) }
  // Preferences are read only when no saved state exists; later changes arrive through the sheet
  // result listener.
  var dateRange by rememberSaveable { mutableStateOf(AppPreferences.requireInstance().boardCalendarDateRange) }
  val context = LocalContext.current

  // The listener is registered before the sheet is shown so the result is not missed; it is tied
  // to the activity's lifecycle, and if the context is not an AppCompatActivity neither step
  // happens.
  fun openDateRange() {
    (context as? AppCompatActivity)?.let { activity ->
      activity.supportFragmentManager.setFragmentResultListener(
        DateRangeSheetFragment.getTag(),
        activity
      ) { _, result ->
        dateRange = result.getSerializable("dateRange") as AppPreferences.CalendarDateRange
        // Persisting the choice makes the next fresh composition start with the same range.
        AppPreferences.requireInstance().setBoardCalendarDateRange(dateRange)
      }
      DateRangeSheetFragment.show(activity.supportFragmentManager, dateRange)
    }
  }

  // Joda clamps to a valid day, so in MONTH range, March 31 minus one month gives the last day of
  // February.
  fun moveDateBackwards() {
    date =
      if (dateRange != AppPreferences.CalendarDateRange.MONTH) date.minusWeeks(1) else date.minusMonths(
        1
      )
  }

  fun moveDateForwards() {
    date =
      if (dateRange != AppPreferences.CalendarDateRange.MONTH) date.plusWeeks(1) else date.plusMonths(
        1
      )
  }

  Box(
    Modifier
      .fillMaxSize()
      .background(AppColorSchemes.localAppColorScheme.background)
  ) {
    Column(Modifier.fillMaxSize()) {
      DatePickerRow(
        date,
        dateRange,
        ::moveDateBackwards,
        ::moveDateForwards,
        ::openDateRange
      )
      // Every range except MONTH is drawn by the week view, which reports its anchor date back
      // through the callback.
      if (dateRange != AppPreferences.CalendarDateRange.MONTH) {
        weekView(cards, date, currentAnchorDate) {
          currentAnchorDate = it
        }
      } else {
        renderMonthView(board, cards, date)
      }
    }
    // Both states are reset to the same new DateTime so the view and the popup's anchor agree on
    // today.
    AppFab(
      modifier = Modifier
        .align(Alignment.BottomStart)
        .padding(start = AppDimens.edgePadding, bottom = AppDimens.edgePadding),
      onClick = {
        val possibleCurrentDate = DateTime()
        date = possibleCurrentDate
        currentAnchorDate = date
      },
      icon = R.drawable.ic_today,
      containerColor = AppColorSchemes.localAppColorScheme.surfaceVariant,
      contentColor = AppColorSchemes.localAppColorScheme.onSurface
    )
    // Only the WEEK range gets this button; other non-month ranges share the week view but not the
    // picker.
    if (dateRange == AppPreferences.CalendarDateRange.WEEK) {
      val rootView = LocalView.current.rootView
      // Position of this button in the root view; the popup opens from there
      var fabOffset by remember { mutableStateOf(Offset(0f, 0f)) }
      // The offset is refreshed on each layout pass and truncated to whole pixels for the popup;
      // it stays (0, 0) until the first layout.
      AppFab(
        modifier = Modifier
          .align(Alignment.BottomEnd)
          .padding(end = AppDimens.edgePadding, bottom = AppDimens.edgePadding)
          .onGloballyPositioned { layoutCoordinates ->
            fabOffset = layoutCoordinates.positionInRoot()
          },
        onClick = {
          (context as? AppCompatActivity)?.let { activity ->
            BoardView.ColumnPickerPopup.showPopup(
              activity,
              rootView,
              fabOffset.x.toInt(),
              fabOffset.y.toInt(),
              board,
              null,
              currentAnchorDate,
              null
            )
          }
        }
      )
    }
  }
}

/**
 * Holds no state of its own; the caller supplies the date, the range and all three actions.
 */
@Composable
private fun DatePickerRow(
  currentDate: DateTime,
  dateRange: AppPreferences.CalendarDateRange,
  moveDateBackwards: () -> Unit,
  moveDateForwards: () -> Unit,
  openDateRange: () -> Unit
) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .background(AppColorSchemes.localAppColorScheme.surface)
      .height(60.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    IconButton(onClick = moveDateBackwards) {
      CalendarTabComposables.calendarTabIconComposable()
    }
    // For example, MONTH shows a month and year label, while any other range shows the range of
    // the week that contains currentDate.
    val dateText =
      if (dateRange == AppPreferences.CalendarDateRange.MONTH) RelativeDateFormatter().formatMonthYear(
        currentDate
      ) else RelativeDateFormatter().formatWeekRange(currentDate)
    Text(
      modifier = Modifier.weight(1f),
      text = dateText,
      textAlign = TextAlign.Center,
      style = AppTypography.bodyStyle
    )
    IconButton(onClick = moveDateForwards) {
      CalendarTabComposables.calendarTabRotatedIconComposable()
    }
    // The button's label is the title of the current range with a drop-down arrow, and tapping it
    // runs the caller's range sheet.
    Button(
      onClick = openDateRange,
      modifier = Modifier.padding(start = 30.dp),
      colors = ButtonDefaults.buttonColors(
        containerColor = AppColorSchemes.localAppColorScheme.surface,
        contentColor = AppColorSchemes.localAppColorScheme.primary
      ),
      contentPadding = PaddingValues(horizontal = AppDimens.buttonPadding)
    ) {
      TextWithMediumDrawables(
        stringResource(dateRange.getTitleId()),
        modifier = Modifier.width(IntrinsicSize.Max),
        style = AppTypography.bodyStyle,
        endDrawable = R.drawable.ic_arrow_drop_down
      )
    }
  }
}
