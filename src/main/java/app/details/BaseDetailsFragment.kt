/*
 * Runs a details screen with a header, a toolbar, a two-tab pager (details and comments), an
 * inline title editor, a comment bar and a FAB. onAttach requires the host to implement
 * CloseCallback. onCreateView inflates the layout, inserts the subclass header and caches the
 * views. onViewCreated then wires back handling, the pager, the FAB, the comment bar and the
 * inline editor, calls setupContent and registers with SyncManager; onDestroyView unregisters.
 * Comments are sent as SyncUpload objects from the subclass, and a failed upload puts its text
 * back in the comment bar. The unsaved title and comment draft survive recreation through the
 * saved-state bundle.
 */
package app.details

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.api.ApiError2
import navigation.BackPressHandler
import mentions.AtRefHelper
import mentions.AtRefPicker
import com.google.android.material.tabs.TabLayout
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.Project
import app.ui.binding.DetailsLayoutBinding
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.CreateComment
import com.telrirex.octopi.uiglobal.comment.CommentBar
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachmentActivity
import com.telrirex.octopi.uiglobal.views.InlineEditToolbar
import com.telrirex.octopi.uiglobal.views.PPFloatingActionButton
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout
import com.telrirex.octopi.utils.extensions.viewBinding
import app.support.ViewUtils
import utils.ResourceUtils
import java.lang.ref.WeakReference

/**
 * Listens to SyncManager through SyncListener, and receives picked group or user names through
 * AtRefPicker.Listener.
 */
abstract class BaseDetailsFragment : Fragment(), SyncListener, AtRefPicker.Listener {

    companion object {

        /**
         * Request codes for startActivityForResult; onActivityResult acts only on
         * PICK_ATTACHMENT_REQUEST, so OTHER_REQUEST_CODE results are left to subclasses.
         */
        val PICK_ATTACHMENT_REQUEST = 0x01
        val OTHER_REQUEST_CODE = 0x02

        /**
         * JvmStatic exposes these getters as static methods to Java callers.
         */
        @JvmStatic
        fun pickAttachmentRequestCode() = PICK_ATTACHMENT_REQUEST

        /** The request of the member picker, the details screens' other request. */
        @JvmStatic
        fun getPickMembersRequestCode() = OTHER_REQUEST_CODE
    }

    protected var binding: DetailsLayoutBinding by viewBinding()

    /**
     * Built in onViewCreated after setupContent has run, so setupContent must not touch it or the
     * lateinit access throws.
     */
    protected lateinit var atRefHelper: AtRefHelper<BaseDetailsFragment>

    protected lateinit var pagerAdapter: DetailsPagerAdapter
    /**
     * Set only in onAttach and cleared in onDetach; every call goes through ?., so close requests
     * made while detached are dropped.
     */
    protected var closeCallback: CloseCallback? = null
        private set
    /**
     * Must be set before the file picker opens, because onFileClicked dereferences it with !!;
     * onSend sends 0 as the project id when it is null.
     */
    protected var project: Project? = null

    protected lateinit var tabs: TabLayout
    protected lateinit var toolbar: Toolbar
    private lateinit var toolbarCaption: TextView
    protected lateinit var toolbarTitleRight: TextView
    protected lateinit var toolbarIconLeft: ImageView

    lateinit var contentContainer: View
    protected lateinit var headerContainer: View
    lateinit var swipeRefreshLayout: PPSwipeRefreshLayout

    lateinit var inlineEditToolbar: InlineEditToolbar
    protected lateinit var commentBar: CommentBar
    lateinit var fab: PPFloatingActionButton

    private var readOnly = false
    /**
     * Together with readOnly, hides the FAB, but only while the DETAILS page is current.
     */
    protected var fabLocked = false
    /**
     * True only when the view was created without saved state.
     */
    protected var isFirstLaunch = false

    /**
     * Chooses the page shown first in onViewCreated; page changes in this class do not write it
     * back.
     */
    protected var currentTab = Tab.DETAILS

