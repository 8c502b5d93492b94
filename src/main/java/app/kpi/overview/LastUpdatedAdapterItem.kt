package app.kpi.overview

import androidx.recyclerview.widget.RecyclerView
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import org.joda.time.DateTime

/**
 * A top row showing when the data was last updated; its timestamp serves both as the displayed
 * time and as its row id.
 */
data class LastUpdatedAdapterItem(val millis: Long) :
    AdapterItem(KpiAdapter.AdapterItemType.TOP_INFORMATION, millis) {
    override fun onBind(viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as KpiAdapter.TopInformationViewHolder
        // DateTime uses the default time zone; the pattern gives day, short month name and 24-hour
        // time, which fills the placeholder in the kpi_report_last_updated string.
        val lastUpdated =
            PPApplication.getApp().getString(
                R.string.kpi_report_last_updated,
                DateTime(millis).toString("d MMM HH:mm")
            )
        holder.titleView.text = lastUpdated
    }
}
