package issues

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.details.ProjectSpinnerFragment
import app.issues.IssueListAdapter
import app.sync.fetch.ProjectIssuesSync
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.ui.issues.details.IssueDetailActivity

/**
 * The issue list of the workspace picked in the toolbar spinner: the stored issues first, then
 * again once ProjectIssuesSync has refreshed them; an issue opens its details.
 */
class IssuesFragment : ProjectSpinnerFragment() {

    private val adapter = IssueListAdapter(object : IssueListAdapter.OnIssueClickListener {
        override fun onIssueClick(issue: Issue) {
            startActivity(IssueDetailActivity.intentForIssue(issue))
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@IssuesFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(PPApplication.getApp().getString(R.string.issues))
    }

    override fun initContent() {
        setToolbarTitle("")
    }

    override fun onProjectsLoaded(projects: ArrayList<Project>) {
        super.onProjectsLoaded(projects)
        projects.removeAll { !it.supportsIssues() }
    }

    override fun onProjectChanged(project: Project) {
        showStoredIssues(project.id)
        val sync = ProjectIssuesSync(project.id)
        sync.setSyncListener(object : SyncListener {
            override fun onFetchDone(syncFetch: SyncFetch) {
                if (isAdded && currentProject.id == project.id) {
                    showStoredIssues(project.id)
                }
            }
        })
        SyncManager.getInstance().fetch(sync)
    }

    private fun showStoredIssues(projectId: Long) {
        adapter.setItems(AppDatabase.get().issueDao().getIssuesWithTags(projectId, Issue.Kind.ISSUE))
    }

    companion object {
        val TAG: String = IssuesFragment::class.java.simpleName

        fun newInstance() = IssuesFragment()
    }
}
