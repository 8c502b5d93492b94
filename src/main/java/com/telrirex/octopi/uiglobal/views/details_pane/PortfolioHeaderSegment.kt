/*
 * Portfolio details header that shows four KPI counts as plain numbers. onFinishInflate must bind
 * the layout before setDeviations runs. The views are filled in a fixed order: major deviations go
 * in titleView, minor in subtitleView, noKpiDeviations in valueView and noKpiReports in
 * footerView.
 */
package com.telrirex.octopi.uiglobal.views.details_pane

import android.content.Context
import android.util.AttributeSet

import app.ui.binding.PortfolioHeaderSegmentBinding

import com.telrirex.octopi.data.Portfolio

class PortfolioHeaderSegment
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
	DetailsHeader(context, attrs, defStyleAttr) {

	private lateinit var binding: PortfolioHeaderSegmentBinding

	override fun onFinishInflate() {
		super.onFinishInflate()

		binding = PortfolioHeaderSegmentBinding.bind(this)
	}

	fun setDeviations(portfolio: Portfolio) {
		binding.titleView.text = portfolio.majorKpiDeviations.toString()
		binding.subtitleView.text = portfolio.minorKpiDeviations.toString()
		binding.valueView.text = portfolio.noKpiDeviations.toString()
		binding.footerView.text = portfolio.noKpiReports.toString()
	}
}
