package numberformat

import D3.c_2
import Z2.f_2

/**
 * Formatter tied to a position type; contravariant, so a broader formatter fits narrower
 * positions.
 */
interface PositionFormatter<in Position: f_2>: c_2
