/*
 * Matches filter items whose category is ACTIVITY, and can be passed directly as a predicate
 * function.
 */
package com.telrirex.octopi.ui.board

import com.telrirex.octopi.ui.board.filters.BoardFilterItem

internal object ActivityFilterPredicate : (BoardFilterItem) -> Boolean {
    override fun invoke(item: BoardFilterItem) = item.category == BoardFilterItem.Category.ACTIVITY
}
