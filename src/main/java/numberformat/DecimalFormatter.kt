package numberformat

import D3.a_2
import Z2.f_2
import java.math.RoundingMode
import java.text.DecimalFormat

class DecimalFormatter<in Position: f_2>(decimalFormat: DecimalFormat): a_2(decimalFormat), PositionFormatter<Position> {
        /**
         * Builds the DecimalFormat from a pattern, rounding HALF_UP unless another mode is given.
         */
        constructor(
        pattern: String,
        roundingMode: RoundingMode = RoundingMode.HALF_UP
    ): this(a_2.a(pattern, roundingMode))

    /**
     * Uses up to two decimals, with a minus sign character for negatives.
     */
    constructor(): this("#.##;−#.##")
}
