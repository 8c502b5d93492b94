package util

/**
 * Null-safe branching on one or two values: the block gets the values when they are all set,
 * otherwise the else-branch (when given) runs. The other member names are the same two helpers
 * under the names their callers use.
 */
object NullSafe {

    /** block(value) when value is set, else orElse(). */
    @JvmStatic
    fun <T, R> resolve(value: T?, block: (T) -> R, orElse: () -> R): R = if (value != null) block(value) else orElse()

    /** block(first, second) when both are set, else orElse(). */
    @JvmStatic
    fun <A, B, R> resolve(first: A?, second: B?, block: (A, B) -> R, orElse: () -> R): R =
        if (first != null && second != null) block(first, second) else orElse()

    /** block(first, second) when both are set, else null. */
    @JvmStatic
    fun <A, B, R> resolve(first: A?, second: B?, block: (A, B) -> R): R? =
        if (first != null && second != null) block(first, second) else null

    @JvmStatic
    fun <T, R> resolveOrElse(value: T?, block: (T) -> R, orElse: () -> R): R = resolve(value, block, orElse)

    @JvmStatic
    fun <T, R> ifNotNullElse(value: T?, block: (T) -> R, orElse: () -> R): R = resolve(value, block, orElse)

    @JvmStatic
    fun <T, R> letOrElse(value: T?, block: (T) -> R, orElse: () -> R): R = resolve(value, block, orElse)

    @JvmStatic
    fun <A, B, R> safeLet(first: A?, second: B?, block: (A, B) -> R): R? = resolve(first, second, block)

    @JvmStatic
    fun <A, B, R> safeLet(first: A?, second: B?, block: (A, B) -> R, orElse: () -> R): R = resolve(first, second, block, orElse)
}

/** block(this, other) when both are set, else null. */
fun <A, B, R> A?.ifBothNotNull(other: B?, block: (A, B) -> R): R? = NullSafe.resolve(this, other, block)
