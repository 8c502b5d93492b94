/*
 * Holds two calendar icon composables without content descriptions: one drawn normally and one
 * turned upside down.
 */
package app.calendar

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import com.telrirex.octopi.R

internal object CalendarTabComposables {

    val calendarTabIconComposable: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_calendar), null)
    }

    /**
     * Rotating by 180 degrees flips the same drawable vertically and horizontally.
     */
    val calendarTabRotatedIconComposable: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_calendar), null, modifier = Modifier.rotate(180f))
    }
}
