/*
 * Wraps PortfoliosList in AppTheme as a ready-made composable, which the fragment passes to
 * setContent.
 */
package app.portfolios

import androidx.compose.runtime.Composable
import app.theme.AppTheme

object PortfolioComposables {

    val portfoliosLambda1: @Composable () -> Unit = {
        PortfoliosList()
    }

    val portfoliosLambda2: @Composable () -> Unit = {
        AppTheme(portfoliosLambda1)
    }

}
