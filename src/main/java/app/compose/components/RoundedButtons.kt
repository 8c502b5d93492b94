/*
 * Two Compose buttons, each built from a single Text whose modifier chain draws the shape and fill
 * and handles clicks. Their padding, shapes and text styles come from the app theme objects. Only
 * the action button can be switched off.
 */
package app.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppSpacing as AppDimens
import app.theme.AppTypography
import app.theme.AppShapes as appShapes

/**
 * A rounded button with a centred text; a disabled one shows its background at half strength and
 * takes no clicks.
 */
@Composable
fun RoundedActionButton(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    backgroundColor: Color,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Modifier order matters here: clip comes before background and clickable, so both the fill
    // and the press feedback stay inside the shape. Padding comes last, so the padded area is also
    // filled and clickable.
    Text(
        text = text,
        modifier = modifier
            .clip(appShapes.actionButtonShape)
            .background(if (enabled) backgroundColor else backgroundColor.copy(alpha = 0.5f))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = AppDimens.actionButtonHorizontalPadding, vertical = AppDimens.buttonVerticalPadding),
        color = textColor,
        textAlign = TextAlign.Center,
        style = AppTypography.actionButtonText,
    )
}

/**
 * A small pill-shaped button with a text.
 */
@Composable
fun RoundedSmallButton(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    backgroundColor: Color,
    onClick: () -> Unit,
) {
    // This uses the same chain order as the action button, but the text keeps its default
    // alignment.
    Text(
        text = text,
        modifier = modifier
            .clip(CircleShape)
            .background(backgroundColor)
            .clickable(onClick = onClick)
            .padding(horizontal = AppDimens.smallButtonHorizontalPadding, vertical = AppDimens.buttonVerticalPadding),
        color = textColor,
        style = AppTypography.smallButtonText,
    )
}
