package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiPortfolio
import com.telrirex.octopi.sync.api_models.ApiPortfolioMember

@Dao
interface PortfolioMemberDao : BaseDao<PortfolioMember> {

    @Query("DELETE FROM PortfolioMember WHERE portfolioId = :portfolioId")
    fun deleteForPortfolio(portfolioId: Long)

    @Query("SELECT * FROM PortfolioMember WHERE portfolioId = :portfolioId")
    fun getList(portfolioId: Long): List<PortfolioMember>

    @Transaction
    fun replaceForPortfolio(portfolio: ApiPortfolio, members: List<ApiPortfolioMember>) {
        deleteForPortfolio(portfolio.id)
        insert(members.map { PortfolioMember.create(portfolio.id, it) })
    }
}
