/*
 * Private details header that, after inflation, styles only its type image: a gray-tinted dark
 * card outline behind a white-tinted meeting icon, inset by 2dp of padding.
 */
package com.telrirex.octopi.uiglobal.views.details_pane

import android.content.Context
import android.util.AttributeSet

import com.telrirex.octopi.R

import app.support.ViewUtils
import utils.ResourceUtils

class PrivateHeaderSegment
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
	DetailsHeader(context, attrs, defStyleAttr) {

	override fun onFinishInflate() {
		super.onFinishInflate()
		setTypeImageBackground(R.drawable.card_outline_dark)
		setTypeImageBackgroundTint(ResourceUtils.getColor(R.color.graphic_gray))
		setTypeImage(R.drawable.ic_meeting)
		setTypeImageTint(ResourceUtils.getColor(R.color.icon_white))
		setTypeImagePadding(ViewUtils.dpToPx(2))
	}
}
