package extensions

/** Reads flags that the database stores as numbers. */
object BooleanExtensions {
    /** A stored flag is true when it is not 0. */
    @JvmStatic
    fun isTrue(value: Int?): Boolean = value != null && value != 0
}
