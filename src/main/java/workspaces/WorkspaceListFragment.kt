package workspaces

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.details.ToolbarFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.details.ProjectsLoader
import app.sync.fetch.ProjectListFetch
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.ui.workspaces.details.WorkspacePagerFragment
import host.MainHost

/**
 * Lists the workspaces (projects) as stored and refreshed by ProjectListFetch; a workspace opens its
 * status pages (WorkspacePagerFragment) on the main screen.
 */
class WorkspaceListFragment : ToolbarFragment() {

    private var projects: List<Project> = emptyList()
    private val adapter = ProjectAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return RecyclerView(inflater.context).apply {
            // The main screen adds the section over the one before it.
            setBackgroundResource(R.color.background_main)
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@WorkspaceListFragment.adapter
        }
    }

    override fun initContent() {
        setToolbarTitle(getString(R.string.nav_workspaces))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewModelProvider(this).get(ProjectsLoader::class.java).observe(viewLifecycleOwner) {
            projects = it ?: emptyList()
            adapter.notifyDataSetChanged()
        }
        SyncManager.getInstance().fetch(ProjectListFetch())
    }

    private fun open(project: Project) {
        val host = activity as? MainHost ?: return
        host.replaceFragment(WorkspacePagerFragment.newInstance(project), WorkspacePagerFragment::class.java.toString())
        // The drawer marks the section on top, so that Workspaces opens the list again from the workspace's pages.
        parentFragmentManager.executePendingTransactions()
        host.onFragmentReady()
    }

    inner class ProjectAdapter : RecyclerView.Adapter<ProjectAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val project = projects[position]
            holder.name.text = project.name
            holder.itemView.setOnClickListener { open(project) }
        }

        override fun getItemCount() = projects.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(android.R.id.text1)
        }
    }

    companion object {
        val TAG: String = WorkspaceListFragment::class.java.simpleName

        fun newInstance() = WorkspaceListFragment()
    }
}
