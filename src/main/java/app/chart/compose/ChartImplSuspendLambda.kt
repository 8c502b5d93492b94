/*
 * A suspend block that, when a coroutine runs it, hands the controller the chart model, marker
 * model and scroll state in one call to c.
 */
package app.chart.compose

import kotlinx.coroutines.CoroutineScope

internal class ChartImplSuspendLambda(
    private val controller: Q2.a_2,
    private val chartModel: A3.c_2,
    private val markerModel: A3.c_2,
    private val scrollState: Q2.c_2,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.c(chartModel, markerModel, scrollState)
    }
}
