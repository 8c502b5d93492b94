package app.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.portfolios.PortfolioFilter
import app.theme.AppSpacing
import app.theme.AppTypography
import app.theme.LocalAppColorScheme

/**
 * A filter category of a sort and filter screen: its icon and title, and how many of its values
 * are picked; a click opens the category's pick list.
 */
@Composable
fun FilterRow(filter: PortfolioFilter, onClick: () -> Unit) {
    val colors = LocalAppColorScheme.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(AppSpacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(filter.iconRes), contentDescription = null, modifier = Modifier.size(AppSpacing.iconSize), tint = colors.onSurface)
        Spacer(Modifier.width(AppSpacing.medium))
        Text(stringResource(filter.titleRes), modifier = Modifier.weight(1f), style = AppTypography.body, color = colors.onSurface)
        if (filter.count > 0) {
            Text(filter.count.toString(), style = AppTypography.label, color = colors.primary)
        }
    }
}
