/*
 * Wraps a DecimalFormat-based value formatter as a PositionFormatter, so it can be used where an
 * axis-position-typed formatter is needed. By default it uses a pattern with up to two fraction
 * digits and HALF_UP rounding, so 1.125 becomes "1.13", and negative values take the minus sign
 * from the pattern's second part.
 */
package numberformat

import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.formatter.DecimalFormatValueFormatter
import java.math.RoundingMode
import java.text.DecimalFormat

class DecimalFormatter<in Position: AxisPosition>(decimalFormat: DecimalFormat): DecimalFormatValueFormatter(decimalFormat), PositionFormatter<Position> {
        constructor(
        pattern: String,
        roundingMode: RoundingMode = RoundingMode.HALF_UP
    ): this(DecimalFormatValueFormatter.getDecimalFormat(pattern, roundingMode))

    constructor(): this("#.##;−#.##")
}
