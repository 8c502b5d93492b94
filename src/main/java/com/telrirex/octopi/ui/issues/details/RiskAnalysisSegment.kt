/*
 * A compound view that pairs a text segment with a RiskAnalysisGridView. onFinishInflate looks up
 * both children and subscribes to the grid. Each cell selection rewrites the text with the
 * combined risk value and colour, then forwards impact and probability to the external listener.
 * The lateinit children exist only after inflation finishes.
 */
package com.telrirex.octopi.ui.issues.details

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment
import utils.ResourceUtils

class RiskAnalysisSegment @JvmOverloads constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var textSegment: TextSegment
    lateinit var analysisGrid: RiskAnalysisGridView
    var listener: RiskChangeListener? = null

    /**
     * Shows the risk label followed by the combined value of impact and probability, coloured by
     * their combined colour; both values come from Issue.Level.
     */
    private fun updateRiskText(impact: Issue.Level, probability: Issue.Level) {
        textSegment.setRightText(String.format("%s %d", ResourceUtils.getString(R.string.risk), Issue.Level.getCombinedValue(impact, probability)))
        textSegment.setRightTextColor(Issue.Level.getCombinedColor(impact, probability))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        this.textSegment = findViewById(R.id.risk_analysis_text)
        this.analysisGrid = findViewById(R.id.risk_analysis_grid)
        analysisGrid.listener = object : RiskAnalysisGridView.RiskListener {
            override fun onRiskSelected(impact: Issue.Level, probability: Issue.Level) {
                updateRiskText(impact, probability)
                // The text is updated before the listener is notified. With no listener set, a
                // selection only changes the display.
                listener?.onRiskChanged(impact, probability)
            }
        }
    }

    /**
     * Receives each impact and probability pair chosen in the grid.
     */
    interface RiskChangeListener {
        fun onRiskChanged(impact: Issue.Level, probability: Issue.Level)
    }
}
