/*
 * Dialog that lists projects in a RecyclerView and reports the one tapped to a
 * ProjectSelectionListener. The list travels in the fragment arguments under "projects". A row
 * click stores the project in selectedProject and dismisses, and onDismiss then passes
 * selectedProject to the listener. The listener is the host activity if it implements the
 * interface, otherwise the target fragment. Any dismissal without a tap reports null.
 */
package app.details

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarRowBinding
import app.ui.binding.RecyclerOnlyBinding
import dialogs.BaseDialogFragment
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Project

class ProjectPickerFragment : BaseDialogFragment() {

    companion object ProjectPickerFragmentFactory {
        /**
         * Throws ClassCastException at once when the target cannot receive the selection; the
         * target is recorded with request code 0.
         */
        fun newInstance(callbackFragment: Fragment, projects: ArrayList<Project>): ProjectPickerFragment {
            if (callbackFragment !is ProjectSelectionListener) {
                throw ClassCastException("$callbackFragment must implement DialogCallback")
            }
            val fragment = ProjectPickerFragment()
            fragment.setTargetFragment(callbackFragment, 0)
            val args = Bundle()
            args.putParcelableArrayList("projects", projects)
            fragment.arguments = args

            return fragment
        }
        /**
         * Sets no target fragment, so the result reaches only a host activity that implements
         * ProjectSelectionListener.
         */
        fun newInstance(projects: ArrayList<Project>): ProjectPickerFragment {
            val fragment = ProjectPickerFragment()
            val args = Bundle()
            args.putParcelableArrayList("projects", projects)
            fragment.arguments = args

            return fragment
        }
    }

    interface ProjectSelectionListener {
        fun onProjectSelected(project: Project?)
    }

    /**
     * Stays null until a non-divider row is clicked; that null is what the listener receives after
     * a plain dismissal.
     */
    private var selectedProject: Project? = null

    /**
     * Resolved on every access. The activity wins when both it and the target fragment implement
     * the interface, and with neither the result is dropped.
     */
    private val callback: ProjectSelectionListener?
        get() = when {
            activity is ProjectSelectionListener -> activity as ProjectSelectionListener
            targetFragment is ProjectSelectionListener -> targetFragment as ProjectSelectionListener
            else -> null
        }

    fun show(manager: FragmentManager) {
        DialogBuilder().apply {
            layout = R.layout.dialog_project_picker
            title = PPApplication.getApp().getString(R.string.select_project)
        }.run {
            showDialog(this, manager)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called for every dismissal, including the one a row click triggers, so both a choice and
        // a cancel arrive through this single call.
        callback?.onProjectSelected(selectedProject)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "!!" makes a picker created without a "projects" list fail here with a
        // NullPointerException.
        val projects = requireArguments().getParcelableArrayList<Project>("projects")!!
        RecyclerOnlyBinding.bind(contentView).list.run {
            adapter = ProjectAdapter(projects)
            layoutManager = LinearLayoutManager(view.context)
        }
    }

    inner class ProjectAdapter(private val projects: List<Project>) :
        RecyclerView.Adapter<ProjectAdapter.ProjectViewHolder>() {

        inner class ProjectViewHolder(binding: AvatarRowBinding) : RecyclerView.ViewHolder(binding.root) {
            private val icon: View = binding.icon
            val text: TextView = binding.name

            init {
                binding.name.maxLines = 2
                icon.visibility = View.GONE

                // Reads the project from the tag set in onBindViewHolder, so a recycled holder
                // acts on the row it shows now; divider rows ignore clicks.
                itemView.setOnClickListener {
                    if (!(itemView.tag as Project).isHiddenProjectDivider) {
                        selectedProject = itemView.tag as Project
                        dismiss()
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder {
            return ProjectViewHolder(AvatarRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {
            val project = projects[position]
            holder.text.text = project.name

            // Both branches set a background because holders are reused: a former divider row must
            // lose its flat color when rebound to a normal project.
            if (project.isHiddenProjectDivider) {
                holder.itemView.setBackgroundColor(PPApplication.getAppColor(R.color.drawer_background))
            } else {
                holder.itemView.setBackgroundResource(R.drawable.selectable)
            }

            // Read back by the click listener in ProjectViewHolder.
            holder.itemView.tag = project
        }

        override fun getItemCount(): Int {
            return projects.size
        }
    }
}
