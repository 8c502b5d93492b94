package com.telrirex.octopi.ui.teams.assignments

/** Maps an index to the result of [mapper] for the item at that index. */
class IndexedItemMapper<T, R>(
    private val mapper: (Int, T) -> R,
    private val items: List<T>,
) : (Int) -> R {
    /**
     * The index must be in range for items, or this throws before mapper runs.
     */
    override fun invoke(index: Int): R = mapper(index, items[index])
}
