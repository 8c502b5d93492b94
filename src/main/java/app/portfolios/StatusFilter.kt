package app.portfolios

import androidx.annotation.DrawableRes
import com.telrirex.octopi.R

/**
 * Selects by the workspace's status text; an empty set selects everything.
 */
data class StatusFilter(val statuses: Set<String> = HashSet()) : PortfolioFilter {
    override val titleRes get() = R.string.status

    @get:DrawableRes
    override val iconRes get() = R.drawable.ic_status_log_24dp

    override val count get() = statuses.size

    fun containsId(status: String): Boolean {
        return if (statuses.isEmpty()) true else statuses.contains(status)
    }
}
