/*
 * Displays and edits an issue priority as a text label plus a seek bar whose progress maps to
 * Issue.Level through fromValue(). Every progress change, from the user or from code, recolors the
 * label, the progress tint and the tick marks and fires onPriorityPreview(); releasing the thumb
 * fires onPriorityChanged(). The child views are looked up in onFinishInflate(), so the view must
 * be inflated from a layout that contains them before setPriority() is called.
 */
package com.telrirex.octopi.ui.issues.details

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment
import app.support.ViewUtils

class IssuePrioritySegment : LinearLayout {
    // region Fields
    private lateinit var textSegment: TextSegment
    /**
     * Set only in onFinishInflate(); earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var seekBar: SeekBar
    var listener: PriorityListener? = null
    // endregion Fields

    // region Initialization
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    // endregion Initialization

    // region Functions
    private fun applyPriority(priority: Issue.Level) {
        textSegment.setRightText(priority.title)
        textSegment.setRightTextColor(priority.color)
        seekBar.setProgressTintList(ColorStateList.valueOf(priority.color))

        // Set border color of the tick marks
        val seekBarTickMark: GradientDrawable = seekBar.tickMark as GradientDrawable
        // Requires the seek bar's tick mark to be a GradientDrawable, otherwise the cast throws;
        // the stroke is one dp converted to pixels.
        seekBarTickMark.setStroke(1 * ViewUtils.dpToPx(1), priority.color)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        textSegment = findViewById(R.id.segment_text)
        seekBar = findViewById(R.id.priority_seek_bar)

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so programmatic progress changes also reach the preview
                // callback.
                val priority: Issue.Level = Issue.Level.fromValue(progress)
                applyPriority(priority)
                listener?.onPriorityPreview(priority)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.onPriorityChanged(Issue.Level.fromValue(seekBar.progress))
            }
        })
    }

    fun setPriority(priority: Issue.Level) {
        // When the value differs from the current one, setProgress() fires onProgressChanged(), so
        // the listener sees onPriorityPreview() and then onPriorityChanged() for the same level.
        seekBar.setProgress(priority.value)
        applyPriority(priority)
        listener?.onPriorityChanged(priority)
    }
    // endregion Functions

    // region Listeners
    interface PriorityListener {
        fun onPriorityPreview(priority: Issue.Level)
        fun onPriorityChanged(priority: Issue.Level)
    }
    // endregion Listeners
}
