package com.telrirex.octopi.data

import android.os.Parcelable
import com.telrirex.octopi.sync.api_models.ApiPortfolioStep
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * A milestone of a portfolio workspace, embedded in PortfolioProject as its first, last and
 * current step.
 */
@Parcelize
data class PortfolioProjectMilestone(
    val id: Long,
    val portfolioItemId: Long,
    val achieved: Boolean,
    val date: Date?,
    val name: String,
    val icon: String
) : Parcelable {
    companion object {
        fun create(portfolioItemId: Long, api: ApiPortfolioStep?): PortfolioProjectMilestone? {
            return api?.let { PortfolioProjectMilestone(it.id, portfolioItemId, it.achieved, it.date, it.name, it.icon) }
        }
    }
}
