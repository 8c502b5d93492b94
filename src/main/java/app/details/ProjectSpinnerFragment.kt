/*
 * Base for toolbar screens whose spinner chooses the current project. onViewCreated builds a
 * ProjectSpinnerHandler around the toolbar spinner and forwards its load and change events to
 * onProjectsLoaded and onProjectChanged. When the handler asks for a picker, a
 * ProjectPickerFragment targeting this fragment is shown, and its choice comes back through
 * onProjectSelected into the handler.
 */
package app.details

import android.os.Bundle
import android.view.View
import com.telrirex.octopi.data.Project

abstract class ProjectSpinnerFragment(
    private val autoUpdateApplicationProject: Boolean = true
) : ToolbarFragment(), ProjectPickerFragment.ProjectSelectionListener {

    /**
     * Created in onViewCreated; currentProject and setTitle throw if used before that.
     */
    private lateinit var projectSpinnerHandler: ProjectSpinnerHandler

    /** The project picker that the spinner opens; expanded while its dialog shows. */
    @JvmField
    protected val projectPicker = ProjectPicker()

    inner class ProjectPicker {
        // Looks up the picker by the same class-name tag the show path checks, so it is true only
        // while this fragment is added and such a fragment is in the parent manager.
        fun isExpanded() = isAdded && parentFragmentManager.findFragmentByTag(ProjectPickerFragment::class.java.name) != null
    }

    @Suppress("MemberVisibilityCanBePrivate")
    protected val currentProject: Project
        get() = projectSpinnerHandler.currentProject

    protected fun setTitle(title: String?) = projectSpinnerHandler.setTitle(title)

    open protected fun onProjectsLoaded(projects: ArrayList<Project>) { }

    abstract protected fun onProjectChanged(project: Project)

    override fun onProjectSelected(project: Project?) {
        // Null means the picker closed without a choice, so the current project stays unchanged.
        if (project != null) {
            projectSpinnerHandler.selectProject(project)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        projectSpinnerHandler = ProjectSpinnerHandler(
            autoUpdateApplicationProject,
            spinner,
            object : ProjectSpinnerHandler.Listener {
                override fun onProjectsLoaded(projects: ArrayList<Project>) {
                    this@ProjectSpinnerFragment.onProjectsLoaded(projects)
                }

                override fun onProjectChanged(project: Project) {
                    this@ProjectSpinnerFragment.onProjectChanged(project)
                }

                override fun onShowProjectPicker(projects: ArrayList<Project>) {
                    if (!isAdded) return
                    // Posted so the dialog opens after the current pass; the tag check inside
                    // stops a second picker from stacking on an open one.
                    view.post {
                        if (parentFragmentManager.findFragmentByTag(ProjectPickerFragment::class.java.name) == null) {
                            ProjectPickerFragment.newInstance(this@ProjectSpinnerFragment, projects)
                                .run { show(this@ProjectSpinnerFragment.parentFragmentManager) }
                        }
                    }
                }
            }
        )

        setSpinnerAdapter(projectSpinnerHandler.createAdapter(), null)
        spinner.visibility = View.VISIBLE

        // Fetching on start defaults to true, both when there are no arguments and when the
        // arguments lack "fetchDataOnStart".
        projectSpinnerHandler.attach(
            this,
            viewLifecycleOwner,
            arguments == null || requireArguments().getBoolean("fetchDataOnStart", true)
        )
    }
}
