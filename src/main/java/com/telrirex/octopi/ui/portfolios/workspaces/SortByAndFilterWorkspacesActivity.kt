/*
 * Shows a sort-and-filter sheet for workspaces and stores the user's choice in app preferences.
 * The current sort order is global, while filters are kept per project id. Applying saves both,
 * sets an OK result and finishes, so the launching screen learns that the settings changed.
 */
package com.telrirex.octopi.ui.portfolios.workspaces

import android.app.Activity
import android.os.Bundle
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.details.BaseActivity
import app.portfolios.PortfolioWorkspacesFilters
import app.portfolios.workspaces.showSortByAndFilterWorkspaces
import app.theme.AppTheme
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.R

class SortByAndFilterWorkspacesActivity : BaseActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.fragment_container_activity)
		// -1 when no project extra was passed; this same id keys both reading and saving the
		// filters.
		val projectId = intent.getLongExtra("project", -1L)
		findViewById<ComposeView>(R.id.composeViewFragment).apply {
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent {
				AppTheme {
					val sortBy = AppPreferences.requireInstance().portfolioWorkspacesSortBy
					val filters = AppPreferences.requireInstance().getPortfolioWorkspacesFilters(projectId)
					// Stores the chosen sorting and filters, then closes with an OK result
					val onApply = remember(projectId, this@SortByAndFilterWorkspacesActivity) {
						{ newSortBy: AppPreferences.PortfolioWorkspacesSortBy, newFilter: PortfolioWorkspacesFilters ->
							AppPreferences.requireInstance().setPortfolioWorkspacesSortBy(newSortBy)
							AppPreferences.requireInstance().setPortfolioWorkspacesFilters(projectId, newFilter)
							setResult(Activity.RESULT_OK)
							finish()
						}
					}
					showSortByAndFilterWorkspaces(projectId, sortBy, filters, onApply)
				}
			}
		}
	}

	companion object SortByAndFilterWorkspacesLauncher
}
