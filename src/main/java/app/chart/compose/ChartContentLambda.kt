/*
 * Holds a set of chart inputs captured at construction and replays them as a single composable
 * call whenever the content is composed with a v.c_2 receiver. Invoking it forwards the captured
 * style, models, the four entry collections, measures, controller, markers, scroll state and
 * decorations to c, with config first passed through a. Every argument comes from a val field, so
 * each composition passes the same references.
 */
package app.chart.compose

import androidx.compose.runtime.Composable
import n3.a

internal class ChartContentLambda(
    private val chartStyle: d3.b_2,
    private val chartModel: A3.c_2,
    private val columnEntries: Z2.g_2<Z2.f_2.b_2.b_3>,
    private val lineEntries: Z2.g_2<Z2.f_2.a_2.b_2>,
    private val rangeEntries: Z2.g_2<Z2.f_2.b_2.a_2>,
    private val stackEntries: Z2.g_2<Z2.f_2.a_2.a_3>,
    private val measures: G3.a_2,
    layoutState: G3.b_2,
    renderer: F3.a_2,
    private val controller: Q2.a_2,
    private val animated: Boolean,
    private val markerModel: A3.c_2,
    axis: i3.a_2,
    private val markers: m3.a_2,
    private val scrollState: Q2.c_2,
    private val decorations: k3.a_2,
    private val config: n3.c_2,
) : @Composable v.c_2.() -> Unit {
    @Composable
    override fun invoke(chartBox: v.c_2) {
        // The layout state, renderer and axes are passed on as null here.
        c(
            chartStyle,
            chartModel,
            columnEntries,
            lineEntries,
            rangeEntries,
            stackEntries,
            measures,
            null,
            null,
            controller,
            animated,
            markerModel,
            null,
            markers,
            scrollState,
            decorations,
            a(config),
        )
    }
}
