package app.compose.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import utils.DensityUtils

/**
 * PieChart Composable that takes a list of PieChartEntry objects.
 *
 * @param modifier Modifier to apply to the Canvas.
 * @param entries List of PieChartEntry objects representing the slices of the pie chart.
 * @param size The size of the pie chart.
 * @param strokeWidth The width of the stroke for the pie chart slices.
 */
@Composable
fun PieChart(
    modifier: Modifier = Modifier,
    entries: List<PieChartEntry>,
    size: Dp,
    strokeWidth: Float
) {
    // Padding by half the stroke keeps the stroke centred on the arc inside the canvas bounds.
    Canvas(
        modifier = modifier
            .size(size)
            .padding(strokeWidth.dp / 2)
    ) {
        // Angles are accumulated before drawing, since each slice starts where the previous ones
        // end.
        val startAngles = startAngles(entries)
        entries.forEachIndexed { index, entry ->
            drawArc(
                color = entry.color,
                startAngle = startAngles[index] - 90, // Offset for 90 degrees rotation
                sweepAngle = entry.percentage * 360,
                useCenter = false,
                size = this.size,
                style = Stroke(width = DensityUtils.dpToPx(strokeWidth), cap = StrokeCap.Butt)
            )
        }
    }
}

/**
 * Fractions are not normalised; a total above 1 wraps past 360 and overlaps earlier slices.
 */
private fun startAngles(entries: List<PieChartEntry>): List<Float> {
    val startAngles = mutableListOf<Float>()
    var currentAngle = 0.0f
    for (entry in entries) {
        // Stores the running fraction as degrees: fractions 0.25 then 0.5 give starts 0 and 90.
        startAngles.add(currentAngle * 360)
        currentAngle += entry.percentage
    }
    return startAngles
}
