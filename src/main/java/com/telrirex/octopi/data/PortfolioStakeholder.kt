package com.telrirex.octopi.data

import androidx.room.Embedded
import androidx.room.Entity
import com.telrirex.octopi.sync.api_models.ApiPortfolio
import com.telrirex.octopi.sync.api_models.ApiPortfolioMember
import com.telrirex.octopi.sync.api_models.ApiSimpleUser

/**
 * A stakeholder of a portfolio. One who isn't a member of the portfolio's account is external.
 */
@Entity(primaryKeys = ["portfolioId", "simpleuserId"])
data class PortfolioStakeholder(
    val portfolioId: Long,
    val isAdmin: Boolean,
    val isExternal: Boolean,
    val isPending: Boolean,
    @Embedded(prefix = "simple") val user: SimpleUser
) {
    companion object {
        fun create(portfolio: ApiPortfolio, users: List<ApiSimpleUser>, members: List<ApiPortfolioMember>): List<PortfolioStakeholder> {
            return users.map { user ->
                val member = members.firstOrNull { it.id == user.id }
                PortfolioStakeholder(portfolio.id, portfolio.admins.any { it.id == user.id }, member?.member == null,
                    member?.pending ?: false, SimpleUser.create(user))
            }
        }
    }
}
