/*
 * Opens the workspace list for one portfolio as Compose content in the shared container layout.
 * createIntent stores the portfolio id as a Long extra, and onCreate passes it on, falling back to
 * 0 when it is missing.
 */
package com.telrirex.octopi.ui.portfolios.workspaces

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.details.BaseActivity
import app.theme.AppTheme
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R

class PortfolioWorkspacesActivity : BaseActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.fragment_container_activity)
		findViewById<ComposeView>(R.id.composeViewFragment).apply {
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent {
				AppTheme {
					PortfolioWorkspaces(intent.getLongExtra(PortfolioWorkspacesLauncher.EXTRA_PORTFOLIO_ID, 0L))
				}
			}
		}
	}

	companion object PortfolioWorkspacesLauncher {
		private const val EXTRA_PORTFOLIO_ID = "portfolioId"

		/**
		 * Builds the intent from the application context, so a caller starting it outside an
		 * activity may need a new-task flag.
		 */
		fun createIntent(id: Long): Intent {
			return Intent(PPApplication.getApp(), PortfolioWorkspacesActivity::class.java).apply {
				putExtra(EXTRA_PORTFOLIO_ID, id)
			}
		}
	}
}
