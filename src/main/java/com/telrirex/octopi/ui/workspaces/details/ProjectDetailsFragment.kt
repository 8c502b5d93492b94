package com.telrirex.octopi.ui.workspaces.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Project

/**
 * The workspace's details page: its name and description.
 */
class ProjectDetailsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val project = requireArguments().getParcelable<Project>("project")!!
        val padding = resources.getDimensionPixelSize(R.dimen.padding_default)
        val rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        listOf(project.name, getString(R.string.description), project.description.orEmpty()).forEach {
            rows.addView(TextView(inflater.context).apply {
                text = it
                setPadding(padding, padding, padding, padding)
            })
        }
        return ScrollView(inflater.context).apply { addView(rows) }
    }

    companion object {
        fun newInstance(project: Project) = ProjectDetailsFragment().apply {
            arguments = Bundle().apply { putParcelable("project", project) }
        }
    }
}
