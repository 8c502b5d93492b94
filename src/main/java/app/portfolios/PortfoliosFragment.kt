/*
 * Hosts the portfolio list as Compose content inside a toolbar fragment and sets the toolbar
 * title. It also hides the shared filter menu item for as long as its view exists.
 */
package app.portfolios

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.details.ToolbarFragment
import utils.ResourceUtils
import com.telrirex.octopi.R

class PortfoliosFragment : ToolbarFragment() {

    companion object {
        /**
         * Exposes the class name string, which can serve as a fragment tag.
         */
        val tag: String get() = TAG
        private val TAG = PortfoliosFragment::class.java.toString()

        fun newInstance(): Fragment {
            return PortfoliosFragment()
        }
    }

    override fun initContent() {
        setToolbarTitle(ResourceUtils.getString(R.string.portfolio))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The superclass's returned view is discarded and replaced by a ComposeView. Only the side
        // effects of the call are kept.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent(PortfolioComposables.portfoliosLambda2)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is bound to viewLifecycleOwner with state CREATED. It is therefore removed
        // when the view is destroyed and is active only while the view lifecycle is at least
        // CREATED.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.findItem(R.id.menuitemFilter).isVisible = false
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
            override fun onPrepareMenu(menu: Menu) = Unit
        }, viewLifecycleOwner, Lifecycle.State.CREATED)
    }
}
