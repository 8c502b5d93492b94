package numberformat

import D3.b_2
import Z2.f_2

/**
 * Position formatter with the default b_2 setup and no own state.
 */
class DecimalPositionFormatter<in Position: f_2>: b_2(), PositionFormatter<Position>
