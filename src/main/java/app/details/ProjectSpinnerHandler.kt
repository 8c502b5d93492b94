package app.details

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.sync.fetch.ProjectListFetch
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.sync.SyncManager

/**
 * Drives the toolbar spinner of a ProjectSpinnerFragment: it shows the screen's title over the
 * current project, keeps the project list from the database, and a tap opens the project picker
 * instead of a drop-down.
 */
class ProjectSpinnerHandler(
    private val autoUpdateApplicationProject: Boolean,
    private val spinner: Spinner,
    private val listener: Listener
) {
    interface Listener {
        fun onProjectsLoaded(projects: ArrayList<Project>)

        fun onProjectChanged(project: Project)

        fun onShowProjectPicker(projects: ArrayList<Project>)
    }

    private var projects = ArrayList<Project>()
    private var title: String? = null
    private lateinit var adapter: ArrayAdapter<Project>

    /** The app-wide project until a project is selected, so a screen can read it from its start. */
    var currentProject: Project = PPApplication.getCurrentProject()
        private set
    private var selected = false

    fun createAdapter(): ArrayAdapter<Project> {
        adapter = object : ArrayAdapter<Project>(spinner.context, android.R.layout.simple_list_item_2, android.R.id.text1) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false).apply {
                    // The toolbar is lower than a list row: the title and the project's name go in it one line each.
                    setPadding(0, 0, 0, 0)
                    minimumHeight = 0
                    findViewById<TextView>(android.R.id.text1).isSingleLine = true
                }
                view.findViewById<TextView>(android.R.id.text1).text = title
                view.findViewById<TextView>(android.R.id.text2).text = getItem(position)?.name
                return view
            }
        }
        return adapter
    }

    fun setTitle(title: String?) {
        this.title = title
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun attach(fragment: Fragment, owner: LifecycleOwner, fetchDataOnStart: Boolean) {
        spinner.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                listener.onShowProjectPicker(projects)
            }
            true
        }
        ViewModelProvider(fragment).get(ProjectsLoader::class.java).observe(owner) { onProjectsLoaded(it ?: emptyList()) }
        if (fetchDataOnStart) {
            SyncManager.getInstance().fetch(ProjectListFetch())
        }
    }

    fun selectProject(project: Project) {
        currentProject = project
        selected = true
        if (autoUpdateApplicationProject) {
            PPApplication.setCurrentProject(project)
        }
        adapter.clear()
        adapter.add(project)
        listener.onProjectChanged(project)
    }

    /**
     * The shown project stays while it is still listed; otherwise the app-wide project is taken,
     * or else the first one.
     */
    private fun onProjectsLoaded(loaded: List<Project>) {
        projects = ArrayList(loaded)
        listener.onProjectsLoaded(projects)
        if (projects.isEmpty()) {
            return
        }
        val shown = if (selected) projects.find { it.id == currentProject.id } else null
        if (shown != null) {
            currentProject = shown
            adapter.clear()
            adapter.add(shown)
            return
        }
        val appProject = PPApplication.getCurrentProject()?.let { current -> projects.find { it.id == current.id } }
        selectProject(appProject ?: projects[0])
    }
}
