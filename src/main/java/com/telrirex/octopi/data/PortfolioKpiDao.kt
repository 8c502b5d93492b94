package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiPortfolio
import com.telrirex.octopi.sync.api_models.ApiPortfolioKpi

@Dao
interface PortfolioKpiDao : BaseDao<PortfolioKpi> {

    @Query("DELETE FROM PortfolioKPI")
    fun deleteAllKpis()

    @Query("DELETE FROM PortfolioKPI WHERE portfolioId = :portfolioId")
    fun deleteKpisForPortfolio(portfolioId: Long)

    @Query("SELECT * FROM PortfolioKPI WHERE portfolioId = :portfolioId ORDER BY name")
    fun getKpis(portfolioId: Long): List<PortfolioKpi>

    @Transaction
    fun replaceAll(portfolios: List<ApiPortfolio>, kpis: List<ApiPortfolioKpi>) {
        deleteAllKpis()
        portfolios.forEach { insert(PortfolioKpi.create(it, kpis)) }
    }

    @Transaction
    fun replaceForPortfolio(portfolio: ApiPortfolio, kpis: List<ApiPortfolioKpi>) {
        deleteKpisForPortfolio(portfolio.id)
        insert(PortfolioKpi.create(portfolio, kpis))
    }
}