    /**
     * Camera and file clicks open the picker with PICK_ATTACHMENT_REQUEST, and the result arrives
     * in onActivityResult.
     */
    private val commentBarListener: CommentBar.CommentBarListener = object : CommentBar.CommentBarListenerAdapter() {
        override fun onCameraClicked() {
            startActivityForResult(
                    PickAttachmentActivity.createCameraIntent(),
                    PICK_ATTACHMENT_REQUEST)
        }

        override fun onFileClicked() {
            startActivityForResult(
                    PickAttachmentActivity.createIntent(project!!),
                    PICK_ATTACHMENT_REQUEST)
        }

        // Encodes the mentions, lets the subclass build the upload, attaches a one-off listener
        // and queues the upload. The raw text is captured in the closure because closeEditor
        // clears the comment bar immediately afterwards.
        override fun onSend(text: String) {
            val encodedText = atRefHelper.encode(text)
            // With no project loaded the upload gets project id 0.
            val upload = createCommentUpload(project?.id ?: 0L, text, encodedText)
            upload.syncListener = object : SyncListener.SyncListenerAdapter() {
                override fun onUploadDone(syncUpload: SyncUpload) {
                    // Put the text back so a failed comment is not lost
                    if (isAdded && upload.isFailed) {
                        commentBar.setCommentBarText(text)
                    }
                }
            }
            // Queued before closeEditor, whose setEditorVisibility(GONE) calls
            // commentBar.clearAll().
            SyncManager.instance.upload(upload)
            closeEditor()
        }
    }

    /**
     * Implemented by the host activity; onAttach rejects any other context.
     */
    interface CloseCallback {

        fun close()
        fun registerBackHandler(handler: BackPressHandler)

    }

    /**
     * Ordinals double as pager positions: DETAILS is 0 and COMMENTS is 1.
     */
    enum class Tab {
        DETAILS,
        COMMENTS
    }

