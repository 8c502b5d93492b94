package com.telrirex.octopi.ui.portfolios.details

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.BaseModel
import com.telrirex.octopi.data.Portfolio
import com.telrirex.octopi.data.PortfolioMember

/**
 * Loads one portfolio with the members and groups its comments can mention; the current user may
 * edit it when they are one of its admins.
 */
class PortfolioDetailsViewModel(private val portfolioId: Long) : DatabaseObserverViewModel<PortfolioDetailsViewModel.Data>() {
    private val tables = ClassNames.simpleNamesOf(Portfolio, PortfolioMember, AccessibleGroupOrUser)

    override fun getTableNames() = tables

    override fun loadData(db: AppDatabase): Data {
        val userId = AppPreferences.requireInstance().currentUserId
        return Data(
            db.portfolioDao().get(portfolioId),
            db.accessibleGroupOrUserDao().getList(AccessibleGroupOrUser.ArtifactType.MONITORITEM, portfolioId.toString()),
            db.portfolioMemberDao().getList(portfolioId).any { it.userId == userId && it.isAdmin }
        )
    }

    data class Data(val portfolio: Portfolio?, val groupsOrUsers: List<BaseModel>, val isEditable: Boolean)
}
