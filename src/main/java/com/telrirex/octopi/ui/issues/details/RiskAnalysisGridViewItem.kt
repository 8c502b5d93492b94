package com.telrirex.octopi.ui.issues.details

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.telrirex.octopi.R
import app.support.ViewUtils

/**
 * Draws one risk-matrix cell as a frame with a centered round dot label. The dot's tint comes from
 * the view's styled attributes and defaults to white. RiskAnalysisGridView later sets the dot's
 * text and size in dp.
 */
class RiskAnalysisGridViewItem : FrameLayout {
    // region Fields
    private lateinit var dot: TextView
    // endregion Fields

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        //retrieve attributes
        val styledAttributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.RiskAnalysisGridViewItem)
        // Index 0 is the first attribute of the RiskAnalysisGridViewItem styleable; white is used
        // when the attribute is absent.
        val dotColor: Int = styledAttributes.getColor(0, Color.WHITE)
        // A TypedArray must be recycled once its values have been read.
        styledAttributes.recycle()

        dot = TextView(ContextThemeWrapper(context, R.style.MediumCircleTextView))
        dot.setTextAppearance(R.style.textview_risk_dot)
        // The dot starts at 12 dp square, centered in the cell, until setDotSize() is called.
        dot.setLayoutParams(FrameLayout.LayoutParams(ViewUtils.dpToPx(12), ViewUtils.dpToPx(12), Gravity.CENTER))
        dot.setBackgroundTintList(ColorStateList.valueOf(dotColor))
        addView(dot)
    }

    fun setDotSize(size: Int) {
        val layoutParams: FrameLayout.LayoutParams = dot.getLayoutParams() as FrameLayout.LayoutParams
        // size is in dp; for example setDotSize(20) sets both width and height to dpToPx(20).
        layoutParams.width = ViewUtils.dpToPx(size)
        layoutParams.height = ViewUtils.dpToPx(size)
        // Setting the params again makes the view apply the new size.
        dot.setLayoutParams(layoutParams)
    }

    fun setDotText(text: String) {
        dot.setText(text)
    }
}