    protected abstract fun onMenuActionSelected()
    protected abstract fun setupContent()
    protected abstract fun createDetailsFragment(): AbstractDetailsTab
    protected abstract fun createCommentsFragment(): AbstractDetailsTab
    protected abstract fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): View
    protected abstract fun createCommentUpload(projectId: Long, text: String, encodedText: String): SyncUpload
    protected abstract fun reloadData()
    protected abstract fun onTitleChanged(newTitle: String)
    protected abstract fun getTitleEditText(): EditText
    /**
     * When true, showHeaderAndContent leaves the header and content untouched and MenuItemListener
     * ignores every item.
     */
    protected abstract val isLocked: Boolean

    open val isReadOnly: Boolean
        get() = readOnly

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CloseCallback) {
            closeCallback = context
        } else {
            throw RuntimeException("Activity must implement CloseCallback")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        binding = DetailsLayoutBinding.inflate(inflater, container, false)
        // The header is inflated with attachToParent false and then added explicitly to the header
        // container.
        binding.headerContainer.addView(createHeaderView(inflater, container, false))
        toolbar = binding.toolbar
        toolbarCaption = binding.detailsToolbarTitleLeft
        toolbarTitleRight = binding.detailsToolbarTitleRight
        toolbarIconLeft = binding.detailsToolbarIconLeft
        headerContainer = binding.headerContainer
        contentContainer = binding.contentContainer
        swipeRefreshLayout = binding.swipeRefreshLayout
        inlineEditToolbar = binding.inlineEditToolbar.root
        commentBar = binding.commentBar.root
        fab = binding.fab
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var titleText: String? = null
        if (savedInstanceState == null) {
            isFirstLaunch = true
        } else {
            // On recreation the unsaved title and comment draft saved in onSaveInstanceState are
            // put back; isFirstLaunch stays false.
            titleText = savedInstanceState.getString("titleTmp")
            commentBar.setCommentBarText(savedInstanceState.getString("commentsText"))
        }
        toolbar.setBackgroundColor(ResourceUtils.getColor(R.color.pp_white))
        toolbar.navigationIcon = ViewUtils.getTintedDrawable(
                R.drawable.ic_arrow_back_black_24dp,
                ResourceUtils.getColor(R.color.pp_icon_dark_primary))
        toolbar.overflowIcon = ViewUtils.getTintedDrawable(
                R.drawable.ic_more_vert_black_24dp,
                ResourceUtils.getColor(R.color.pp_icon_dark_primary))
        toolbar.setNavigationOnClickListener { closeCallback?.close() }
        // Back first leaves the comment editor, then closes the inline edit toolbar
        closeCallback?.registerBackHandler(BackPressHandler {
            when {
                commentBar.editText.hasFocus() -> {
                    contentContainer.requestFocus()
                    setEditorVisibility(View.GONE)
                    true
                }
                inlineEditToolbar.visibility == View.VISIBLE -> {
                    inlineEditToolbar.close()
                    true
                }
                else -> false
            }
        })
        commentBar.setListener(commentBarListener)
        tabs = binding.tabs
        pagerAdapter = DetailsPagerAdapter(childFragmentManager)
        val viewPager = binding.viewPager
        viewPager.adapter = pagerAdapter
        // A limit of 2 keeps both tab fragments alive, so the weak references in the adapter
        // usually stay filled.
        viewPager.offscreenPageLimit = 2
        tabs.setupWithViewPager(viewPager)
        // Called before the page listener is added, so the first page does not run
        // onPageSelected's FAB icon and visibility logic.
        binding.viewPager.setCurrentItem(currentTab.ordinal, false)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Leaving the comments page hides the comment bar, and setEditorVisibility also
                // clears its draft.
                if (position != Tab.COMMENTS.ordinal) {
                    setEditorVisibility(View.GONE)
                }
                // Pulse the FAB while its icon changes for the new tab
                val pulseX = ObjectAnimator.ofFloat(
                        fab,
                        "scaleX",
                        1.0f,
                        0.8f,
                        1.0f)
                val pulseY = ObjectAnimator.ofFloat(
                        fab,
                        "scaleY",
                        1.0f,
                        0.8f,
                        1.0f)
                val pulse = AnimatorSet()
                pulse.interpolator = DecelerateInterpolator()
                pulse.playTogether(pulseX, pulseY)
                pulse.start()
                fab.setImageResource(
                        if (position == Tab.DETAILS.ordinal) R.drawable.ic_pp_white_sync_24dp else R.drawable.ic_pencil_white_24dp)
                // Example: readOnly on the COMMENTS page keeps the FAB visible, while the same
                // flag on DETAILS gives GONE.
                fab.visibility = if ((fabLocked || readOnly) && position == Tab.DETAILS.ordinal) View.GONE else View.VISIBLE
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Pull-to-refresh is disabled while pages are being dragged or settling, and
                // enabled again only when the pager is idle.
                binding.swipeRefreshLayout.isEnabled = state == ViewPager.SCROLL_STATE_IDLE
            }
        })
        // Runs after the pager is wired but before the FAB, AtRefHelper and inline editor are set
        // up.
        setupContent()
        fab.isPermanentlyHidden = false
        fab.setOnClickListener {
            // On DETAILS the click goes to the details tab through its weak reference; if that
            // fragment is not instantiated or was collected, nothing happens.
            if (binding.viewPager.currentItem == Tab.DETAILS.ordinal) {
                val detailsFragment = pagerAdapter.detailsFragmentRef?.get()
                if (detailsFragment != null) {
                    detailsFragment.onFabClicked()
                }
            } else {
                setEditorVisibility(View.VISIBLE)
            }
        }
        atRefHelper = AtRefHelper(this)
        atRefHelper.attachTo(commentBar.editText)
        inlineEditToolbar.editListener = object : InlineEditToolbar.Listener {
            override fun onEditOpened() {
                contentContainer.requestFocus()
                // After 250 ms the FAB is revealed only if the toolbar has become INVISIBLE by
                // then.
                contentContainer.postDelayed({
                    if (inlineEditToolbar.visibility == View.INVISIBLE) {
                        fab.reveal(true)
                    }
                }, 250)
            }

            override fun onEditClosed() {
                setEditorVisibility(View.GONE)
                fab.isHidden = false
            }
        }
        inlineEditToolbar.textListener = object : InlineEditToolbar.TextListener {
            override fun onTextConfirmed(editText: EditText, newText: String) {
                // Identity comparison, so getTitleEditText must return the same instance every
                // call; blank titles never reach onTitleChanged.
                if (editText === getTitleEditText() && !newText.isBlank()) {
                    onTitleChanged(newText)
                }
            }
        }
        // titleText is the restored draft, or null on first launch.
        val entry = InlineEditToolbar.EditEntry(getTitleEditText())
                .setHint(ResourceUtils.getString(R.string.new_item_name))
                .setText(titleText)
                .setRequired(true)
        inlineEditToolbar.setEditEntry(entry)
        swipeRefreshLayout.setAppBarLayout(binding.appBar)
        swipeRefreshLayout.setOnRefreshListener { reloadData() }
        // A subclass whose tabCount is 1 gets a single page and no tab strip.
        tabs.visibility = if (tabCount == 1) View.GONE else View.VISIBLE
        showHeaderAndContent()
        contentContainer.requestFocus()
        // Registered last and unregistered in onDestroyView, matching the view lifecycle rather
        // than the fragment lifecycle.
        SyncManager.instance.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SyncManager.instance.unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
        closeCallback = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keys must match the ones read back in onViewCreated.
        outState.putString("titleTmp", inlineEditToolbar.getText(getTitleEditText()))
        outState.putString("commentsText", commentBar.currentText)
    }

    /**
     * A failed CreateComment from any source refills the comment bar and reopens it, so the user
     * can resend.
     */
    override fun onUploadDone(syncUpload: SyncUpload) {
        if (syncUpload is CreateComment && syncUpload.isFailed) {
            commentBar.setCommentBarText(syncUpload.params.text)
            setEditorVisibility(View.VISIBLE)
        }
    }

    override fun onFetchDone(syncFetch: SyncFetch) {}

    override fun onSyncAborted(syncObject: SyncListener) {}

    /**
     * Always stops the refresh spinner. Because && binds tighter than ||, the screen closes and
     * errorBlock runs only for a non-null error that is gone or forbidden.
     */
    protected fun checkFetchDetails(syncObject: SyncFetch, errorBlock: () -> Unit = {}) {
        swipeRefreshLayout.isRefreshing = false
        val error = syncObject.error as ApiError2?
        if (error != null && error.isGone || error != null && error.isForbidden) {
            closeCallback?.close()
            errorBlock()
        }
    }

    /**
     * When locked, visibility is not changed here, and the subclass decides what to show.
     */
    protected open fun showHeaderAndContent() {
        if (!isLocked) {
            headerContainer.visibility = View.VISIBLE
            contentContainer.visibility = View.VISIBLE
        }
    }

    open fun closeEditor() {
        inlineEditToolbar.close()
        setEditorVisibility(View.GONE)
        contentContainer.requestFocus()
    }

    open fun setTabTitle(index: Int, title: String) {
        val tab = tabs.getTabAt(index)
        tab?.text = title
    }

    /**
     * VISIBLE hides the FAB and slides the bar up from below; any other value shows the FAB,
     * clears the bar and hides it.
     */
    protected fun setEditorVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            fab.isHidden = true
            commentBar.visibility = View.VISIBLE
            commentBar.editText.requestFocus()
            // Measuring with zero (unspecified) specs gives the bar's height before layout. For
            // example, with a height of 120 px it starts 120 px down and animates to 0.
            commentBar.measure(0, 0)
            commentBar.translationY = commentBar.measuredHeight.toFloat()
            commentBar.animate().translationY(0f).start()
        } else {
            fab.show()
            commentBar.clearAll()
            commentBar.visibility = View.GONE
        }
    }

    /**
     * The lock icon shows only when readOnly is set. The FAB uses the same rule as onPageSelected,
     * applied to the current pager item.
     */
    protected open fun applyReadOnly(readOnly: Boolean) {
        this.readOnly = readOnly
        toolbarIconLeft.setImageResource(R.drawable.ic_pp_white_lock_24dp)
        toolbarIconLeft.visibility = if (readOnly) View.VISIBLE else View.GONE
        fab.visibility = if ((fabLocked || readOnly) && binding.viewPager.currentItem == Tab.DETAILS.ordinal) View.GONE else View.VISIBLE
    }

    open fun applyTintColor(tintColor: Int) {
        commentBar.setTintColor(tintColor)
        swipeRefreshLayout.setColorSchemeColors(tintColor)
        tabs.setSelectedTabIndicatorColor(tintColor)
        tabs.requestLayout()
        fab.setColors(tintColor, ResourceUtils.getColor(R.color.pp_icon_white))
    }

    /**
     * Cancelled results are ignored. An attachment is added only if the comment bar still has
     * focus, and it is read from the extra "pickedAttachment".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == PICK_ATTACHMENT_REQUEST && commentBar.hasFocus()) {
            commentBar.addAttachment(data?.getParcelableExtra<PickAttachment>("pickedAttachment"))
            ViewUtils.hideKeyboard(commentBar.editText)
        }
    }

    override fun onGroupOrUserPicked(groupOrUser: AccessibleGroupOrUser) {
        atRefHelper.insertName(groupOrUser.name)
    }

    /**
     * Defaults to both Tab values, which is 2; the pager uses it as its page count.
     */
    open val tabCount: Int
        get() = Tab.values().size

    inner class DetailsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {
        /**
         * Weak references keep the adapter from holding the fragments alive; they are filled in
         * instantiateItem.
         */
        var detailsFragmentRef: WeakReference<AbstractDetailsTab>? = null
            private set
        var commentsFragmentRef: WeakReference<AbstractDetailsTab>? = null
            private set

        override fun getCount(): Int {
            return this@BaseDetailsFragment.tabCount
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as AbstractDetailsTab
            // The tab index is set here rather than in getItem() so a fragment restored by the fragment
            // manager also gets it, since restored fragments skip getItem().
            fragment.setTabIndex(position)
            // Tab.values()[position] throws for any position past the last Tab.
            val tab = Tab.values()[position]
            when (tab) {
                Tab.DETAILS -> detailsFragmentRef = WeakReference(fragment)
                Tab.COMMENTS -> commentsFragmentRef = WeakReference(fragment)
            }
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            val tab = Tab.values()[position]
            return when (tab) {
                Tab.DETAILS -> ResourceUtils.getString(R.string.details)
                // Always shows a count of 0, giving the comments label followed by " (0)";
                // setTabTitle can replace it later.
                Tab.COMMENTS -> ResourceUtils.getFormattedString(
                        "%s (%d)",
                        ResourceUtils.getString(R.string.comments),
                        0
                )
            }
        }

        /**
         * Called by the fragment manager only when no fragment exists yet for that position.
         */
        override fun getItem(position: Int): AbstractDetailsTab {
            return if (position == Tab.DETAILS.ordinal) {
                createDetailsFragment()
            } else if (position == Tab.COMMENTS.ordinal) {
                createCommentsFragment()
            } else {
                throw RuntimeException("Missing implementation")
            }
        }

    }

    /**
     * Handles only the delete item, and only while the fragment is not locked; returning false
     * leaves other items to other handlers.
     */
    open class MenuItemListener(private val fragment: BaseDetailsFragment) : Toolbar.OnMenuItemClickListener {

        override fun onMenuItemClick(item: MenuItem): Boolean {
            if (fragment.isLocked) {
                return false
            }
            if (item.itemId == R.id.delete) {
                fragment.onMenuActionSelected()
                return true
            }

            return false
        }

    }

}
