/*
 * Shows and edits one planlet inside the shared details screen. The project and planlet ids come
 * from the fragment arguments, a PlanletDataLoader view model supplies data, and each non-null
 * result is bound into the header, the toolbar menu and the comment bar. User actions (done
 * toggle, rename, kind conversion, grouping, board change, comments) become UpdatePlanlet or
 * CreateComment uploads queued on SyncManager, and refreshes queue PlanletDetailSync fetches. The
 * cached menu items are lateinit, so setupContent must run before updateMenuVisibility reads them.
 * The hosting activity must implement PlanletActionListener or onAttach throws.
 */
package com.telrirex.octopi.ui.plan

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.details.BaseDetailsFragment as AbstractDetailsFragment
import app.details.BaseDetailsFragment.MenuItemListener
import app.details.BaseDetailsFragment.Tab
import app.details.AbstractDetailsTab
import app.events.EventsFragment
import app.sync.fetch.PlanletDetailSync
import app.sync.fetch.ProjectFetch
import app.ui.binding.PlanletHeaderBinding as PlanletDetailsHeaderBinding
import analytics.AnalyticsEvent
import analytics.EventType
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.data.PlanletDependency
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.CreateComment
import com.telrirex.octopi.sync.uploads.plan.UpdatePlanlet
import com.telrirex.octopi.utils.extensions.viewBinding
import com.telrirex.octopi.ui.cards.MoveCardToBoardDialog
import util.NullSafe
import utils.ResourceUtils
import viewmodels.PlanletViewModelFactory

/**
 * Implements the delete, group-picker and move-to-board dialog callbacks so those dialogs can
 * report their results back to this fragment.
 */
