package dashing

import r3.a_2
import r3.c_2
import r3.e_2

/**
 * When no fit strategy is given, Resize is used.
 */
public fun e_2.dashedShape(
    shape: c_2,
    dashLength: Float,
    gapLength: Float,
    fitStrategy: a_2.a_3 = a_2.a_3.Resize
): a_2 = a_2(shape, dashLength, gapLength, fitStrategy)
