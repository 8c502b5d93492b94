/*
 * Offers every CalendarDateRange value in a bottom sheet, highlights the range given to show, and
 * reports the pick back. A click posts the pick as a fragment result on the parent fragment
 * manager, keyed by TAG, and then dismisses the sheet.
 */
package app.calendar

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import utils.ResourceUtils
import com.telrirex.octopi.AppPreferences.CalendarDateRange
import com.telrirex.octopi.uiglobal.BottomSheetListFragment

class DateRangeSheetFragment : BottomSheetListFragment<CalendarDateRange>() {

    companion object {
        private val TAG = DateRangeSheetFragment::class.java.simpleName

        /**
         * Listeners must register for the result under this key.
         */
        fun getTag() = TAG

        private fun newInstance(timeFrame: CalendarDateRange) = DateRangeSheetFragment().apply {
            val args = Bundle()
            args.putSerializable("dateRange", timeFrame)
            arguments = args
        }

        fun show(fragmentManager: FragmentManager, timeFrame: CalendarDateRange) =
            newInstance(timeFrame).show(fragmentManager, DateRangeSheetFragment::class.java.simpleName)
    }

    override fun getItems() = CalendarDateRange.values().toList()

    /**
     * The enum constant read back from the arguments is the same instance, so == matches the
     * current range.
     */
    override fun isHighlighted(item: CalendarDateRange) =
        item == requireArguments().getSerializable("dateRange")

    override fun bindItem(item: CalendarDateRange, holder: BottomSheetListAdapter.BottomSheetViewHolder) {
        holder.name.text = ResourceUtils.getString(item.getTitleId())
    }

    override fun onItemClicked(item: CalendarDateRange) {
        parentFragmentManager.setFragmentResult(TAG, Bundle().apply {
            putSerializable("dateRange", item)
        })
        dismiss()
    }
}
