package app.measure

import conversion.Conversions
import kotlin.jvm.internal.Lambda
import measurement.Measurement
import measurement.value

/** Maps a measurement to the secondary component of its value. */
internal object SecondaryValueMapper : Lambda<Float>(1), (Measurement) -> Float {
    /**
     * Only the secondary component is kept; this mirrors PrimaryValueMapper but reads the other
     * component.
     */
    override fun invoke(it: Measurement): Float = Conversions.secondary(it.value)
}
