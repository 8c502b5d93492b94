package util

/**
 * Joins the stored entries with the incoming ones, each entry once, stored ones first.
 */
object BrowseEntries {
    fun <T> merge(existing: List<T>, incoming: List<T>): List<T> {
        return (existing + incoming).distinct()
    }
}
