/*
 * Common shape of a filter: a title string resource, a drawable icon and a count of selected
 * entries.
 */
package app.portfolios

import androidx.annotation.DrawableRes

sealed interface PortfolioFilter {
    val titleRes: Int

    @get:DrawableRes
    val iconRes: Int
    val count: Int
}
