/*
 * Base class for bottom sheets that show one list under an optional title. Subclasses supply the
 * items, bind each row and react to taps. The shared adapter then marks every row for which
 * isHighlighted is true with a grey background and a trailing check. getItems is read once, in
 * onViewCreated, so later changes reach the list only through the adapter. After each tap the row
 * is rebound, so its highlight follows whatever onItemClicked changed.
 */
package com.telrirex.octopi.uiglobal

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import utils.ResourceUtils
import com.telrirex.octopi.R
import app.ui.binding.LinearRecyclerBinding
import app.ui.binding.DrawableSizeBinding
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize
import com.telrirex.octopi.utils.extensions.viewBinding as lifecycleAware

abstract class BottomSheetListFragment<T> : BaseBottomSheetFragment() {
  private var binding: LinearRecyclerBinding by lifecycleAware()
  private lateinit var adapter: BottomSheetListAdapter

  override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
    binding = LinearRecyclerBinding.inflate(inflater, container, false)
    return binding.root
  }

  open val title: String?
    get() = null

  open fun isHighlighted(item: T): Boolean {
    return false
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A null title hides the label instead of leaving an empty line.
    binding.labelText.visibility = if (title != null) View.VISIBLE else View.GONE
    binding.labelText.text = title

    binding.recyclerView.layoutManager = LinearLayoutManager(context)
    // The adapter is stored before the items are set, because view holders reach it through the
    // field when a row is tapped.
    binding.recyclerView.adapter = BottomSheetListAdapter().also {
      adapter = it
      it.setItems(getItems())
    }
  }

  inner class BottomSheetListAdapter : FilterableListAdapter<T, BottomSheetListAdapter.BottomSheetViewHolder>() {
    override fun onBindViewHolder(holder: BottomSheetViewHolder, position: Int) {
      val item = getItem(position)

      // bindItem runs first, and the highlight then overrides the background and the end drawable.
      // Index 0, the start drawable set by bindItem, is carried over unchanged.
      bindItem(item, holder)

      if (isHighlighted(item)) {
        holder.name.setBackgroundColor(ResourceUtils.getColor(R.color.mercury))
        holder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(holder.name.compoundDrawablesRelative[0], null, ResourceUtils.getDrawable(R.drawable.ic_check), null)
        TextViewCompat.setCompoundDrawableTintList(holder.name, ColorStateList.valueOf(ResourceUtils.getColor(R.color.nero)))
      } else {
        // Rows are recycled, so both the background and the check must be cleared here, or a
        // reused row would keep the previous item's highlight.
        holder.name.background = null
        holder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(holder.name.compoundDrawablesRelative[0], null, null, null)
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetViewHolder {
      val itemBinding = DrawableSizeBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.text_drawable_only, parent, false))
      return BottomSheetViewHolder(itemBinding)
    }

    inner class BottomSheetViewHolder(binding: DrawableSizeBinding) : RecyclerView.ViewHolder(binding.root) {
      val name: TextViewDrawableSize = binding.sizedText

      init {
        itemView.setOnClickListener { view ->
          onItemClicked(getItem(adapterPosition))
          // Rebinding the tapped row re-evaluates isHighlighted after onItemClicked has run.
          adapter.notifyItemChanged(adapterPosition)
        }
      }
    }
  }

  abstract fun getItems(): List<T>
  abstract fun onItemClicked(item: T)
  abstract fun bindItem(item: T, holder: BottomSheetListAdapter.BottomSheetViewHolder)
}
