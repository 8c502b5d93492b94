package app.compose.components

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppShapes
import app.theme.AppTypography

/** A text button of a screen's tool row, in the given colours; dimmed while not enabled. */
@Composable
fun ToolbarButton(
    text: String,
    contentColor: Color,
    backgroundColor: Color,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        enabled = enabled,
        shape = AppShapes.button,
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor, contentColor = contentColor),
    ) {
        Text(text, style = AppTypography.button)
    }
}
