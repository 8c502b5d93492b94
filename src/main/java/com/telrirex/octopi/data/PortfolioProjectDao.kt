/*
 * Room data access for portfolio project rows, with reads and deletes scoped by portfolio id and a
 * helper that swaps one portfolio's rows for fresh API data.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query

import com.telrirex.octopi.sync.api_models.ApiPortfolio
import com.telrirex.octopi.sync.api_models.ApiPortfolioProject

@Dao
interface PortfolioProjectDao : BaseDao<PortfolioProject> {

    /**
     * Returns the portfolio's projects sorted by name, or an empty list when none are stored.
     */
    @Query("SELECT * FROM portfolio_project WHERE portfolio_id = :portfolioId ORDER BY name")
    fun getList(portfolioId: Long): List<PortfolioProject>

    /**
     * Both ids must match, so an item id stored under another portfolio gives null.
     */
    @Query("SELECT * FROM portfolio_project WHERE portfolio_id = :portfolioId AND portfolio_item_id = :portfolioItemId")
    fun get(portfolioId: Long, portfolioItemId: Long): PortfolioProject?

    @Query("SELECT * FROM portfolio_project")
    fun getAll(): List<PortfolioProject>

    @Query("DELETE FROM portfolio_project WHERE portfolio_id = :portfolioId")
    fun deleteForPortfolio(portfolioId: Long)

    @Query("DELETE FROM portfolio_project")
    fun deleteAll()

    /**
     * Deletes before inserting so items dropped from the API list do not remain; rows of other
     * portfolios are not touched.
     */
    fun replaceForPortfolio(
        portfolio: ApiPortfolio,
        projects: List<ApiPortfolioProject>
    ) {
        deleteForPortfolio(portfolio.id)
        insert(PortfolioProject.create(portfolio, projects))
    }
}
