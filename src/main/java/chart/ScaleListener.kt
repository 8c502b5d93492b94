/*
 * Receives max-value, value and delta changes; the max-value callback is optional and defaults to
 * doing nothing.
 */
package chart

interface ScaleListener {
    fun onMaxValueChanged(
        oldMaxValue: Float,
        newMaxValue: Float,
    ) {}

    fun onValueChanged(
        oldValue: Float,
        newValue: Float,
    )

    fun onDeltaChanged(delta: Float)
}
