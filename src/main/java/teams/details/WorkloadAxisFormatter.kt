/*
 * Bottom-axis formatter that truncates the value toward zero and uses it as an index into
 * workloads: 2.9 gives the third workload's formatted time, and an index out of range gives a
 * label with no text.
 */
package teams.details

import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter
import com.telrirex.octopi.data.TeamWorkload
import com.patrykandpatrick.vico.core.chart.values.ChartValues

internal class WorkloadAxisFormatter(private val workloads: List<TeamWorkload>) : AxisValueFormatter<AxisPosition.Horizontal.Bottom> {
    override fun formatValue(
        value: Float,
        chartValues: ChartValues,
    ): CharSequence = workloads.getOrNull(value.toInt())?.timeFormatted ?: ""
}
