/*
 * Adds an extension on Shapes that wraps any shape in a DashedShape with the given dash and gap
 * lengths, using the Resize fit strategy unless another is passed.
 */
package dashing

import com.patrykandpatrick.vico.core.component.shape.DashedShape
import com.patrykandpatrick.vico.core.component.shape.Shape
import com.patrykandpatrick.vico.core.component.shape.Shapes

public fun Shapes.dashedShape(
    shape: Shape,
    dashLength: Float,
    gapLength: Float,
    fitStrategy: DashedShape.FitStrategy = DashedShape.FitStrategy.Resize
): DashedShape = DashedShape(shape, dashLength, gapLength, fitStrategy)
