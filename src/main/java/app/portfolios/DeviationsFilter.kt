/*
 * Holds the selected deviation ids. An empty set means no restriction, so both checks let
 * everything through.
 */
package app.portfolios

import androidx.annotation.DrawableRes
import com.telrirex.octopi.R

data class DeviationsFilter(val ids: Set<Int> = HashSet()) : PortfolioFilter {
    override val titleRes get() = R.string.deviation

    @get:DrawableRes
    override val iconRes get() = R.drawable.octicons_alert_small

    override val count get() = ids.size

    fun containsId(id: Int): Boolean {
        return if (ids.isEmpty()) true else ids.any { it == id }
    }

    /**
     * Returns true when any selected id appears in checkIds. For example, ids {2} against [null,
     * 2] matches. Nulls in checkIds never match.
     */
    fun matchesAny(checkIds: List<Int?>): Boolean {
        return if (ids.isEmpty()) true else ids.any(checkIds::contains)
    }
}
