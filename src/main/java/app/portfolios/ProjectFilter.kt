package app.portfolios

import androidx.annotation.DrawableRes
import com.telrirex.octopi.R

/**
 * Selects by workspace (project) id; an empty set selects everything.
 */
data class ProjectFilter(val ids: Set<Long> = HashSet()) : PortfolioFilter {
    override val titleRes get() = R.string.project

    @get:DrawableRes
    override val iconRes get() = R.drawable.octicons_project_small

    override val count get() = ids.size

    fun containsId(id: Long): Boolean {
        return if (ids.isEmpty()) true else ids.contains(id)
    }

    fun matchesAny(checkIds: List<Long>): Boolean {
        return if (ids.isEmpty()) true else ids.any(checkIds::contains)
    }
}
