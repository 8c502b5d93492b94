/*
 * Shows a three-by-three risk matrix of impact against probability, where each cell is a
 * RiskAnalysisGridViewItem. onFinishInflate() binds the nine cells into gridMap, keyed by
 * impact.value * 10 + probability.value. A cell is chosen either by a click on an enabled grid or
 * by calling selectRisk(). Choosing a cell resets every cell to white, tints the new cell with the
 * pair's combined light color and notifies the listener.
 */
package com.telrirex.octopi.ui.issues.details

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrirex.octopi.data.Issue
import app.ui.binding.RiskAnalysisGridBinding

class RiskAnalysisGridView : ConstraintLayout {
    // region Fields
    private lateinit var binding: RiskAnalysisGridBinding
    /**
     * Keys stay distinct as long as probability values fall within 0 to 9.
     */
    private val gridMap: HashMap<Int, RiskAnalysisGridViewItem> = HashMap()
    /**
     * Compared by reference in selectRisk() to avoid reselecting the same cell.
     */
    private var selectedItem: RiskAnalysisGridViewItem? = null
    var listener: RiskListener? = null
    // endregion Fields

    // region Initialization
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    // endregion Initialization

    // region Functions
    private fun clearSelection() {
        for (view: RiskAnalysisGridViewItem in gridMap.values) {
            view.setBackgroundColor(Color.WHITE)
        }
    }

    private fun bindItem(view: RiskAnalysisGridViewItem, impact: Issue.Level, probability: Issue.Level) {
        gridMap[impact.value * 10 + probability.value] = view
        view.setOnClickListener {
            // Clicks are ignored while the grid is disabled, but selectRisk() called from code
            // still applies.
            if (isEnabled) {
                selectRisk(impact, probability)
            }
        }
    }

    fun setItemText(text: String, impact: Issue.Level, probability: Issue.Level) {
        // A pair without a bound cell is silently ignored.
        gridMap[impact.value * 10 + probability.value]?.setDotText(text)
    }

    fun setDotSizes(size: Int) {
        for (item in gridMap.values) {
            item.setDotSize(size)
        }
    }

    fun selectRisk(impact: Issue.Level, probability: Issue.Level) {
        val item: RiskAnalysisGridViewItem? = gridMap[impact.value * 10 + probability.value]
        // Choosing the current cell again does nothing and does not notify the listener; an
        // unmapped pair clears the selection and still notifies.
        if (item != selectedItem) {
            clearSelection()
            selectedItem = item
            selectedItem?.setBackgroundColor(Issue.Level.getCombinedLightColor(impact, probability))
            listener?.onRiskSelected(impact, probability)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = RiskAnalysisGridBinding.bind(this)

        // Rows run from HIGH impact at the top to LOW at the bottom, and within each row
        // probability runs from LOW to HIGH.
        bindItem(binding.item1, Issue.Level.HIGH, Issue.Level.LOW)
        bindItem(binding.item2, Issue.Level.HIGH, Issue.Level.MEDIUM)
        bindItem(binding.item3, Issue.Level.HIGH, Issue.Level.HIGH)

        bindItem(binding.item4, Issue.Level.MEDIUM, Issue.Level.LOW)
        bindItem(binding.item5, Issue.Level.MEDIUM, Issue.Level.MEDIUM)
        bindItem(binding.item6, Issue.Level.MEDIUM, Issue.Level.HIGH)

        bindItem(binding.item7, Issue.Level.LOW, Issue.Level.LOW)
        bindItem(binding.item8, Issue.Level.LOW, Issue.Level.MEDIUM)
        bindItem(binding.item9, Issue.Level.LOW, Issue.Level.HIGH)
    }
    // endregion Functions

    // region Classes
    interface RiskListener {
        fun onRiskSelected(impact: Issue.Level, probability: Issue.Level)
    }
    // endregion Classes
}
