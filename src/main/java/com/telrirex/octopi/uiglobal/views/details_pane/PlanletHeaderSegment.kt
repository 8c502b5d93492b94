/*
 * Planlet details header that, once inflated, binds its layout and takes the TiledProgressBar at
 * the root of the header content. It gives that bar the canvas total colour and purple and gray
 * tile drawables, then hides it. Callers read it through cardsProgressBar but cannot reassign it,
 * and reading it before inflation finishes throws.
 */
package com.telrirex.octopi.uiglobal.views.details_pane

import android.content.Context
import android.util.AttributeSet
import android.view.View

import app.ui.binding.PlanletHeaderBinding

import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.uiglobal.views.TiledProgressBar

class PlanletHeaderSegment
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
		DetailsHeader(context, attrs, defStyleAttr) {

	lateinit var cardsProgressBar: TiledProgressBar
		private set

	override fun onFinishInflate() {
		super.onFinishInflate()

		val planletHeaderBinding = PlanletHeaderBinding.bind(this)
		cardsProgressBar = planletHeaderBinding.headerContent.root
		cardsProgressBar.setTotalColor(PPApplication.getAppColor(R.color.canvas))
		cardsProgressBar.setTileResources(R.drawable.icn_tile_purple, R.drawable.icn_tile_gray)
		cardsProgressBar.visibility = View.GONE
	}
}
