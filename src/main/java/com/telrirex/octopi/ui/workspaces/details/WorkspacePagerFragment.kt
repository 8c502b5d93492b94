/*
 * Shows one project as a tabbed screen with a toolbar carrying its name and logo, a
 * pull-to-refresh layout and a pager whose tabs follow the Tab enum. The project comes in as a
 * parcelable argument written by newInstance and read in onCreate, so it exists before any view
 * setup uses it. syncProject submits several fetches to SyncManager on first creation and on each
 * pull-to-refresh, and only the project fetch clears the refresh indicator. The pager adapter
 * reads the project's flags to decide whether the status tab appears, and page events toggle the
 * status edit button and the refresh gesture.
 */
package com.telrirex.octopi.ui.workspaces.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.support.ViewUtils
import app.sync.fetch.AccessibleGroupsFetch
import app.sync.fetch.KpiFetch
import app.sync.fetch.ProjectFetch
import app.sync.fetch.ProjectReportFetch
import app.ui.binding.WorkspacePagerFragmentBinding
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.utils.extensions.viewBinding
import util.HashUtils
import utils.resourceToString as resString

class WorkspacePagerFragment : Fragment() {
    private var binding: WorkspacePagerFragmentBinding by viewBinding()
    private lateinit var project: Project
    private lateinit var pagerAdapter: WorkspacePagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion makes a fragment created without a "project" argument crash here,
        // so it should be built through newInstance.
        project = requireArguments().getParcelable("project")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return WorkspacePagerFragmentBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fetches start only on first creation, not when the view is rebuilt from saved state, so
        // a restored fragment does not resubmit them.
        if (savedInstanceState == null) {
            syncProject()
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefresh()
        }

        binding.toolbar.run {
            navigationIcon =
                ViewUtils.tintedIcon(R.drawable.ic_back_arrow_alt, PPApplication.getAppColor(R.color.ppPrimary))
            setNavigationOnClickListener {
                onNavigationClick(it)
            }
        }
        binding.statusEditButton.setOnClickListener {
            openStatusEdit(it)
        }
        binding.run {
            title.text = project.name
            PPApplication.getStore().loadImage(HashUtils.avatarUrl(project.logotype), workspaceIcon)
        }
        pagerAdapter = WorkspacePagerAdapter(childFragmentManager)
        binding.pager.apply {
            adapter = pagerAdapter
            // A limit of two pages beside the current one keeps all three tabs attached at once,
            // so switching tabs does not recreate them.
            offscreenPageLimit = 2
        }
        binding.tabs.setupWithViewPager(binding.pager)
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                // Pull-to-refresh is disabled while a page is being dragged or settling, so a
                // horizontal swipe is not taken as a refresh gesture.
                binding.swipeRefreshLayout.isEnabled = (state == ViewPager.SCROLL_STATE_IDLE)
            }

            override fun onPageSelected(position: Int) {
                // The edit button shows only on the status tab, so when getCount leaves that tab
                // out the button is never made visible here.
                binding.statusEditButton.visibility =
                    when (position == Tab.STATUS.ordinal) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }
            }
        })
    }

    private fun onRefresh() {
        syncProject()
    }

    private fun onNavigationClick(view: View) {
        activity?.finish()
    }

    private fun openStatusEdit(view: View) {
        WorkspaceStatusEditActivity.launch(requireActivity(), project.id)
    }

    enum class Tab(@StringRes private val titleResId: Int) {
        DETAILS(R.string.workspace_tab_details),
        REPORTS(R.string.workspace_tab_reports),
        STATUS(R.string.workspace_tab_status);

        fun getTitle() = titleResId.resString()
    }

    inner class WorkspacePagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * STATUS is the last enum entry, so subtracting one drops exactly that tab: a project with
         * statusReporting on but not admin or owner gets 2 pages, DETAILS and REPORTS.
         */
        override fun getCount(): Int = when {
            project.statusReporting -> when {
                project.isAdminOrOwner -> Tab.values().size
                else -> Tab.values().size - 1
            }
            else -> Tab.values().size - 1
        }

        /**
         * Pager positions map directly onto Tab ordinals, so the enum order must match the cases
         * in getItem.
         */
        override fun getPageTitle(position: Int) = Tab.values()[position].getTitle()

        override fun getItem(position: Int): Fragment {
            return when (position) {
                Tab.DETAILS.ordinal -> ProjectDetailsFragment.newInstance(project)
                Tab.REPORTS.ordinal -> ReportsFragment.newInstance(project)
                Tab.STATUS.ordinal -> WorkspaceStatusFragment.newInstance(project)
                else -> throw RuntimeException("Missing implementation")
            }
        }
    }

    private fun syncProject() {
        val refreshLayout = binding.swipeRefreshLayout
        SyncManager.apply {
            // Refresh the project itself and stop the refresh indicator when done
            submit(ProjectFetch(project.id).apply {
                setSyncListener(object : SyncListener.Adapter() {
                    override fun onFetchDone(syncFetch: SyncFetch) {
                        // Only the project fetch stops the spinner; the other fetches below finish
                        // without touching it.
                        refreshLayout.isRefreshing = false
                    }
                })
            })

            // Fetch project reports when issues, boards or plan are supported
            when {
                // The report fetch is skipped when the project supports none of issues, boards or
                // plan.
                project.supportsIssues()
                        || project.supportsBoards()
                        || project.supportsPlan() -> submit(ProjectReportFetch(
                    project
                ))
            }

            submit(
                AccessibleGroupsFetch(
                    AccessibleGroupOrUser.ArtifactType.PROJECT,
                    project.id.toString()
                )
            )
            submit(KpiFetch(project.id))
        }
    }

    companion object {
        private val TAG = WorkspacePagerFragment::class.java.toString()
        fun newInstance(project: Project) =
            WorkspacePagerFragment().apply {
                arguments = Bundle().apply {
                    // Uses the same "project" key that onCreate reads back.
                    putParcelable("project", project)
                }
            }
    }
}
