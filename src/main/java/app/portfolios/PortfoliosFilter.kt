/*
 * Holds the selected portfolio ids as a mutable set of Long values. While the set is empty,
 * containsId accepts every portfolio.
 */
package app.portfolios

import androidx.annotation.DrawableRes
import com.telrirex.octopi.R

data class PortfoliosFilter(val ids: MutableSet<Long> = HashSet()) : PortfolioFilter {
    override val titleRes get() = R.string.portfolio

    @get:DrawableRes
    override val iconRes get() = R.drawable.octicons_project_small

    override val count get() = ids.size

    fun containsId(id: Long): Boolean {
        return if (ids.isEmpty()) true else ids.any { it == id }
    }
}
