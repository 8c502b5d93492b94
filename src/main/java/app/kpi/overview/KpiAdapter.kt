/*
 * A RecyclerView adapter over a filterable list of AdapterItem rows of three kinds. Each item's
 * type ordinal becomes its view type, onCreateViewHolder turns that ordinal back into the enum to
 * inflate the matching binding and holder, and onBindViewHolder lets the item fill the holder it
 * expects. Row ids come from the items themselves, and with stable ids on, they need to be unique
 * within the list.
 */
package app.kpi.overview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DrawableTextBinding
import app.ui.binding.SimpleTextBinding
import app.ui.binding.TitleOnlyBinding
import com.telrirex.octopi.uiglobal.FilterableListAdapter
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize

class KpiAdapter : FilterableListAdapter<AdapterItem, RecyclerView.ViewHolder>() {
    init {
        // Stable ids let RecyclerView match views to items across updates; getItemId supplies them
        // from each item's id.
        setHasStableIds(true)
    }

    class TopInformationViewHolder(binding: TitleOnlyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.text
    }

    class CategoryViewHolder(binding: SimpleTextBinding) : RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.textView
    }

    /**
     * The field names differ from the binding's view names: subTitleView is the iconText view and
     * textView is the subtitleText view.
     */
    class KpiReportViewHolder(binding: DrawableTextBinding) : RecyclerView.ViewHolder(binding.root) {
        val leftTitleView: TextView = binding.titleText
        val rightTitleView: TextView = binding.valueText
        val subTitleView: TextViewDrawableSize = binding.iconText
        val textView: TextView = binding.subtitleText
    }

    /**
     * The enum ordinal is the view type, so the order of AdapterItemType constants sets these
     * numbers; they only need to agree with values() below in the same build.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun getItemId(position: Int): Long = getItem(position).id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // values()[viewType] throws for an out-of-range number, but view types only come from
        // getItemViewType, so they are valid ordinals.
        return when (AdapterItemType.values()[viewType]) {
            AdapterItemType.TOP_INFORMATION -> TopInformationViewHolder(
                TitleOnlyBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            AdapterItemType.CATEGORY -> CategoryViewHolder(
                SimpleTextBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            AdapterItemType.KPI_REPORT -> KpiReportViewHolder(
                DrawableTextBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each item casts the holder to its own holder class, which works because the holder was
        // created from that same item's type.
        getItem(position).bind(holder)
    }

    enum class AdapterItemType {
        TOP_INFORMATION,
        CATEGORY,
        KPI_REPORT
    }
}
