/*
 * Hosts a Compose screen for choosing how portfolios are sorted and filtered. onCreate inflates a
 * layout, finds its ComposeView and renders the screen inside AppTheme, starting from the stored
 * sort and filter preferences. When the screen reports a choice, both values are written back to
 * AppPreferences, and the activity returns RESULT_OK and finishes, so a caller can tell a saved
 * choice from a plain back press.
 */
package com.telrirex.octopi.ui.portfolios

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.R
import portfoliofilter.SortByAndFilterPortfoliosScreen
import app.theme.AppTheme
import app.details.BaseActivity

class SortByAndFilterPortfoliosActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sort_by_and_filter_portfolios)

        findViewById<ComposeView>(R.id.composeView).apply {
            // The composition is disposed only when the view tree's lifecycle is destroyed, which
            // ties it to the activity rather than to window attachment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    val sortBy = AppPreferences.requireInstance().portfoliosSortBy
                    val filter = AppPreferences.requireInstance().portfoliosFilters
                    SortByAndFilterPortfoliosScreen(sortBy, filter) { newSortBy, newFilters ->
                        AppPreferences.requireInstance().setPortfoliosSortBy(newSortBy)
                        AppPreferences.requireInstance().setPortfoliosFilters(newFilters)
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }
}
