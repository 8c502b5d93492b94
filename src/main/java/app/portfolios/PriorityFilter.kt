package app.portfolios

import androidx.annotation.DrawableRes
import com.telrirex.octopi.R

/**
 * Selects by PortfolioProject.Priority value; an empty set selects everything.
 */
data class PriorityFilter(val values: Set<Int> = HashSet()) : PortfolioFilter {
    override val titleRes get() = R.string.priority

    @get:DrawableRes
    override val iconRes get() = R.drawable.ic_priority_medium_24dp

    override val count get() = values.size

    fun containsId(id: Int): Boolean {
        return if (values.isEmpty()) true else values.contains(id)
    }
}
