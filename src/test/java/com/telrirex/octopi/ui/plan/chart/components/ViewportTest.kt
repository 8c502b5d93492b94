package com.telrirex.octopi.ui.plan.chart.components

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The plan chart's mapping of dates (x, in millis) and rows (y) onto the screen. */
@RunWith(RobolectricTestRunner::class)
class ViewportTest {
    private val day = 24 * 60 * 60 * 1000.0
    private var updates = 0
    private val viewport = Viewport { updates++ }.apply {
        setScreenViewRect(0, 0, 1000, 500)
        // Ten days across the screen, starting at day 100; rows 0 to 50 of at most 200.
        setViewPort(100 * day, 0.0, 10 * day, 50.0, 200.0)
    }

    @Test
    fun mapsDatesToScreenPositionsAndBack() {
        assertEquals(0f, viewport.toScreenViewX(100 * day), 0.01f)
        assertEquals(550f, viewport.toScreenViewX(105.5 * day), 0.01f)
        assertEquals(100f, viewport.toScreenViewWidth(day), 0.01f)
        assertEquals(103 * day, viewport.toContentViewX(300.0), 1.0)
        assertEquals(250f, viewport.toScreenViewY(25.0), 0.01f)
    }

    @Test
    fun zoomKeepsTheDateUnderTheFingerInPlace() {
        val dateUnderFinger = viewport.toContentViewX(250.0)
        viewport.zoom(2.0, 250f)
        assertEquals(20 * day, viewport.getWidth(), 1.0)
        assertEquals(250f, viewport.toScreenViewX(dateUnderFinger), 0.01f)
    }

    @Test
    fun panScrollsDatesFreelyButStopsRowsAtTheirBounds() {
        viewport.pan(-3 * day, -10.0)
        assertEquals(97 * day, viewport.getLeft(), 1.0)
        assertEquals(0.0, viewport.getTop(), 0.0)
        assertEquals(50.0, viewport.getHeight(), 0.0)

        viewport.pan(0.0, 500.0)
        assertEquals(200.0, viewport.getTop() + viewport.getHeight(), 0.0)
        assertEquals(150.0, viewport.getTop(), 0.0)
        assertEquals(true, updates > 0)
    }
}