class PlanletDetailsFragment : AbstractDetailsFragment(), DeletePlanletDialog.OnPlanletDeletedListener,
    GroupPickerDialog.OnGroupSelectedListener,
    MoveCardToBoardDialog.MoveCardToBoardCallback {

    /**
     * Read from the arguments in onCreate and zero until then; every upload and fetch here uses it
     * as is.
     */
    private var projectId: Long = 0
    private var planletId: Long = 0
    /**
     * Comes from the arguments or from the latest bind; while it is null, isLocked is true, which
     * blocks the planlet-specific menu actions.
     */
    private var planlet: Planlet? = null
    private var parentPlanlet: Planlet? = null
    private var listener: PlanletActionListener? = null

    /**
     * Holds only dependencies that start or end at this planlet; a non-empty list disables the
     * move action.
     */
    private var dependencies = ArrayList<PlanletDependency>()

    private lateinit var convertToActivityMenuItem: MenuItem
    private lateinit var convertToStepMenuItem: MenuItem
    private lateinit var moveMenuItem: MenuItem
    private lateinit var deleteMenuItem: MenuItem
    private lateinit var goToBoardMenuItem: MenuItem

    /**
     * Assigned in createHeaderView and read by the title edit text and the header rendering.
     */
    private var headerBinding by viewBinding<PlanletDetailsHeaderBinding>()


    override fun getTitleEditText(): EditText = headerBinding.headerSegment.getTitle()

    interface PlanletActionListener {
        fun onMoveToBoard(boardId: Long, projectId: Long, projectName: String)
        fun onPlanletSelected(planlet: Planlet)
    }

    /**
     * Inflates the toolbar menu and caches its items, which updateMenuVisibility later shows,
     * hides or disables.
     */
    override fun setupContent() {
        toolbar.inflateMenu(R.menu.menu_planlet_details)
        toolbar.setOnMenuItemClickListener(PlanletMenuClickListener(this))
        val menu = toolbar.menu
        convertToStepMenuItem = menu.findItem(R.id.action_convert_to_step)
        convertToActivityMenuItem = menu.findItem(R.id.action_convert_to_activity)
        moveMenuItem = menu.findItem(R.id.action_move)
        deleteMenuItem = menu.findItem(R.id.delete)
        goToBoardMenuItem = menu.findItem(R.id.action_go_to_board)
    }

    /**
     * @see PlanletDataLoader
     */
    private fun bindData(data: PlanletDataLoader.PlanletData) {
        // A null planlet from the loader leaves the cached state untouched, but the first-launch
        // reload below still runs.
        if (data.planlet != null) {
            planlet = data.planlet
            project = data.project
            parentPlanlet = data.parent
            // Rebuilt on every bind so stale entries are dropped, and only edges touching
            // planletId are kept: for planlet 9, a dependency 5->9 is kept, while 5->7 is not.
            dependencies = ArrayList()

            for (dependency in data.dependencies) {
                if (dependency.toId == planletId ||
                    dependency.fromId == planletId
                ) {
                    dependencies.add(dependency)
                }
            }

            // A local copy lets the null check below smart-cast.
            val project = project
            if (project != null) {
                atRefHelper.setArtifact(
                    AccessibleGroupOrUser.ArtifactType.PLANLET, planlet!!.id.toString(), data.projectMembersAndGroups
                )
            }
            val tools = project?.tools
            // Without a project or a plan container id the project is fetched again, and the
            // camera-attachment setting is applied only once both are present.
            if (project == null || tools?.planContainerId == null) {
                SyncManager.instance.addFetch(ProjectFetch(planlet!!.projectId))
            } else {
                commentBar.setCameraAttachmentsDisabled(project.disableFileUpload)
            }

            // Fetch the parent if it hasn't been loaded yet
            if (planlet!!.parentId > 0 && parentPlanlet == null) {
                SyncManager.instance.addFetch(PlanletDetailSync(planlet!!.projectId, planlet!!.parentId))
            }

            // Header and menu are refreshed only when a planlet was bound.
            showHeaderAndContent()
            updateMenuVisibility()
        }

        // Only the first bind after creation triggers a fetch; later binds just redraw.
        if (isFirstLaunch) {
            isFirstLaunch = false
            reloadData()
        }
    }

    /**
     * Toggles completion by sending state 1 when the planlet is not done and 0 when it is. Nothing
     * is sent for a read-only plan or before both planlet and project are loaded. The analytics
     * value is isDone before the toggle, because the cached planlet is not changed here.
     */
    private fun onDoneClicked(view: View?) {
        val planlet = planlet
        val project = project
        if (planlet != null && project != null && !project.readOnlyPlan) {
            val state = if (!planlet.isDone) 1 else 0
            val change = UpdatePlanlet.PropertyChange.state(state)
            val update = UpdatePlanlet(projectId, planletId, change)
            SyncManager.instance.addUpload(update)
            AnalyticsEvent.PLANLET_UPDATED.withType(EventType.PLANLET_DONE).withValue("" + planlet.isDone).send()
        }
    }


    /**
     * Lets the base listener try each item first, and ignores the planlet-specific items while
     * isLocked is true, that is, before a planlet is cached.
     */
    private inner class PlanletMenuClickListener(fragment: AbstractDetailsFragment) :
        MenuItemListener(fragment) {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            var handled = super.onMenuItemClick(item)
            if (!handled && !isLocked) {
                when (item.itemId) {
                    R.id.action_go_to_board -> {
                        val project = project
                        val boardId2 = planlet?.boardId
                        NullSafe.safeLet(project, boardId2, { selectedProject: Project, boardId: Long ->
                            listener?.onMoveToBoard(boardId, selectedProject.id, selectedProject.name)
                        })
                        // The item counts as handled whatever safeLet does with the project and
                        // board id.
                        handled = true
                    }

                    R.id.action_move -> {
                        // The dialog receives only the ids, not the cached planlet.
                        MovePlanletDialog.newInstance(projectId, planletId).show(parentFragmentManager, "dialog")
                        handled = true
                    }

                    R.id.action_convert_to_activity -> {
                        AnalyticsEvent.PLANLET_CONVERTED.withType(EventType.PLANLET_ACTIVITY).send()
                        updatePlanletKind(Planlet.KIND_ACTIVITY)
                        handled = true
                    }

                    R.id.action_convert_to_step -> {
                        AnalyticsEvent.PLANLET_CONVERTED.withType(EventType.PLANLET_PROJECT_STEP).send()
                        updatePlanletKind(Planlet.KIND_PROJECT_STEP)
                        handled = true
                    }
                }
            }
            return handled
        }
    }

    /**
     * Queues a kind change, then queues a detail fetch once that upload reports done, so the
     * planlet is reloaded with its new kind.
     */
    private fun updatePlanletKind(kind: Int) {
        val planlet = UpdatePlanlet(
            projectId, planletId, UpdatePlanlet.PropertyChange.kind(kind)
        )
        planlet.setSyncListener(object : SyncListener.SyncListener2() {
            override fun onUploadDone(syncUpload: SyncUpload) {
                SyncManager.instance.addFetch(PlanletDetailSync(projectId, planletId))
            }
        })
        SyncManager.instance.addUpload(planlet)
    }

    /**
     * Opens the group picker with this fragment as the target, so the choice comes back through
     * onGroupSelected.
     */
    private fun showKindDialog(categoryColor: Int, view: View?) {
        GroupPickerDialog.newInstance(this, categoryColor).show(
            parentFragmentManager, "dialog"
        )
    }

    /**
     * Recomputes menu state from the cached project, planlet and dependencies. Both conversion
     * items start hidden, so at most one of them ends up visible.
     */
    private fun updateMenuVisibility() {
        val project = project
        val planlet = planlet

        convertToStepMenuItem.isVisible = false
        convertToActivityMenuItem.isVisible = false
        // Go-to-board is shown whenever a board id exists, even before the project is loaded.
        goToBoardMenuItem.isVisible = planlet?.boardId != null

        if (planlet != null && project != null) {
            val isNotReadOnlyOrLocked = !project.readOnlyPlan && !planlet.locked
            // Any attached card, estimated time or reported time counts as having time.
            val hasTime = planlet.numAttachedCards > 0 ||
                    planlet.estimatedTime > 0 || planlet.reportedTime > 0

            // Don't allow conversion if it has time
            // Conversion to project step also requires no board, no children
            // and no external planlet id
            if (planlet.kind == Planlet.KIND_ACTIVITY && planlet.boardId == null && !planlet.isParent &&
                planlet.externalPlanletId == null && isNotReadOnlyOrLocked && !hasTime
            ) {
                convertToStepMenuItem.isVisible = true
            } else if (planlet.kind == Planlet.KIND_PROJECT_STEP && isNotReadOnlyOrLocked) {
                // Converting a step back to an activity only needs a writable plan and an unlocked
                // planlet.
                convertToActivityMenuItem.isVisible = true
            }
            // Moving is disabled while any dependency touches this planlet, but the item stays
            // visible on writable plans.
            moveMenuItem.isEnabled = dependencies.isEmpty()
            moveMenuItem.isVisible = !project.readOnlyPlan
            deleteMenuItem.isVisible = !project.readOnlyPlan
            fab.setPermanentlyHidden(project.readOnlyPlan)
        } else {
            // Until both planlet and project are loaded, move, delete and the fab are all hidden.
            moveMenuItem.isVisible = false
            deleteMenuItem.isVisible = false
            fab.setPermanentlyHidden(true)
        }
    }

    /**
     * Shows the spinner only when no planlet is cached. The fetch is marked background exactly
     * when no spinner is showing: a cached planlet with no pull in progress gives a background
     * fetch, while a pull-to-refresh or an empty cache gives a foreground one.
     */
    override fun reloadData() {
        if (!swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.setRefreshing(planlet == null)
        }
        val syncFetch = PlanletDetailSync(projectId, planletId)
        syncFetch.setIsBackgroundSync(!swipeRefreshLayout.isRefreshing)
        SyncManager.instance.addFetch(syncFetch)
    }

    /**
     * After the base call, returns early until both project and planlet are loaded.
     */
    override fun showHeaderAndContent() {
        super.showHeaderAndContent()
        val project = project ?: return
        val planlet = planlet ?: return

        val view = headerBinding.headerSegment
        val color = planlet.categoryColor
        // Done planlets tint the check icon in their category color, and the others use the light
        // text color.
        val textColor = if (planlet.isDone) color else ResourceUtils.getColor(R.color.text_light)
        TextViewCompat.setCompoundDrawableTintList(toolbarTitleRight, ColorStateList.valueOf(textColor))
        toolbarTitleRight.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, R.drawable.ic_action_check_circled, 0
        )
        toolbarTitleRight.text = if (planlet.isDone) {
            ResourceUtils.getString(R.string.done_title)
        } else ResourceUtils.getString(R.string.mark_as_done)

        // Parents get no done toggle.
        if (planlet.isParent) {
            toolbarTitleRight.visibility = View.GONE
        } else {
            toolbarTitleRight.visibility = View.VISIBLE
        }

        inlineEditToolbar.setText(getTitleEditText(), planlet.name)
        // Title editing is disabled for read-only plans.
        getTitleEditText().isEnabled = !project.readOnlyPlan

        view.setTypeImage(planlet.detailsIconId)
        // For a project named Alpha and wbsId 1.2 this reads "Alpha   WBS 1.2".
        view.setSubTitle(
            ResourceUtils.format(
                "%s   WBS %s", project.name, planlet.wbsId
            )
        )

        // Shows attached cards done out of total, only for parents with at least one card; for
        // example, 3 done of 8 gives total 8 and progress 3.
        val showProgress: Boolean = planlet.isParent && planlet.numAttachedCards > 0
        if (showProgress) {
            val progressBar = view.cardsProgressBar
            progressBar.setTotal(planlet.numAttachedCards)
            progressBar.setProgress(planlet.numAttachedCardsDone)
            progressBar.setProgressColor(planlet.categoryColor)
        }
        view.cardsProgressBar.visibility = if (showProgress) View.VISIBLE else View.GONE

        // Only project steps on writable plans get a type-image listener that opens the group
        // picker; no listener is cleared here in the other cases.
        if (planlet.kind == Planlet.KIND_PROJECT_STEP) {
            if (!project.readOnlyPlan) {
                view.setTypeImageClickListener { showKindDialog(color, it) }
            }
        }
        view.setTypeImageTint(color)
        applyTintColor(color)
    }

    /**
     * The two-argument builder uses the cached project and planlet, and the trailing builder needs
     * only the ids.
     */
    override fun createDetailsFragment(): AbstractDetailsTab {
        val tabFragmentCallback = NullSafe.safeLet(
            project, planlet,
            { project: Project, planlet: Planlet -> PlanletDetailsTabFragment.newInstance(project, planlet) }
        ) { PlanletDetailsTabFragment.newInstance(projectId, planletId) }
        return tabFragmentCallback
    }

    /**
     * The comments tab shows PLANLET events keyed by the planlet id as a string.
     */
    override fun createCommentsFragment(): AbstractDetailsTab {
        return EventsFragment.newInstance(EventsFragment.EventsFragmentType.PLANLET, planletId.toString())
    }

    /**
     * Stores the binding so headerBinding is ready for getTitleEditText and showHeaderAndContent.
     */
    override fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): View {
        headerBinding = PlanletDetailsHeaderBinding.inflate(inflater, parent, attachToParent)
        return headerBinding.root
    }

    /**
     * Every title change queues its own name upload.
     */
    override fun onTitleChanged(title: String) {
        AnalyticsEvent.PLANLET_UPDATED.withType(EventType.PLANLET_NAME).send()
        SyncManager.instance.addUpload(
            UpdatePlanlet(
                projectId, planletId, UpdatePlanlet.PropertyChange.name(title)
            )
        )
    }

    /**
     * The comment type id uses the projectId parameter rather than the field, and includes the
     * attachments currently in the comment bar.
     */
    override fun createCommentUpload(projectId: Long, text: String, encodedText: String): SyncUpload {
        AnalyticsEvent.PLANLET_COMMENTED.track()
        AnalyticsEvent.PLANLET_UPDATED.withType(EventType.PLANLET_COMMENT).send()

        val typeId: CommentTypeId = CommentTypeId.Planlet(planletId, projectId)
        val attachments = commentBar.attachments
        return CreateComment.create(typeId, text, encodedText, attachments)
    }

    /**
     * A null board produces an upload with a null board id.
     */
    override fun onBoardSelected(board: Board?) {
        SyncManager.instance.addUpload(
            UpdatePlanlet(
                this.projectId, this.planletId,
                UpdatePlanlet.PropertyChange.boardId(board?.id)
            )
        )
    }

    /**
     * Stays locked until a planlet is cached.
     */
    override val isLocked: Boolean
        get() = planlet == null

    /**
     * The dialog receives the cached planlet, which may still be null.
     */
    override fun onMenuActionSelected() {
        DeletePlanletDialog.newInstance(this, planlet).show(
            parentFragmentManager, "dialog"
        )
    }

    /**
     * Closes the details screen through closeCallback only when one is set.
     */
    override fun onPlanletDeleted() {
        AnalyticsEvent.PLANLET_DELETED.track()
        if (closeCallback != null) {
            closeCallback!!.close()
        }
    }

    /**
     * Queues the chosen group as a grouping change and reports the group id to analytics.
     */
    override fun onGroupSelected(groupId: Int) {
        SyncManager.instance.addUpload(
            UpdatePlanlet(
                projectId,
                planletId,
                UpdatePlanlet.PropertyChange.grouping(
                    groupId
                )
            )
        )
        AnalyticsEvent.PLANLET_UPDATED.withType(EventType.PLANLET_GROUP).withValue("" + groupId).send()
    }

    /**
     * Throws a RuntimeException when the host context does not implement PlanletActionListener, so
     * listener is non-null after a successful attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is PlanletActionListener) {
            context
        } else {
            throw RuntimeException(
                "Activity must implement " + PlanletActionListener::class.java.simpleName
            )
        }
    }

    /**
     * The ids are read from the arguments on every creation. The active tab and any parcelled
     * planlet are taken only on a fresh creation, not when restoring saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        projectId = requireArguments().getLong("projectId")
        planletId = requireArguments().getLong("planletId")
        if (savedInstanceState == null) {
            currentTab = requireArguments().getSerializable("activeTab") as Tab
            if (requireArguments().containsKey("planlet")) {
                planlet = requireArguments().getParcelable("planlet")
            }
        }
    }

    /**
     * For detail fetches, hands checkFetchDetails a lambda that deletes this planlet's row through
     * planletDao.
     */
    override fun onFetchDone(syncFetch: SyncFetch) {
        super.onFetchDone(syncFetch)
        if (syncFetch is PlanletDetailSync) {
            checkFetchDetails(syncFetch) { AppDatabase.get().planletDao().delete(planletId) }
        }
    }

    /**
     * Wires the done toggle and draws the header before loader data arrives; until a project is
     * set, only the base part is drawn.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarTitleRight.setOnClickListener { v: View -> onDoneClicked(v) }
        showHeaderAndContent()

        val model = ViewModelProvider(
            this,
            PlanletViewModelFactory(planletId)
        ).get(PlanletDataLoader::class.java)
        // Observes with the view lifecycle and ignores null results.
        model.observe(viewLifecycleOwner) { it?.let(::bindData) }
    }

    companion object Factory {
        /**
         * Puts every value into a new Bundle that replaces any existing arguments; a null planlet
         * or project is still stored under its key.
         */
        fun <T : Fragment> withArguments(
            fragment: T, projectId: Long,
            planletId: Long, planlet: Planlet? = null,
            project: Project? = null, activeTab: Tab = Tab.DETAILS
        ): T {
            val args = Bundle()
            args.putLong("projectId", projectId)
            args.putLong("planletId", planletId)
            args.putParcelable("project", project)
            args.putParcelable("planlet", planlet)
            args.putSerializable("activeTab", activeTab)
            fragment.arguments = args
            return fragment
        }

        /**
         * Builds an instance from ids only, so all data comes from the loader and the fetches.
         */
        fun create(projectId: Long, planletId: Long, activeTab: Tab): PlanletDetailsFragment {
            val planletDetailsFragment = withArguments(
                PlanletDetailsFragment(),
                projectId, planletId, planlet = null, project = null, activeTab = activeTab
            )
            return planletDetailsFragment
        }

        /**
         * Passes the planlet so it is cached at creation, and opens on the details tab.
         */
        fun createForPlanlet(planlet: Planlet): PlanletDetailsFragment {
            return withArguments(
                PlanletDetailsFragment(),
                projectId = planlet.projectId,
                planletId = planlet.id,
                planlet = planlet,
                project = null,
                activeTab = Tab.DETAILS
            )
        }
    }
}
