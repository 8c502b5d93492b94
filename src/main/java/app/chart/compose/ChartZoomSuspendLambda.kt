/*
 * A suspend block that passes the captured scroll state and zoom factor to u_2.c when a coroutine
 * runs it.
 */
package app.chart.compose

import kotlinx.coroutines.CoroutineScope
import app.measure.u_2

internal class ChartZoomSuspendLambda(
    private val state: Q2.c_2,
    private val zoom: Float,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        u_2.c(state, zoom)
    }
}
