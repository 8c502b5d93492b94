package issues

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.details.ProjectSpinnerFragment
import app.issues.IssueKindDialog
import app.issues.IssueListAdapter
import app.support.ViewUtils
import app.sync.fetch.ProjectIssuesSync
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.ui.issues.details.IssueDetailActivity
import com.telrirex.octopi.ui.issues.filters.IssuesFiltersActivity

/**
 * The issues and risks of the chosen workspace, one kind at a time, narrowed by the kind's stored
 * filter (IssuesFiltersActivity edits it). A tap opens the issue; the button adds an issue or risk.
 */
class IssuesFragment : ProjectSpinnerFragment(), IssueListAdapter.OnIssueClickListener {

    companion object {
        val TAG: String = IssuesFragment::class.java.simpleName
        private const val FILTERS_REQUEST = 1

        fun newInstance(): IssuesFragment = IssuesFragment()
    }

    private val adapter = IssueListAdapter(this)
    private lateinit var viewModel: IssuesViewModel
    private lateinit var issuesTab: Button
    private lateinit var risksTab: Button
    private var projectId = 0L
    private var kind = Issue.Kind.ISSUE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val context = inflater.context
        kind = savedInstanceState?.getSerializable("kind") as Issue.Kind? ?: Issue.Kind.ISSUE
        issuesTab = Button(context).apply {
            setText(Issue.Kind.ISSUE.stringId)
            setOnClickListener { showKind(Issue.Kind.ISSUE) }
        }
        risksTab = Button(context).apply {
            setText(Issue.Kind.RISK.stringId)
            setOnClickListener { showKind(Issue.Kind.RISK) }
        }
        val filterButton = Button(context).apply {
            setText(R.string.filter_by)
            setOnClickListener {
                if (projectId > 0) {
                    this@IssuesFragment.startActivityForResult(IssuesFiltersActivity.newIntent(projectId, kind), FILTERS_REQUEST)
                }
            }
        }
        val bar = LinearLayout(context).apply {
            addView(issuesTab)
            addView(risksTab)
            addView(filterButton)
        }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@IssuesFragment.adapter
        }
        val fab = FloatingActionButton(context).apply {
            setImageResource(R.drawable.icon_plus)
            setOnClickListener {
                if (projectId > 0) {
                    IssueKindDialog.show(projectId, parentFragmentManager)
                }
            }
        }
        val margin = ViewUtils.dpToPx(16f)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The main screen adds the section over the one before it.
            setBackgroundResource(R.color.background_main)
            addView(bar)
            addView(FrameLayout(context).apply {
                addView(list)
                addView(fab, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM or Gravity.END).apply { setMargins(margin, margin, margin, margin) })
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[IssuesViewModel::class.java]
        viewModel.observe(viewLifecycleOwner) { issues -> showIssues(issues ?: emptyList()) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("kind", kind)
    }

    override fun initContent() {
        setToolbarTitle("")
    }

    override fun onProjectChanged(project: Project) {
        projectId = project.id
        SyncManager.getInstance().enqueue(ProjectIssuesSync(projectId))
        showKind(kind)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The filter may have changed: it is read again and applied to the same issues.
        if (requestCode == FILTERS_REQUEST) {
            applyFilter()
            adapter.applyFilters(true)
        }
    }

    override fun onIssueClick(issue: Issue) {
        startActivity(IssueDetailActivity.intentForIssue(issue))
    }

    private fun showKind(kind: Issue.Kind) {
        this.kind = kind
        issuesTab.isSelected = kind == Issue.Kind.ISSUE
        risksTab.isSelected = kind == Issue.Kind.RISK
        applyFilter()
        viewModel.load(projectId, kind)
    }

    private fun applyFilter() {
        adapter.setFilters(AppPreferences.requireInstance().getIssuesFilter(projectId, kind))
    }

    private fun showIssues(issues: List<Issue>) {
        adapter.setItems(issues)
        adapter.applyFilters(true)
    }
}
