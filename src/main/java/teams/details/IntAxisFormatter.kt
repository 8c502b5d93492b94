/*
 * Axis label formatter for any position that drops the fractional part of each value, so 3.7 shows
 * as 3 and -2.5 as -2.
 */
package teams.details

import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter
import com.patrykandpatrick.vico.core.chart.values.ChartValues

internal class IntAxisFormatter<Position : AxisPosition> : AxisValueFormatter<Position> {
    override fun formatValue(
        value: Float,
        chartValues: ChartValues,
    ): CharSequence = value.toInt().toString()
}
