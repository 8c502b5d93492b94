package teams.details

import Z2.f_2
import numberformat.a_2
import n3.b_2

/**
 * Drops the fraction toward zero, so 2.9 labels as "2" and -2.9 as "-2".
 */
internal class IntAxisFormatter<Position : f_2> : a_2<Position> {
    override fun a(
        value: Float,
        chartValues: b_2,
    ): CharSequence = value.toInt().toString()
}
