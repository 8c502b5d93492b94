/*
 * Issue details header that adds nothing to DetailsHeader beyond its three standard view
 * constructors.
 */
package com.telrirex.octopi.uiglobal.views.details_pane

import android.content.Context
import android.util.AttributeSet

class IssueHeaderSegment
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
		DetailsHeader(context, attrs, defStyleAttr)
