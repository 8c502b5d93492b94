/*
 * Shows a project's KPIs in a RecyclerView. newInstance packs the Project into the fragment
 * arguments, and onCreateView inflates the binding. onViewCreated then wires a KpiAdapter to a
 * KpiListLoader obtained for the project's id. KpiObserver feeds it updates for as long as the
 * view lifecycle lasts.
 */
package com.telrirex.octopi.ui.workspaces.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.kpi.overview.KpiAdapter
import app.kpi.overview.KpiListLoader
import app.kpi.overview.KpiListViewModelFactory
import app.ui.binding.RecyclerViewBinding as WorkspaceStatusFragmentBinding
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.utils.extensions.viewBinding as lifecycleBinding

class WorkspaceStatusFragment : Fragment() {

    private var binding by lifecycleBinding<WorkspaceStatusFragmentBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return WorkspaceStatusFragmentBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments must come from newInstance; a fragment created without a Project fails
        // here with a NullPointerException.
        val project = requireArguments().getParcelable<Project>(BUNDLE_PROJECT)!!

        val adapter = KpiAdapter()

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Item animations are turned off, so list updates redraw in place without change
        // animations.
        binding.recyclerView.itemAnimator = null

        val viewModel = ViewModelProvider(this, KpiListViewModelFactory(project.id)).get(KpiListLoader::class.java)
        // Observing with viewLifecycleOwner ties the observer to the view, not the fragment, so
        // updates stop when the view is destroyed.
        viewModel.observe(viewLifecycleOwner, KpiObserver(adapter))
    }

    companion object {
        private const val BUNDLE_PROJECT = "project"

        fun newInstance(project: Project): WorkspaceStatusFragment {
            val fragment = WorkspaceStatusFragment()
            fragment.arguments = Bundle().apply { putParcelable(BUNDLE_PROJECT, project) }
            return fragment
        }

    }

}
