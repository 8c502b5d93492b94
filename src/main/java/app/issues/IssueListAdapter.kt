/*
 * A RecyclerView adapter that shows issues and risks as rows, built on FilterableListAdapter and
 * using each Issue's id as its stable id. Each ViewHolder owns a nested chip list for tags. It
 * keeps the bound Issue in itemView.tag, so the single click listener set at creation always
 * reports the current item. bind fills the text and the level or priority badge, the colored icon,
 * the optional due date and assignee avatar, and the tag chips.
 */
package app.issues

import app.ui.binding.NoTouchListItemBinding
import decoration.SpacingItemDecoration
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.support.RelativeDateFormatter
import app.support.ViewUtils
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.CardLabelColor
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.uiglobal.FilterableListAdapter
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapter
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems
import app.util.DateUtils
import utils.ResourceUtils
import org.joda.time.DateTime

class IssueListAdapter(private val clickListener: OnIssueClickListener) : FilterableListAdapter<Issue, IssueListAdapter.ViewHolder>() {

    init {
        // Stable ids require getItemId to give each Issue a unique id, which is taken from
        // Issue.id.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    interface OnIssueClickListener {

        fun onIssueClick(issue: Issue)

    }

    inner class ViewHolder(binding: NoTouchListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * One chip adapter per holder is reused across binds, and each bind replaces its items.
         */
        private val tagsAdapter = PickChipsAdapter(PickChipsAdapter.ListStyle.CHIPS, false, 0, null)

        private val iconView = binding.iconImage
        private val assigneeView = binding.avatarImage
        /**
         * The row reuses a generic list layout, so its views play different roles, for example the
         * emptyText view showing the local id.
         */
        private val localIdView = binding.emptyText
        private val titleView = binding.nameText
        private val descriptionView = binding.subtitleText
        private val levelView = binding.badgeText
        private val dueDateView = binding.timeText
        private val statusView = binding.statusText
        private val tagsView = binding.itemList

        init {
            tagsView.adapter = tagsAdapter
            tagsView.layoutManager = ChipsLayoutManager.newBuilder(itemView.context).setOrientation(ChipsLayoutManager.HORIZONTAL).build()
            tagsView.addItemDecoration(SpacingItemDecoration(ViewUtils.dpToPx(6), ViewUtils.dpToPx(6)))
            itemView.setOnClickListener {
                // The listener reads the tag instead of capturing an item because holders are
                // rebound to other issues, and the type check ignores clicks before the first
                // bind.
                if (itemView.tag is Issue) {
                    clickListener.onIssueClick(itemView.tag as Issue)
                }
            }
        }

        fun bind(item: Issue) {
            itemView.tag = item
            // For example, a localId of 42 shows as "ID 42".
            localIdView.text = String.format("ID %d", item.localId)
            titleView.text = item.name
            descriptionView.text = item.description
            // The description is shown only when it has some non-whitespace text.
            descriptionView.visibility = if (item.description != null && !item.description.isNullOrBlank()) View.VISIBLE else View.GONE
            statusView.text = String.format("%s: %s", ResourceUtils.getString(R.string.status_label), item.status.title)

            if (item.kind == Issue.Kind.RISK) {
                iconView.setImageResource(R.drawable.ic_risk)
                // Risks must carry both impact and probability, because the !! throws if either is
                // null, and the badge shows their combined value after the level label.
                levelView.text = String.format("%s %d", ResourceUtils.getString(R.string.level), Issue.Level.getCombinedValue(item.impact!!, item.probability!!))
                levelView.setTextColor(item.color)
            }
            else {
                iconView.setImageResource(R.drawable.ic_group)
                // For issues the badge shows the priority title, or no text when there is no
                // priority.
                levelView.text = item.priority?.title
                levelView.setTextColor(item.color)
            }

            // Both branches color the badge with item.color, so the icon takes the same tint.
            iconView.setColorFilter(levelView.currentTextColor)

            dueDateView.visibility = if (item.dueDate != null) View.VISIBLE else View.GONE

            // An overdue date turns both the text and its drawable tint red. Otherwise they use
            // secondary_text and icon.
            item.dueDate?.let {
                val dueDate = DateTime(it)
                dueDateView.text = RelativeDateFormatter().formatDate(dueDate)
                dueDateView.setTextColor(if (DateUtils.isOverdue(dueDate)) PPApplication.getAppColor(R.color.red) else PPApplication.getAppColor(R.color.secondary_text))
                TextViewCompat.setCompoundDrawableTintList(dueDateView, ColorStateList.valueOf(PPApplication.getAppColor(if (DateUtils.isOverdue(dueDate)) R.color.red else R.color.icon)))
            }

            assigneeView.visibility = if (item.assignee != null) View.VISIBLE else View.GONE
            // The avatar view is hidden when there is no assignee, yet load still runs with a
            // possibly null URL.
            PPApplication.getStore().load(item.assignee?.avatarUrl, assigneeView)


            val tagItems = ArrayList<PickChipsAdapterItems.BaseItem>()
            for (tag in item.tags) {
                // Each tag's color number is mapped through CardLabelColor to the chip color.
                val color = CardLabelColor.createFromNumber(tag.colorNumber).value
                tagItems.add(PickChipsAdapterItems.Text(tag.name, color, PickChipsAdapterItems.Text.Style.SMALL))
            }
            // The chip list is hidden when the issue has no tags.
            tagsView.visibility = if (tagItems.isNotEmpty()) View.VISIBLE else View.GONE

            tagsAdapter.setItems(tagItems)
            tagsAdapter.applyFilters(true)
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches row views itself.
        val binding = NoTouchListItemBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return ViewHolder(binding)
    }

}
