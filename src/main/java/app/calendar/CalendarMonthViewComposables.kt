/*
 * Holds stored composable lambdas for the calendar month view. One draws the archive icon, padded
 * by the theme's icon spacing and with no content description. The other adds a fixed-height gap.
 * Each val is built once and can be reused as slot content.
 */
package app.calendar

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.AppSpacing as Dimens
import com.telrirex.octopi.R

internal object CalendarMonthViewComposables {

    val monthViewIconComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_archive),
            contentDescription = null,
            modifier = Modifier.padding(Dimens.iconPadding),
        )
    }

    /**
     * Extends LazyItemScope, so it can only be passed where a lazy list item's content is
     * expected.
     */
    val monthViewItemComposable: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(Dimens.dividerPadding))
    }
}
