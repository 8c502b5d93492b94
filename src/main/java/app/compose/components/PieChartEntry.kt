/*
 * Pairs a slice color with its share, where 1 means the full circle.
 */
package app.compose.components

import androidx.compose.ui.graphics.Color

data class PieChartEntry(
    val color: Color,
    val percentage: Float,
)
