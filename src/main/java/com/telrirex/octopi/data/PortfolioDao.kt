/*
 * Reads and writes portfolio rows through Room and coordinates the related stakeholder, member,
 * project and KPI tables through the other DAOs obtained from AppDatabase.get(). insert stores one
 * portfolio with its related data, while replaceAll clears the portfolio table and then writes a
 * full list. Each runs as one Room transaction, so the related writes commit or roll back
 * together.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiPortfolio
import com.telrirex.octopi.sync.api_models.ApiPortfolioKpi
import com.telrirex.octopi.sync.api_models.ApiPortfolioMember
import com.telrirex.octopi.sync.api_models.ApiPortfolioProject

@Dao
interface PortfolioDao : BaseDao<Portfolio> {

    /**
     * Sorted by name, ignoring case.
     */
    @Query("SELECT * FROM portfolio ORDER BY name COLLATE NOCASE ASC")
    fun getAll(): List<Portfolio>

    @Query("SELECT * FROM portfolio WHERE id=:id")
    fun get(id: Long): Portfolio?

    @Query("DELETE FROM portfolio WHERE id=:id")
    fun delete(id: Long)

    @Query("DELETE FROM portfolio")
    fun deleteAll()

    @Transaction
    fun insert(
        portfolio: ApiPortfolio,
        portfolioProjects: List<ApiPortfolioProject>,
        kpis: List<ApiPortfolioKpi>,
        members: List<ApiPortfolioMember>) {

        insert(Portfolio.create(portfolio, portfolioProjects))
        AppDatabase.get().portfolioStakeholderDao().replaceForPortfolio(
            portfolio,
            portfolio.stakeholders,
            members
        )
        AppDatabase.get().portfolioMemberDao().replaceForPortfolio(portfolio, members)
        // Only projects linked to this portfolio through their containers map are passed on here,
        // while Portfolio.create still receives the full list and filters it itself.
        AppDatabase.get().portfolioProjectDao().replaceForPortfolio(
            portfolio,
            portfolioProjects.filter { it.containers.containsKey(portfolio.id) }
        )
        AppDatabase.get().portfolioKpiDao().replaceForPortfolio(portfolio, kpis)
    }

    @Transaction
    fun replaceAll(
        portfolios: List<ApiPortfolio>,
        portfolioProjects: List<ApiPortfolioProject>,
        kpis: List<ApiPortfolioKpi>
    ) {
        // Deleting first removes portfolios that are absent from the new list.
        deleteAll()
        insert(Portfolio.create(portfolios, portfolioProjects))
        // KPIs are replaced in one call for all portfolios, while projects are replaced one
        // portfolio at a time with the same containers filter as insert.
        AppDatabase.get().portfolioKpiDao().replaceAll(portfolios, kpis)
        portfolios.forEach { apiPortfolio ->
            AppDatabase.get().portfolioProjectDao().replaceForPortfolio(
                apiPortfolio,
                portfolioProjects.filter { it.containers.containsKey(apiPortfolio.id) }
            )
        }
    }
}
