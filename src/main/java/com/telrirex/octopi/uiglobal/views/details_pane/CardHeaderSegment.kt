/*
 * Header segment for cards that, after inflation, swaps in the card details drawable as its type
 * image and otherwise behaves as DetailsHeader.
 */
package com.telrirex.octopi.uiglobal.views.details_pane

import android.content.Context
import android.util.AttributeSet

import com.telrirex.octopi.R

class CardHeaderSegment
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
		DetailsHeader(context, attrs, defStyleAttr) {

	override fun onFinishInflate() {
		super.onFinishInflate()
		setTypeImage(R.drawable.ic_data_details_card)
	}
}
