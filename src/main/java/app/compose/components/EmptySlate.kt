/*
 * Fills its space with a placeholder: an icon and a message centred horizontally on the theme
 * surface color. LocalContentColor is set to onSurface, so the icon tint and the text color both
 * follow the theme.
 */
package app.compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColorSchemes
import app.theme.AppTypography
import androidx.compose.material3.Text

@Composable
fun EmptySlate(
  @StringRes textRes: Int,
  @DrawableRes imageRes: Int
) {
  CompositionLocalProvider(LocalContentColor provides AppColorSchemes.current().onSurface) {
    Column(
      modifier = Modifier
        .fillMaxSize()
        .background(AppColorSchemes.current().surface),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // This spacer's weight of 0.45, set against the icon's weight of 1, gives it 0.45/1.45 of
      // the height left after the fixed items. For example, it takes about 310 dp of 1000 dp.
      // Because fill is false, the icon keeps its 50 dp, so the group sits about a third of the
      // way down.
      Spacer(modifier = Modifier.weight(0.45f))
      Icon(
        painter = painterResource(id = imageRes),
        contentDescription = null,
        modifier = Modifier.weight(1f, false).size(50.dp)
      )
      Spacer(modifier = Modifier.height(20.dp))
      Text(text = stringResource(textRes), style = AppTypography.body())
    }
  }
}
