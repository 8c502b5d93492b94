/*
 * A row for one KPI that shows its name and its report, with a layout chosen by report type.
 * onBind first hides every optional view, clears the icon and sets the title to the KPI name, then
 * sets the background from lastInCategory, and finally one branch reveals the views its report
 * type needs. Empty reports show a dash instead of a value. When the KPI has no report, nothing in
 * the holder is touched.
 */
package app.kpi.overview

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.NumberFormatUtils
import utils.ResourceUtils
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Kpi
import com.telrirex.octopi.data.KpiDateReport
import com.telrirex.octopi.data.KpiMonetaryReport
import com.telrirex.octopi.data.KpiNumericReport
import com.telrirex.octopi.data.KpiPercentageReport
import com.telrirex.octopi.data.KpiSingleSelectReport
import com.telrirex.octopi.data.KpiStatusReport
import com.telrirex.octopi.data.KpiTextReport
import com.telrirex.octopi.data.KpiUnknownReport

/**
 * As a data-class property, lastInCategory takes part in equals, so changing it makes the item
 * unequal to a copy with the old value, while the id stays kpi.id.
 */
data class KpiReportAdapterItem(val kpi: Kpi, var lastInCategory: Boolean = false) :
    AdapterItem(KpiAdapter.AdapterItemType.KPI_REPORT, kpi.id) {
    override fun onBind(viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as KpiAdapter.KpiReportViewHolder
        val report = kpi.report
        if (report != null) {
            // Holders are recycled, so every optional view is hidden and the icon cleared here;
            // each branch below then shows only what its report type uses.
            holder.rightTitleView.visibility = View.GONE
            holder.subTitleView.visibility = View.GONE
            holder.subTitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            holder.textView.visibility = View.GONE
            holder.leftTitleView.text = kpi.name
            // The last row of a category gets a bottom shadow drawable, and other rows a plain
            // white background.
            if (lastInCategory) {
                holder.itemView.background = ResourceUtils.getDrawable(R.drawable.shadow_line_bottom)
            } else {
                holder.itemView.setBackgroundColor(Color.WHITE)
            }
            // when runs only the first matching branch, and as a statement it need not cover every
            // type: a report type not listed here shows only the KPI name.
            when (report) {
                is KpiStatusReport -> {
                    holder.subTitleView.visibility = View.VISIBLE
                    holder.subTitleView.text = report.status.title
                    // Status reports are the only ones that get the tinted circle icon; for every
                    // other type it stays cleared from the reset above.
                    TextViewCompat.setCompoundDrawableTintList(
                        holder.subTitleView,
                        ColorStateList.valueOf(report.color())
                    )
                    holder.subTitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ResourceUtils.getDrawable(R.drawable.ic_circle_round_tint_24dp),
                        null,
                        null,
                        null
                    )
                    holder.textView.visibility = View.VISIBLE
                    // Status reports use both views: the status title beside the icon, and the
                    // value, or a dash when empty, in the text view below.
                    holder.textView.text = if (report.isEmpty()) {
                        "-"
                    } else {
                        report.displayValue()
                    }
                }
                is KpiPercentageReport -> {
                    holder.subTitleView.visibility = View.VISIBLE
                    holder.subTitleView.text = if (report.isEmpty()) {
                        "-"
                    } else {
                        // %% is a literal percent sign, so a display value of 12.5 is shown as
                        // "12.5 %".
                        ResourceUtils.format("%s %%", report.displayValue())
                    }
                }
                is KpiMonetaryReport,
                is KpiNumericReport,
                is KpiDateReport -> {
                    if (report is KpiMonetaryReport) {
                        // Monetary titles append the currency, so a KPI named Revenue in EUR is
                        // titled "Revenue (EUR)".
                        holder.leftTitleView.text =
                            ResourceUtils.format(
                                "%s (%s)",
                                kpi.name,
                                report.currency
                            )
                    }
                    var displayValue: String? = null
                    if (report is KpiMonetaryReport ||
                        report is KpiNumericReport
                    ) {
                        val rawValue = report.displayValue()
                        if (rawValue != null) {
                            displayValue = NumberFormatUtils.format(
                                rawValue.toDouble(),
                                "#,###.##"
                            )
                        }
                    } else {
                        // Date reports show their display value unchanged.
                        displayValue = report.displayValue()
                    }
                    holder.rightTitleView.visibility = View.VISIBLE
                    // isEmpty is checked first, so an empty report shows a dash even when a
                    // formatted value exists.
                    holder.rightTitleView.text = if (report.isEmpty()) {
                        "-"
                    } else {
                        displayValue
                    }
                }
                // Last, as monetary, numeric, percentage and date reports are text reports too.
                is KpiSingleSelectReport,
                is KpiTextReport,
                is KpiUnknownReport -> {
                    // These text-like types use the subtitle view, not the right-hand value view
                    // used by numeric and date reports.
                    holder.subTitleView.visibility = View.VISIBLE
                    holder.subTitleView.text = if (report.isEmpty()) {
                        "-"
                    } else {
                        report.displayValue()
                    }
                }
            }
        }
    }
}
