package app.measure

import kotlin.jvm.internal.Lambda
import measurement.Measurement

/** Predicate that accepts every measurement. */
internal object AlwaysTrue : Lambda<Boolean>(1), (Measurement) -> Boolean {
    /**
     * The parameter is ignored, so no measurement is ever filtered out.
     */
    override fun invoke(it: Measurement): Boolean = true
}
