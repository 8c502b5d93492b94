package numberformat

import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.formatter.DefaultValueFormatter

/**
 * Position formatter with the default DefaultValueFormatter setup and no own state.
 */
class DecimalPositionFormatter<in Position: AxisPosition>: DefaultValueFormatter(), PositionFormatter<Position>
