/*
 * Lets the user pick how the planlet list is sorted, in a dialog holding a single list of four
 * choices. The caller creates it with newInstance, which records the calling fragment as target,
 * then calls show, which sets the layout, icon, title and message. Each row shows a check mark
 * beside the sorting currently stored in AppPreferences. A tap saves the chosen sorting there,
 * reports it to the target if that target is a SortingCallback, and closes the dialog.
 */
package com.telrirex.octopi.ui.plan

import dialogs.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarRowBinding
import app.ui.binding.RecyclerOnlyBinding
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.AppPreferences.PlanletListSorting
import com.telrirex.octopi.R

class SortingDialogFragment : BaseDialogFragment() {
    /**
     * Implemented by the fragment that opens the dialog, so it can react right after the
     * preference is saved.
     */
    interface SortingCallback {
        fun onSortingSelected(sorting: PlanletListSorting)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order added here is the order the rows appear in.
        val sortings = mutableListOf<PlanletListSorting>()
        sortings.add(PlanletListSorting.WBS)
        sortings.add(PlanletListSorting.NAME)
        sortings.add(PlanletListSorting.START_DATE)
        sortings.add(PlanletListSorting.END_DATE)
        // contentView is built from the recycler_only layout set in show, which is why
        // RecyclerOnlyBinding fits it.
        val binding = RecyclerOnlyBinding.bind(contentView)
        val recyclerView = binding.list
        recyclerView.adapter = SortingAdapter(sortings)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
    }

    companion object {
        /**
         * Creates the dialog where the user directly clicks on a sorting to change it; the chosen sorting is reported to the callback fragment.
         * @param callbackFragment The fragment that will handle the click (it must implement SortingCallback)
         * @return A new SortingDialogFragment
         */
        fun newInstance(callbackFragment: Fragment): SortingDialogFragment {
            // The check happens at creation, so a wrong caller fails at once instead of the tap
            // going unreported.
            if (callbackFragment !is SortingCallback) {
                throw ClassCastException(callbackFragment.toString() + " must implement DialogCallback")
            }
            val fragment = SortingDialogFragment()
            // The click handler reads this target back through getTargetFragment.
            fragment.setTargetFragment(callbackFragment, 0)
            return fragment
        }
    }

    fun show(manager: FragmentManager) {
        val builder = BaseDialogFragment.DialogBuilder()
        builder.setLayout(R.layout.recycler_only)
        builder.setIcon(R.drawable.pp_list_sort)
        builder.setTitle(PPApplication.getApp().getString(R.string.pp_menu__sorting))
        builder.setMessage(PPApplication.getApp().getString(R.string.sorting__pick_one))
        super.showDialog(builder, manager)
    }

    inner class SortingAdapter(private val sortings: List<PlanletListSorting>) : RecyclerView.Adapter<SortingAdapter.SortingViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortingViewHolder {
            val binding = AvatarRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SortingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: SortingViewHolder, position: Int) {
            val sorting = sortings[position]
            holder.text.text = sorting.getLabel()
            // The current sorting is read again on every bind, so only the stored choice gets a
            // visible check.
            holder.check.visibility = if (sorting == AppPreferences.requireInstance().planletListSorting) View.VISIBLE else View.GONE
            // The tag carries the sorting to the click listener, which is set once per holder and
            // not per position.
            holder.itemView.tag = sorting
        }

        override fun getItemCount(): Int {
            return sortings.size
        }

        inner class SortingViewHolder(binding: AvatarRowBinding) : RecyclerView.ViewHolder(binding.root) {
            private val icon: View = binding.icon
            val text: TextView = binding.text
            val check: View = binding.check

            init {
                // Rows reuse the avatar row layout, so its icon is hidden.
                icon.visibility = View.GONE

                itemView.setOnClickListener(View.OnClickListener { view ->
                    val sorting = view.tag as PlanletListSorting
                    // The preference is saved before the callback runs, so the callback already
                    // sees the new value.
                    AppPreferences.requireInstance().setPlanletListSorting(sorting)

                    val callbackFragment = getTargetFragment()
                    // If there is no target or it is not a SortingCallback, the preference still
                    // changes but nobody is told.
                    val callback = if (callbackFragment is SortingCallback) callbackFragment else null
                    callback?.onSortingSelected(sorting)

                    dismiss()
                })
            }
        }
    }
}
