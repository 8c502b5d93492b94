package teams.details

import Z2.f_2
import numberformat.a_2
import com.telrirex.octopi.data.TeamWorkload
import n3.b_2

internal class WorkloadAxisFormatter(private val workloads: List<TeamWorkload>) : a_2<f_2.a_2.a_3> {
    override fun a(
        value: Float,
        chartValues: b_2,
    ): CharSequence = workloads.getOrNull(value.toInt())?.timeFormatted ?: ""
}
