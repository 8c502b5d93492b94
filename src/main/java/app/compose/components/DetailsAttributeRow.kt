/*
 * Renders one full-width row with a label on the left and a value on the right, each with an
 * optional icon. The row reacts to taps only when onClick is given, and the value group takes
 * whatever width the label leaves.
 */
package app.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppSpacing as AppDimensions
import app.theme.AppTypography
import androidx.compose.material3.Icon
import androidx.compose.ui.text.TextStyle

/**
 * textEnd is required but may be empty. If it is empty and iconEndRes is set, only the icon shows
 * and no gap follows it. Null colors fall back to LocalContentColor.
 */
@Composable
fun DetailsAttributeRow(
  textStart: String,
  textStyle: TextStyle = AppTypography.label(),
  textEnd: String,
  textEndColor: Color? = null,
  iconStartRes: Int? = null,
  @DrawableRes iconEndRes: Int? = null,
  iconEndColor: Color? = null,
  onClick: (() -> Unit)? = null
) {
  // clickable comes before padding, so the tap area includes the padding. When onClick is null,
  // the clickable is disabled and the row ignores taps.
  Row(
    verticalAlignment = Alignment.CenterVertically,
    modifier = Modifier
      .fillMaxWidth()
      .clickable(enabled = onClick != null) { onClick?.invoke() }
      .padding(AppDimensions.spacing)
  ) {
    // If no start icon is defined trail with icon-size space to align with other attributes
    if (iconStartRes == null) {
      Spacer(modifier = Modifier.width(AppDimensions.iconSize + AppDimensions.spacing))
    }
    // The label is measured at its full intrinsic width. As an unweighted child, it gets its width
    // before the weighted value group below.
    TextWithMediumDrawables(
      text = textStart,
      modifier = Modifier.width(IntrinsicSize.Max),
      textStyle = textStyle,
      drawableStart = iconStartRes
    )
    Spacer(modifier = Modifier.width(AppDimensions.spacing))
    // weight(1f) hands this group all remaining width, and Arrangement.End pushes the icon and
    // text against the right edge.
    Row(
      modifier = Modifier.weight(1f),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.End
    ) {
      iconEndRes?.let {
        Icon(
          painter = painterResource(it),
          tint = iconEndColor ?: LocalContentColor.current,
          contentDescription = null,
          modifier = Modifier.size(AppDimensions.iconSize)
        )
        if (textEnd.isNotEmpty()) {
          Spacer(modifier = Modifier.width(AppDimensions.spacing))
        }
      }
      // Long values wrap to at most two lines and then end with an ellipsis.
      Text(
        text = textEnd,
        color = textEndColor ?: LocalContentColor.current,
        textAlign = TextAlign.End,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = AppTypography.body()
      )
    }
  }
}
