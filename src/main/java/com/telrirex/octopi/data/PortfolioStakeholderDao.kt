package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiPortfolio
import com.telrirex.octopi.sync.api_models.ApiPortfolioMember
import com.telrirex.octopi.sync.api_models.ApiSimpleUser

@Dao
interface PortfolioStakeholderDao : BaseDao<PortfolioStakeholder> {

    @Query("DELETE FROM PortfolioStakeholder WHERE portfolioId = :portfolioId")
    fun deleteForPortfolio(portfolioId: Long)

    @Query("SELECT * FROM PortfolioStakeholder WHERE portfolioId = :portfolioId ORDER BY simpleuserName")
    fun getList(portfolioId: Long): List<PortfolioStakeholder>

    @Transaction
    fun replaceForPortfolio(cached: ApiPortfolio, users: List<ApiSimpleUser>, stakeholders: List<ApiPortfolioMember>) {
        deleteForPortfolio(cached.id)
        insert(PortfolioStakeholder.create(cached, users, stakeholders))
    }
}
