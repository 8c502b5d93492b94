/*
 * Shows a dialog listing group-by options and reports the one the user taps back to the fragment
 * that opened it. create stores the calling fragment as the target and packs the option list and
 * current choice into the arguments, then show builds the dialog around a recycler layout.
 * onViewCreated reads those arguments back and hands them to GroupByAdapter, which marks the
 * current choice with a check and tags each row with its option. A row tap dismisses the dialog
 * and passes that row's option to the target fragment.
 */
package app.groupby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarRowBinding
import app.ui.binding.RecyclerOnlyBinding
import dialogs.BaseDialogFragment
import com.telrirex.octopi.AppPreferences.BoardGroupBy
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R

/**
 * A dialog featuring a list of different GroupBy types the user can choose from.
 * The Fragment which opens this dialog must implement OnGroupBySelectedListener
 */
class GroupByDialog : BaseDialogFragment() {

    interface OnGroupBySelectedListener {
        fun onGroupBySelected(groupBy: BoardGroupBy)
    }

    companion object {
        private const val KEY_OPTIONS = "options"
        private const val KEY_SELECTED  = "selected"

        /**
         * The generic bounds make the caller both a Fragment and a listener, so the later cast in
         * onItemClick can succeed. Both values go into the arguments Bundle, which lets the dialog
         * rebuild its list after the fragment is recreated.
         */
        fun <T> create(
            callbackFragment: T,
            groupByOptions: ArrayList<BoardGroupBy>,
            selected: BoardGroupBy
        ): GroupByDialog where T : Fragment, T : OnGroupBySelectedListener {
            return GroupByDialog().apply {
                setTargetFragment(callbackFragment, 0)
                arguments = Bundle().apply {
                    putSerializable(KEY_OPTIONS, groupByOptions)
                    putSerializable(KEY_SELECTED, selected)
                }
            }
        }
    }

    /**
     * The layout given here provides the RecyclerView that onViewCreated binds to through
     * getContentView.
     */
    fun show(manager: FragmentManager) {
        val builder = BaseDialogFragment.DialogBuilder().apply {
            layoutId = R.layout.view_recycler_simple
            title = PPApplication.getApp().getString(R.string.group_by_title)
            message = PPApplication.getApp().getString(R.string.group_by_msg)
        }
        showBuilder(builder, manager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list lives in the content view supplied by the base dialog
        val binding = RecyclerOnlyBinding.bind(getContentView())
        // requireArguments throws if the dialog was built without create, and a missing key makes
        // these non-null casts fail.
        val options = requireArguments().getSerializable(KEY_OPTIONS) as ArrayList<BoardGroupBy>
        val selected = requireArguments().getSerializable(KEY_SELECTED) as BoardGroupBy

        binding.list.adapter = GroupByAdapter(options, selected)
        binding.list.layoutManager = LinearLayoutManager(view.context)
    }

    inner class GroupByAdapter(
        private val options: ArrayList<BoardGroupBy>,
        private val selected: BoardGroupBy
    ) : RecyclerView.Adapter<GroupByAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = AvatarRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val groupBy = options[position]
            holder.text.text = groupBy.getLabel()
            // Visibility is set on every bind because holders are recycled, so a reused row would
            // otherwise keep a stale check.
            holder.check.isVisible = groupBy == selected
            // Storing the option on the view lets the click handler read it without looking up the
            // adapter position.
            holder.itemView.tag = groupBy
        }

        override fun getItemCount(): Int = options.size

        inner class ViewHolder(binding: AvatarRowBinding) : RecyclerView.ViewHolder(binding.root) {

            private val icon: View = binding.icon
            val text: TextView = binding.text
            val check: ImageView = binding.check

            init {
                // The shared avatar row is reused here without its icon.
                icon.isVisible = false
                itemView.setOnClickListener { view -> onItemClick(this@GroupByDialog, this, view) }
            }

            private fun onItemClick(dialog: GroupByDialog, holder: ViewHolder, view: View) {
                // If the target fragment is missing or does not implement the listener, the dialog
                // still closes but the choice is dropped.
                dialog.dismiss()
                val listener = dialog.targetFragment as? OnGroupBySelectedListener
                if (listener != null) {
                    listener.onGroupBySelected(holder.itemView.tag as BoardGroupBy)
                }
            }
        }
    }
}
