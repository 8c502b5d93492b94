package com.telrirex.octopi.ui.portfolios.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import app.details.AbstractDetailsTab
import app.theme.AppSpacing
import app.theme.AppTheme
import app.theme.AppTypography
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Portfolio
import viewmodels.PortfolioViewModelFactory

/**
 * The details tab of a portfolio: its description, its goals and its workspaces, read from the
 * same view model as the screen around it.
 */
class PortfolioDetailsTab : AbstractDetailsTab() {
    private val portfolio = mutableStateOf<Portfolio?>(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    portfolio.value?.let { shown ->
                        Column(modifier = Modifier.fillMaxWidth().padding(AppSpacing.medium)) {
                            Text(stringResource(R.string.description), style = AppTypography.label)
                            Text(shown.description, style = AppTypography.body)
                            if (shown.goals.isNotEmpty()) {
                                Text(shown.goals, style = AppTypography.body, modifier = Modifier.padding(top = AppSpacing.small))
                            }
                            Text(stringResource(R.string.tab_workspaces), style = AppTypography.label, modifier = Modifier.padding(top = AppSpacing.medium))
                            Text(shown.workspaces.toString(), style = AppTypography.body)
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val portfolioId = requireArguments().getLong("portfolioId")
        ViewModelProvider(requireParentFragment(), PortfolioViewModelFactory(portfolioId))
            .get(portfolioId.toString(), PortfolioDetailsViewModel::class.java)
            .observe(viewLifecycleOwner) { data -> portfolio.value = data?.portfolio }
    }

    companion object {
        fun newInstance(portfolioId: Long) = PortfolioDetailsTab().apply {
            arguments = Bundle().also { it.putLong("portfolioId", portfolioId) }
        }
    }
}
