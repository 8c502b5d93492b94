package support

object StringUtils {
    /** Null-safe equality: two nulls are equal. */
    @JvmStatic
    fun areEqual(first: String?, second: String?): Boolean = first == second
}
