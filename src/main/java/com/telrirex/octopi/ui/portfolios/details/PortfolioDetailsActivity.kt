/*
 * Thin host activity for a portfolio's detail screen. createIntent packs the portfolio id and the
 * tab to open, and onCreate unpacks them into a PortfolioDetailsFragment on a fresh start. The
 * fragment calls back through registerBackHandler and close. A back press goes first to the
 * registered handler, and only when the handler declines does the activity go back with a slide
 * animation.
 */
package com.telrirex.octopi.ui.portfolios.details

import android.content.Intent
import android.os.Bundle
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import navigation.BackPressHandler
import app.details.BaseDetailsFragment as AbstractDetailsFragment
import app.details.BaseActivity
import java.io.Serializable

class PortfolioDetailsActivity : BaseActivity(), AbstractDetailsFragment.CloseCallback {

    private var backPressHandler: BackPressHandler? = null

    override fun registerBackHandler(listener: BackPressHandler) {
        this.backPressHandler = listener
    }

    override fun close() {
        finish()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // With no handler registered, the elvis operator yields false, so the press is treated as
        // unhandled.
        val handled = backPressHandler?.handleBackPress() ?: false
        if (!handled) {
            super.onBackPressed()
            overridePendingTransition(R.anim.anim_right_to_left_enter, R.anim.anim_left_to_right_exit)
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portfolio_details)

        // After recreation the fragment manager restores the existing fragment, so replacing it
        // again would discard the restored state.
        if (savedInstanceState == null) {
            // A missing id falls back to 0L.
            val portfolioId = intent.getLongExtra("portfolioId", 0L)
            @Suppress("DEPRECATION")
            val tabType = intent.getSerializableExtra("activeTab") as AbstractDetailsFragment.Tab
            val portfolioDetailsFragment = PortfolioDetailsFragment.newInstance(portfolioId, tabType)
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, portfolioDetailsFragment)
                    .commit()
        }
    }

    companion object {

        fun createIntent(portfolioId: Long): Intent {
            // Opens on the DETAILS tab by default.
            return createIntent(portfolioId, AbstractDetailsFragment.Tab.DETAILS)
        }

        fun createIntent(portfolioId: Long, activeTab: AbstractDetailsFragment.Tab): Intent {
            val intent = Intent(PPApplication.getApp(), PortfolioDetailsActivity::class.java)
            intent.putExtra("portfolioId", portfolioId)
            // The Serializable cast picks the matching putExtra overload, which fits the
            // getSerializableExtra read in onCreate.
            intent.putExtra("activeTab", activeTab as Serializable)
            return intent;
        }
    }
}
