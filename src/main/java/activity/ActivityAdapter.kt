package activity

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.ViewUtils
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.uiglobal.FilterableListAdapter

/**
 * The rows of the activity picker: board headers in bold, activities under them (the card's
 * current activity, [selectedActivityId], in the accent colour) and the row that removes the
 * activity. Tapping an activity or the remove row hands it to [onItemClicked].
 */
class ActivityAdapter(
    private val selectedActivityId: Long?,
    private val onItemClicked: (ActivityItem) -> Unit
) : FilterableListAdapter<ActivityItem, ActivityAdapter.ActivityHolder>() {

    class ActivityHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemViewType(position: Int): Int = getItem(position).getType().ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = ViewUtils.dpToPx(16f)
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        return ActivityHolder(textView)
    }

    override fun onBindViewHolder(holder: ActivityHolder, position: Int) {
        val item = getItem(position)
        val textView = holder.textView
        when (item.getType()) {
            ActivityItem.Type.HEADER -> {
                textView.text = item.name
                textView.setTypeface(null, Typeface.BOLD)
                textView.setTextColor(PPApplication.getAppColor(R.color.colorPrimaryText))
                textView.setOnClickListener(null)
            }
            ActivityItem.Type.ACTIVITY -> {
                textView.text = item.name
                textView.setTypeface(null, Typeface.NORMAL)
                textView.setTextColor(PPApplication.getAppColor(
                    if (item.getActivityId() == selectedActivityId) R.color.accent else R.color.colorPrimaryText))
                textView.setOnClickListener { onItemClicked(item) }
            }
            ActivityItem.Type.REMOVE -> {
                textView.text = PPApplication.getApp().getString(R.string.remove)
                textView.setTypeface(null, Typeface.NORMAL)
                textView.setTextColor(PPApplication.getAppColor(R.color.flamingo))
                textView.setOnClickListener { onItemClicked(item) }
            }
        }
    }
}
