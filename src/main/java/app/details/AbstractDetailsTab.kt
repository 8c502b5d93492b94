/*
 * Base fragment for tabs hosted by a BaseDetailsFragment: onAttach rejects any other parent, and
 * detailsFragment casts to it on every access. Each tab keeps its index and title in the instance
 * state, so setTabTitle can send the title to the parent under the right index after recreation.
 * The floating button's default action shows the menu from createBottomSheetMenu, which is null
 * unless a subclass overrides it.
 */
package app.details

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.telrirex.octopi.uiglobal.BottomSheetDetailsMenu

/**
 * Base class for fragments that is placed inside a [BaseDetailsFragment]
 */
abstract class AbstractDetailsTab : Fragment() {

	private var tabIndex: Int = 0
	private var tabTitle: String? = null

	companion object {}

	open fun createBottomSheetMenu(): BottomSheetDetailsMenu? {
		return null
	}

	fun setTabIndex(tabIndex: Int) {
		this.tabIndex = tabIndex
		// A title set before the index changed is re-sent, so the parent shows it under the new
		// index.
		tabTitle?.let(this::setTabTitle)
	}

	open fun isReadOnly(): Boolean {
		return detailsFragment.isReadOnly
	}

	protected val detailsFragment: BaseDetailsFragment
		get() = requireParentFragment() as BaseDetailsFragment

	open fun showBottomSheetMenu() {
		// With no menu nothing is shown. showNow adds the sheet at once instead of queueing the
		// transaction.
		createBottomSheetMenu()?.showNow(parentFragmentManager, "bottomSheet")
	}

	/** The details screen's button on this tab: the tab's menu, unless the tab does something else. */
	open fun onFabClicked() {
		showBottomSheetMenu()
	}

	fun setTabTitle(title: String) {
		tabTitle = title
		detailsFragment.setTabTitle(tabIndex, title)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (parentFragment !is BaseDetailsFragment) {
			throw ClassCastException("$parentFragment must inherit from AbstractDetailsFragment")
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		savedInstanceState?.let {
			tabIndex = it.getInt("tabIndex")
			tabTitle = it.getString("tabTitle")
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putInt("tabIndex", tabIndex)
		outState.putString("tabTitle", tabTitle)
	}
}
