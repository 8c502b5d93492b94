package numberformat

import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.chart.values.MutableChartValues
import java.math.RoundingMode
import org.junit.Assert.assertEquals
import org.junit.Test

class DecimalFormatterTest {
    private val values = MutableChartValues()

    @Test
    fun twoDecimalsRoundHalfUpWithATypographicMinus() {
        val formatter = DecimalFormatter<AxisPosition.Vertical.Start>()
        assertEquals("1.24", formatter.formatValue(1.235f, values).toString())
        assertEquals("3", formatter.formatValue(3f, values).toString())
        assertEquals("−2.5", formatter.formatValue(-2.5f, values).toString())
    }

    @Test
    fun aPatternAndRoundingModeMayBeGiven() {
        val formatter = DecimalFormatter<AxisPosition.Horizontal.Bottom>("#", RoundingMode.DOWN)
        assertEquals("7", formatter.formatValue(7.9f, values).toString())
        assertEquals("7.9", DecimalPositionFormatter<AxisPosition.Horizontal.Bottom>().formatValue(7.9f, values).toString())
    }
}
