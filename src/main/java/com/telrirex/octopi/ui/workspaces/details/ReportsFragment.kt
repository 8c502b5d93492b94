package com.telrirex.octopi.ui.workspaces.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.kpi.overview.ProjectReportLoader
import app.kpi.overview.ProjectReportViewModelFactory
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.data.ProjectReport
import com.telrirex.octopi.ui.workspaces.details.overdue_cards.WorkspaceOverdueCardsActivity

/**
 * The workspace's reports page: the stored project report's totals of issues, risks, cards and
 * activities; the overdue cards row opens the workspace's overdue cards.
 */
class ReportsFragment : Fragment() {
    private lateinit var rows: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { addView(rows) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val project = requireArguments().getParcelable<Project>("project")!!
        ViewModelProvider(this, ProjectReportViewModelFactory(project.id)).get(ProjectReportLoader::class.java)
            .observe(viewLifecycleOwner) { report -> bindReport(project, report) }
    }

    private fun bindReport(project: Project, report: ProjectReport?) {
        rows.removeAllViews()
        report ?: return
        if (project.supportsIssues()) {
            addRow(R.string.issues, report.issuesCount())
            addRow(R.string.risks, report.risksCount())
        }
        if (project.supportsBoards()) {
            addRow(R.string.title_cards, report.cardsCount())
            addRow(R.string.due_date_overdue, report.cardsNotStartedOverdue + report.cardsStartedOverdue).setOnClickListener {
                WorkspaceOverdueCardsActivity.start(requireActivity(), project.id)
            }
        }
        if (project.supportsPlan()) {
            addRow(R.string.card_details_activities, report.activitiesCount())
        }
    }

    private fun addRow(titleId: Int, count: Int): TextView =
        TextView(requireContext()).apply {
            text = getString(titleId) + "  " + count
            val padding = resources.getDimensionPixelSize(R.dimen.padding_default)
            setPadding(padding, padding, padding, padding)
            rows.addView(this)
        }

    companion object {
        fun newInstance(project: Project) = ReportsFragment().apply {
            arguments = Bundle().apply { putParcelable("project", project) }
        }
    }
}
