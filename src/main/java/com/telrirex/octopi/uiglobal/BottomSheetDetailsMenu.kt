/*
 * Shows a three-column grid of menu items in a bottom sheet and reports the tapped item's code
 * back to the fragment that opened it. newInstance stores the items and tint color in the
 * arguments and registers the caller as the target fragment. onViewCreated reads the arguments
 * back and hands the items to the grid adapter. A tap sends the item's code to the target and then
 * dismisses the sheet, so the sheet has to be built through newInstance, because onViewCreated
 * requires those arguments.
 */
package com.telrirex.octopi.uiglobal

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearRecyclerBinding
import app.ui.binding.BottomSheetMenuItemBinding
import com.telrirex.octopi.R
import com.telrirex.octopi.utils.extensions.viewBinding
import kotlinx.parcelize.Parcelize
import app.support.ViewUtils
import utils.ResourceUtils

class BottomSheetDetailsMenu : BaseBottomSheetFragment() {
    private var binding: LinearRecyclerBinding by viewBinding()
    private lateinit var adapter: MenuItemAdapter

    companion object {

        /**
         * Throws ClassCastException before returning if callbackFragment lacks
         * MenuItemSelectionListener. The "field" and "tintColor" keys must match the ones read in
         * onViewCreated.
         */
        fun newInstance(callbackFragment: Fragment, tintColor: Int, items: ArrayList<MenuItem>): BottomSheetDetailsMenu {
            return BottomSheetDetailsMenu().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("field", items)
                    putInt("tintColor", tintColor)
                }

                when (callbackFragment) {
                    is MenuItemSelectionListener -> setTargetFragment(callbackFragment, 0)
                    else -> {
                        throw ClassCastException("$callbackFragment must implement ${MenuItemSelectionListener::class.java.simpleName}")
                    }
                }

            }
        }
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = LinearRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tint goes into the inherited color property, which onBindViewHolder compares and
        // applies for highlighted items.
        color = requireArguments().getInt("tintColor")

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@BottomSheetDetailsMenu.context, 3)
            // The qualified this@ reference is needed because inside apply a bare adapter means
            // the RecyclerView's property, not the fragment's field.
            adapter = MenuItemAdapter().also {
                this@BottomSheetDetailsMenu.adapter = it
            }.apply {
                setItems(requireArguments().getParcelableArrayList("field"))
            }
        }
    }

    inner class MenuItemAdapter : FilterableListAdapter<MenuItem, MenuItemAdapter.MenuItemViewHolder>() {
        override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
            val item = getItem(position)
            holder.icon.setImageResource(item.icon)

            // Order matters: the toolbar-color case must come before the general highlighted case
            // or it would never match. A highlighted item uses the tint unless the tint equals the
            // toolbar icon color, in which case it gets the highlight background. Items that are
            // not highlighted get the plain icon background.
            when {
                item.highlighted && color == ResourceUtils.getColor(R.color.toolbar_icon_color) -> {
                    ViewUtils.setTint(holder.icon.background, ResourceUtils.getColor(R.color.icon_highlight_background))
                }

                item.highlighted -> {
                    ViewUtils.setTint(holder.icon.background, color)
                }

                else -> {
                    ViewUtils.setTint(holder.icon.background, ResourceUtils.getColor(R.color.icon_background))
                }
            }

            holder.title.text = item.title
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_details_menu_item, parent, false)
            return MenuItemViewHolder(BottomSheetMenuItemBinding.bind(view))
        }

        inner class MenuItemViewHolder(binding: BottomSheetMenuItemBinding) : RecyclerView.ViewHolder(binding.root) {
            val icon : ImageView = binding.menuItemImage
            val title : TextView = binding.menuItemText

            init {
                itemView.setOnClickListener {

                    // The item is looked up by position at click time rather than at bind time, so
                    // a recycled holder reports the row it currently shows.
                    val item = getItem(adapterPosition)

                    (targetFragment as? BottomSheetDetailsMenu.MenuItemSelectionListener)?.onMenuItemSelected(item.code)

                    // Dismisses only after the listener has been called.
                    this@BottomSheetDetailsMenu.dismiss()
                 }
            }
        }
    }

    /**
     * Implemented by the fragment passed to newInstance; it receives the code of the tapped item.
     */
    interface MenuItemSelectionListener {
        fun onMenuItemSelected(code: Int)
    }

    @Parcelize
    data class MenuItem(val title: String, val icon: Int, val highlighted: Boolean, val code: Int) : Parcelable  {
        /**
         * Resolves the text resource to a String at construction time, so the parcel carries the
         * text itself rather than the resource id.
         */
        constructor(textResId: Int, iconResId: Int, isHilighted: Boolean, code: Int) : this(ResourceUtils.getString(textResId), iconResId, isHilighted, code)
    }
}
