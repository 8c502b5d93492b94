package app.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telrirex.octopi.R
import app.theme.AppSpacing
import app.theme.AppTypography
import app.theme.LocalAppColorScheme

/**
 * The row above a filtered list: the filter icon, how many filters are on and what they show,
 * and a button that clears them.
 */
@Composable
fun ActiveFiltersRow(count: Int, title: String, onClear: () -> Unit) {
    val colors = LocalAppColorScheme.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.background)
            .padding(horizontal = AppSpacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ActiveFiltersRowContent.iconContent()
        Spacer(Modifier.width(AppSpacing.small))
        Text(count.toString(), style = AppTypography.label, color = colors.primary)
        Spacer(Modifier.width(AppSpacing.small))
        Text(title, modifier = Modifier.weight(1f), style = AppTypography.body, color = colors.onSurface)
        TextButton(onClick = onClear) {
            Text(stringResource(R.string.clear), style = AppTypography.button, color = colors.primary)
        }
    }
}
