package com.telrirex.octopi.ui.plan.chart

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.ui.plan.chart.components.TimeLine
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.concurrent.TimeUnit

/** The plan chart: planlets drawn on the time axis, a tap on a bar opens its planlet, a drag scrolls, a pinch zooms. */
@RunWith(RobolectricTestRunner::class)
class GanttViewTest {
    private val day = TimeUnit.DAYS.toMillis(1).toDouble()
    private val start = DateTime(2024, 3, 1, 0, 0).millis.toDouble()
    private var time = SystemClock.uptimeMillis()

    private fun planlet(id: Long, wbs: String, firstDay: Int, lastDay: Int) =
        Planlet(id, 1, null, wbs, "P$id", "", Date((start + firstDay * day).toLong()), Date((start + lastDay * day).toLong()),
            0, Planlet.KIND_ACTIVITY, 0, 0, false, 0, 0, null, 0, 0, 0, false, lastDay - firstDay + 1)

    private fun View.touch(action: Int, vararg points: Pair<Float, Float>) {
        time += 100
        val properties = Array(points.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(points.size) { MotionEvent.PointerCoords().apply { x = points[it].first; y = points[it].second; pressure = 1f; size = 1f } }
        val event = MotionEvent.obtain(time, time, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun chartShowsPlanletsOnTheTimeAxisScrollsAndZooms() {
        val projectId = PPApplication.getCurrentProject().id
        AppPreferences.requireInstance().setGanttZoomLevel(projectId, GanttView.ZoomLevel.MONTH)
        val selected = mutableListOf<Planlet>()
        var changes = 0
        val later = planlet(1, "1", 10, 20)
        val view = GanttView(RuntimeEnvironment.getApplication(), null).apply {
            setGanttViewListener(object : GanttView.GanttViewListener {
                override fun onPlanletSelected(planlet: Planlet) { selected.add(planlet) }
                override fun onChartChanged() { changes++ }
            })
            setCenterX(start + 10 * day)
            setData(listOf(later, planlet(2, "2", 1, 5)), emptyList())
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 800)
            draw(Canvas(Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888)))
        }
        val pxPerDay = GanttView.ZoomLevel.MONTH.size

        // Day 15, the middle of the first planlet, sits 5 days right of the centre; its row is the first under the time line.
        val barX = 500f + 5 * pxPerDay
        val rowY = TimeLine.getHeight() + 20f
        view.touch(MotionEvent.ACTION_DOWN, barX to rowY)
        view.touch(MotionEvent.ACTION_UP, barX to rowY)
        assertEquals(listOf(later), selected)

        // Dragging 300 px to the left moves the chart 25 days later.
        view.touch(MotionEvent.ACTION_DOWN, 500f to 400f)
        for (x in listOf(450f, 350f, 200f)) view.touch(MotionEvent.ACTION_MOVE, x to 400f)
        time += 1000
        view.touch(MotionEvent.ACTION_UP, 200f to 400f)
        assertEquals(start + 35 * day, view.centerX, day / 10)
        assertEquals(3, changes)

        // Spreading two fingers around the first planlet's start (now at x 200) stretches its bar across x 700.
        val farRight = 700f to rowY
        view.touch(MotionEvent.ACTION_DOWN, farRight)
        view.touch(MotionEvent.ACTION_UP, farRight)
        assertEquals(1, selected.size)
        view.touch(MotionEvent.ACTION_DOWN, 150f to 400f)
        view.touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150f to 400f, 250f to 400f)
        for (step in 1..10) view.touch(MotionEvent.ACTION_MOVE, 150f - 30 * step to 400f, 250f + 30 * step to 400f)
        view.touch(MotionEvent.ACTION_CANCEL, 0f to 400f)
        view.touch(MotionEvent.ACTION_DOWN, farRight)
        view.touch(MotionEvent.ACTION_UP, farRight)
        assertEquals(listOf(later, later), selected)
    }

    @Test
    fun aCollapsedSummaryInsideAnExpandedOneHidesItsChildren() {
        val projectId = PPApplication.getCurrentProject().id
        AppPreferences.requireInstance().setGanttZoomLevel(projectId, GanttView.ZoomLevel.MONTH)
        // 1 is expanded, 1.1 not: 1.1.1 stays hidden, so 1.2 is the third row.
        AppPreferences.requireInstance().setGanttPlanletExpanded(projectId, setOf("1"))
        val selected = mutableListOf<Long>()
        val rows = listOf(planlet(1, "1", 5, 15).copy(isParent = true), planlet(2, "1.1", 5, 15).copy(isParent = true),
            planlet(3, "1.1.1", 5, 15), planlet(4, "1.2", 5, 15))
        val view = GanttView(RuntimeEnvironment.getApplication(), null).apply {
            setGanttViewListener(object : GanttView.GanttViewListener {
                override fun onPlanletSelected(planlet: Planlet) { selected.add(planlet.id) }
                override fun onChartChanged() {}
            })
            setCenterX(start + 10 * day)
            setData(rows, emptyList())
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 800)
            draw(Canvas(Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888)))
        }
        val rowY = TimeLine.getHeight() + 2 * com.telrirex.octopi.ui.plan.chart.components.Planlet(rows[0], 0, false).height + 20f
        view.touch(MotionEvent.ACTION_DOWN, 500f to rowY)
        view.touch(MotionEvent.ACTION_UP, 500f to rowY)
        assertEquals(listOf(4L), selected)
    }
}
