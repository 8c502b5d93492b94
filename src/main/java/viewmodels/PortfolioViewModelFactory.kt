package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telrirex.octopi.ui.portfolios.details.PortfolioDetailsViewModel

/** Hands the portfolio id to the PortfolioDetailsViewModel of the portfolio details screen. */
class PortfolioViewModelFactory(private val portfolioId: Long) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PortfolioDetailsViewModel(portfolioId) as T
}
