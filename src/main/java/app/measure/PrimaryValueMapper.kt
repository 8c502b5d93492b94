package app.measure

import conversion.Conversions
import kotlin.jvm.internal.Lambda
import measurement.Measurement
import measurement.value

/** Maps a measurement to the primary component of its value. */
internal object PrimaryValueMapper : Lambda<Float>(1), (Measurement) -> Float {
    /**
     * Only the primary component is kept; any other component of the value is dropped by this
     * mapping.
     */
    override fun invoke(it: Measurement): Float = Conversions.primary(it.value)
}
