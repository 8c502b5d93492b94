package com.telrirex.octopi.data

import androidx.room.Entity
import com.telrirex.octopi.sync.api_models.ApiPortfolioMember

/**
 * A user's membership of a portfolio.
 */
@Entity(primaryKeys = ["portfolioId", "userId"])
data class PortfolioMember(
    val portfolioId: Long,
    val userId: Long,
    val account: Long?,
    val isAdmin: Boolean,
    val isMember: Boolean,
    val isPending: Boolean
) {
    companion object {
        fun create(portfolioId: Long, api: ApiPortfolioMember): PortfolioMember {
            return PortfolioMember(portfolioId, api.id, api.account, api.admin != null, api.member != null, api.pending)
        }
    }
}
