/*
 * Supplies a new MutableState seeded with the board calendar date range stored in AppPreferences,
 * reading the preference again on every invoke.
 */
package app.calendar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.AppPreferences.CalendarDateRange
import kotlin.jvm.functions.Function0

internal object CurrentAccountState :
    Function0<MutableState<CalendarDateRange>> {
    override fun invoke(): MutableState<CalendarDateRange> {
        return mutableStateOf(
            value =
                AppPreferences.Companion
                    .requireInstance()
                    .boardCalendarDateRange,
        )
    }
}
