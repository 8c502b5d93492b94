package com.telrirex.octopi.ui.timereports

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.ViewUtils
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.uiglobal.FilterableListAdapter

/**
 * The rows of the time reports list; each [ListItem] binds its own view holder. Taps on a row
 * reach [onItemClicked] with the row, and taps on the tabs row [onTabClicked] with the tab (0
 * cards, 1 planlets).
 */
class TimeReportsAdapter(
    private val onItemClicked: (View) -> Unit,
    private val onTabClicked: (Int) -> Unit
) : FilterableListAdapter<ListItem, RecyclerView.ViewHolder>() {

    enum class ViewType {
        HEADER, WORKED_ON_TABS, CARD, PLANLET, EMPTY_SLATE
    }

    class HeaderViewHolder(view: LinearLayout, val leftTitleView: TextView, val rightTitleView: TextView) : RecyclerView.ViewHolder(view)

    class TabsViewHolder(
        view: LinearLayout,
        val cardsTabView: TextView,
        val cardsIndicatorView: View,
        val planletsTabView: TextView,
        val planletsIndicatorView: View
    ) : RecyclerView.ViewHolder(view)

    class ArtifactViewHolder(view: LinearLayout, val iconView: ImageView, val titleView: TextView, val timeView: TextView) : RecyclerView.ViewHolder(view)

    class EmptySlateViewHolder(view: TextView) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int = getItem(position).viewType.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).bindViewHolder(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val padding = ViewUtils.dpToPx(16f)
        fun row() = LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        fun weighted() = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        return when (ViewType.entries[viewType]) {
            ViewType.HEADER -> {
                val left = TextView(context)
                val right = TextView(context)
                HeaderViewHolder(row().apply { addView(left, weighted()); addView(right) }, left, right)
            }
            ViewType.WORKED_ON_TABS -> {
                fun tab(index: Int, title: TextView, indicator: View) = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(title)
                    addView(indicator, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(2f)))
                    indicator.setBackgroundColor(PPApplication.getAppColor(R.color.accent))
                    setOnClickListener { onTabClicked(index) }
                }
                val cards = TextView(context)
                val cardsIndicator = View(context)
                val planlets = TextView(context)
                val planletsIndicator = View(context)
                val view = row().apply {
                    addView(tab(0, cards, cardsIndicator), weighted())
                    addView(tab(1, planlets, planletsIndicator), weighted())
                }
                TabsViewHolder(view, cards, cardsIndicator, planlets, planletsIndicator)
            }
            ViewType.CARD, ViewType.PLANLET -> {
                val icon = ImageView(context)
                val title = TextView(context).apply { setPadding(padding, 0, padding, 0) }
                val time = TextView(context)
                val view = row().apply {
                    addView(icon, LinearLayout.LayoutParams(ViewUtils.dpToPx(24f), ViewUtils.dpToPx(24f)))
                    addView(title, weighted())
                    addView(time)
                    setOnClickListener { onItemClicked(it) }
                }
                ArtifactViewHolder(view, icon, title, time)
            }
            ViewType.EMPTY_SLATE -> EmptySlateViewHolder(TextView(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                setText(R.string.No_time_reported)
            })
        }
    }
}
