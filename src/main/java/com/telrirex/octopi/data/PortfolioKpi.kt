package com.telrirex.octopi.data

import androidx.room.Entity
import com.telrirex.octopi.sync.api_models.ApiPortfolio
import com.telrirex.octopi.sync.api_models.ApiPortfolioKpi

/**
 * A KPI offered to a portfolio; [visible] when the portfolio shows it.
 */
@Entity(primaryKeys = ["id", "portfolioId"])
data class PortfolioKpi(
    val id: Long,
    val portfolioId: Long,
    val name: String,
    val type: String,
    val category: String,
    val visible: Boolean
) {
    companion object {
        fun create(portfolio: ApiPortfolio, kpis: List<ApiPortfolioKpi>): List<PortfolioKpi> {
            return kpis.map { PortfolioKpi(it.id, portfolio.id, it.name, it.type, it.category, portfolio.kpis.contains(it.id)) }
        }
    }
}
