package support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telrirex.octopi.ui.portfolios.workspaces.PortfolioWorkspacesViewModel

/** Hands the portfolio id to the PortfolioWorkspacesViewModel of a portfolio's workspace list. */
class PortfolioWorkspacesViewModelFactory(private val portfolioId: Long) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PortfolioWorkspacesViewModel(portfolioId) as T
}
