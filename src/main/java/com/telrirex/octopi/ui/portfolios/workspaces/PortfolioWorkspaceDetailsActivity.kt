/*
 * Shows a workspace details screen for one portfolio item inside a shared container layout, with
 * the Compose content sized to the view tree lifecycle. The portfolio id and item id travel as
 * Long extras that createIntent writes and onCreate reads back. Fragments can register one
 * back-press handler through the CloseCallback contract, and onBackPressed offers each back press
 * to it before the default close with a slide-down animation. close() lets that screen finish the
 * activity directly.
 */
package com.telrirex.octopi.ui.portfolios.workspaces

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.details.BaseActivity
import app.details.BaseDetailsFragment
import navigation.BackPressHandler
import app.portfolios.workspaces.WorkspaceDetailsScreen
import app.theme.AppTheme
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R

class PortfolioWorkspaceDetailsActivity : BaseActivity(), BaseDetailsFragment.CloseCallback {

	/**
	 * Only one handler is kept; each registerBackHandler call replaces the previous one.
	 */
	private var backPressHandler: BackPressHandler? = null

	override fun registerBackHandler(listener: BackPressHandler) { backPressHandler = listener }

	override fun close() { finish() }

	override fun onBackPressed() {
		// A registered handler may consume the back press itself
		val handled = backPressHandler?.handleBackPress() ?: false
		// With no handler registered, the null-safe call yields false, so the default back runs.
		if (!handled) {
			super.onBackPressed()
			// Called after super so the finishing activity uses this stay/slide-down pair.
			overridePendingTransition(R.anim.activity_stay, R.anim.slide_out_down)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.fragment_container_activity)
		findViewById<ComposeView>(R.id.composeViewFragment).apply {
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent {
				supportFragmentManager
				AppTheme {
					WorkspaceDetailsScreen(
						intent.getLongExtra(PortfolioWorkspaceDetailsLauncher.EXTRA_PORTFOLIO_ID, 0),
						intent.getLongExtra(PortfolioWorkspaceDetailsLauncher.EXTRA_PORTFOLIO_ITEM_ID, 0L),
					)
				}
			}
		}
	}

	companion object PortfolioWorkspaceDetailsLauncher {
		private const val EXTRA_PORTFOLIO_ID = "portfolioId"
		private const val EXTRA_PORTFOLIO_ITEM_ID = "portfolioItemId"

		/**
		 * A missing extra is read back as 0 in onCreate, so both ids need to be set here.
		 */
		fun createIntent(portfolioId: Long, portfolioItemId: Long): Intent {
			return Intent(PPApplication.getApp(), PortfolioWorkspaceDetailsActivity::class.java).apply {
				putExtra(EXTRA_PORTFOLIO_ID, portfolioId)
				putExtra(EXTRA_PORTFOLIO_ITEM_ID, portfolioItemId)
			}
		}
	}
}
