/*
 * ValueFormatter tagged with a contravariant AxisPosition type, adding no members.
 */
package numberformat

import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.formatter.ValueFormatter

interface PositionFormatter<in Position: AxisPosition>: ValueFormatter
