/*
 * Navigation panel for the main screen. It is a LinearLayout whose items each log a
 * NAVIGATED_TO_FEATURE analytics event and then swap the host's content fragment, start an
 * activity, open a custom tab or show a dialog. Every host step goes through the MainHost given to
 * setActivityCallback, and while that is null those steps are skipped. Item visibility is read
 * from AppPreferences at inflation and again in refreshAvatar. The highlighted item is recomputed
 * from whichever fragment occupies R.id.content_container. Most actions call
 * handleNavigationItem(Gravity.START) at once and run the real step 250 ms later on the main
 * looper.
 */
package com.telrirex.octopi.ui.navigation

import teams.TeamsFragment
import search.SearchFragment
import workload.WorkloadDialog
import analytics.AnalyticsEvent
import analytics.EventSource
import analytics.EventTarget
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.board.BoardListFragment
import app.groupby.OverviewFragment
import host.MainHost
import issues.IssuesFragment
import app.portfolios.PortfoliosFragment
import app.ui.binding.MainNavigationBinding
import workspaces.WorkspaceListFragment
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Workload
import com.telrirex.octopi.ui.board.logbook.LogBookWebViewFragment
import com.telrirex.octopi.ui.conversations.ConversationsFragment
import com.telrirex.octopi.ui.documents.ScrollAwareParent
import com.telrirex.octopi.ui.meetings.MeetingsListFragment
import com.telrirex.octopi.ui.members.MemberListFragment
import com.telrirex.octopi.ui.plan.PlanToolFragment
import com.telrirex.octopi.ui.settings.SettingsActivity
import com.telrirex.octopi.ui.timereports.TimeReportsActivity
import com.telrirex.octopi.ui.timereports.TimeReportsFragment

class MainNavigationView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Assigned only in onFinishInflate. Calling setWorkload, isWorkloadVisible, refreshAvatar or
     * updateItemSelection before inflation finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainNavigationBinding

    /**
     * Every use goes through a safe call, so clicks before setActivityCallback still track
     * analytics but reach no host. Delayed runnables read this field when they run, not when they
     * are posted.
     */
    private var callback: MainHost? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = MainNavigationBinding.bind(this)

        // Reads AppPreferences.requireInstance, so preferences must be initialised before this
        // view is inflated.
        updateItemVisibility()

        // Binding field names do not match their targets; each listener below is the source of
        // truth for which screen an item opens (for example, navigationViewReportProblem opens
        // Search and navigationViewSwitchTheme opens Workload).
        binding.navigationViewReportProblem.setOnClickListener { onSearchClicked(it) }
        binding.navigationViewItemFooter.setOnClickListener { onOverviewClicked(it) }
        binding.navigationViewCopySettings.setOnClickListener { onTeamsClicked(it) }
        binding.navigationViewSyncAndNotifications.setOnClickListener { onWorkspacesClicked(it) }
        binding.navigationViewLogout.setOnClickListener { onPlanClicked(it) }
        binding.drawerActivity.setOnClickListener { onBoardsClicked(it) }
        binding.drawerDashboard.setOnClickListener { onDocumentsClicked(it) }
        binding.drawerCalendar.setOnClickListener { onConversationsClicked(it) }
        binding.navigationViewMyProfile.setOnClickListener { onPortfoliosClicked(it) }
        binding.drawerReports.setOnClickListener { onLogBookClicked(it) }
        binding.navigationViewHelpFaq.setOnClickListener { onMembersClicked(it) }
        binding.drawerFiles.setOnClickListener { onIssuesClicked(it) }
        binding.navigationViewSettings.setOnClickListener { onMeetingsClicked(it) }
        binding.navigationViewSwitchLanguage.setOnClickListener { onTimeReportClicked(it) }

        // This item stays hidden or shown according to setWorkload. Its click handler does not
        // check visibility.
        binding.navigationViewSwitchTheme.setOnClickListener { onWorkloadClicked(it) }
        binding.navigationViewSendFeedback.setOnClickListener { onSettingsClicked(it) }
    }

    fun setActivityCallback(callback: MainHost) {
        this.callback = callback
    }

    fun setWorkload(workload: Workload?) {

        // A null workload hides the item but keeps whatever icon was set before. A non-null one
        // shows it with the status icon at the start side and no drawable on the other three
        // sides.
        binding.navigationViewSwitchTheme.isVisible = workload != null
        workload?.let {
            binding.navigationViewSwitchTheme.setCompoundDrawablesRelativeWithIntrinsicBounds(workload.status.iconId, 0, 0, 0)
        }
    }

    /**
     * Reflects only the state last set by setWorkload, or the layout's initial visibility if
     * setWorkload was never called.
     */
    fun isWorkloadVisible(): Boolean {
        return binding.navigationViewSwitchTheme.isVisible
    }

    /**
     * Also reapplies tool visibility from AppPreferences. After a log out no user is stored, while
     * the main screen still hears the emptied workspaces before it closes.
     */
    fun refreshAvatar() {
        // The current user may be null here, so a null avatar URL can be passed to the store's
        // load call.
        PPApplication.getStore().load(PPApplication.getCurrentUser()?.avatarUrl, binding.accountImage)
        updateItemVisibility()
    }

    private fun updateItemVisibility() {
        val appPrefs = AppPreferences.requireInstance()
        binding.navigationViewLogout.isVisible = appPrefs.isShowPlanTool
        binding.drawerActivity.isVisible = appPrefs.isShowBoardTool
        binding.drawerDashboard.isVisible = appPrefs.isShowDocumentsTool
        binding.drawerCalendar.isVisible = appPrefs.isShowConversationsTool
        binding.navigationViewMyProfile.isVisible = appPrefs.isShowPortfoliosTool
        binding.drawerFiles.isVisible = appPrefs.isShowIssuesTool
        binding.navigationViewSettings.isVisible = appPrefs.isShowMeetingsTool
        binding.navigationViewHelpFaq.isVisible = appPrefs.isShowMemberTool
        // Logbook needs both isCustomerPvAdminRegistered and isFeatures. For example, with
        // isFeatures false the item is hidden even when isShowLogbookTool is true.
        binding.drawerReports.isVisible =
            if (appPrefs.isCustomerPvAdminRegistered && appPrefs.isFeatures) appPrefs.isShowLogbookTool else false
    }

    private fun onSearchClicked(view: View) {

        AnalyticsEvent.NAVIGATED_TO_FEATURE.withTarget(EventTarget.SEARCH).track()

        // A new fragment is built on every tap, even when navigateTo then skips showing it because
        // the item is already selected.
        val fragment = SearchFragment.newInstance()
        navigateTo(view, fragment, SearchFragment.TAG)
    }

    private fun onTeamsClicked(view: View) {

        AnalyticsEvent.NAVIGATED_TO_FEATURE.withTarget(EventTarget.TEAMS).track()

        val fragment = TeamsFragment.newInstance()
        navigateTo(view, fragment, TeamsFragment.TAG)
    }

    private fun onOverviewClicked(view: View) {

        // The group-by preference only labels the analytics event. The fragment below is created
        // with the same argument whatever its value.
        val overviewGroupBy = AppPreferences.requireInstance().overviewMyWorkGroupBy

        AnalyticsEvent.NAVIGATED_TO_FEATURE.withTarget(EventTarget.OVERVIEW)
            .withInfo(overviewGroupBy.name).track()

        val fragment = OverviewFragment.newInstance(true)
        // The tag is the class's toString, for example "class app.groupby.OverviewFragment",
        // unlike the TAG constants the other items pass.
        navigateTo(view, fragment, OverviewFragment::class.java.toString())
    }

    private fun onPlanClicked(view: View) {

        AnalyticsEvent.NAVIGATED_TO_FEATURE.withTarget(EventTarget.PLAN).track()

        val fragment = PlanToolFragment.newInstance()
        navigateTo(view, fragment, PlanToolFragment.TAG)
    }

    private fun onWorkspacesClicked(view: View) {

        AnalyticsEvent.NAVIGATED_TO_FEATURE.withTarget(EventTarget.WORKSPACES).track()

        val fragment = WorkspaceListFragment.newInstance()
        navigateTo(view, fragment, WorkspaceListFragment.TAG)
    }

    private fun onBoardsClicked(view: View) {

        AnalyticsEvent.NAVIGATED_TO_FEATURE.withTarget(EventTarget.BOARDS).track()

        val fragment = BoardListFragment.newInstance(true)
        navigateTo(view, fragment, BoardListFragment.getTag())
    }

    private fun onDocumentsClicked(view: View) {

        AnalyticsEvent.NAVIGATED_TO_FEATURE.withTarget(EventTarget.DOCUMENTS).track()

        val fragment = ScrollAwareParent.newInstance()
        navigateTo(view, fragment, ScrollAwareParent.TAG)
    }

    private fun onConversationsClicked(view: View) {

        AnalyticsEvent.NAVIGATED_TO_FEATURE.withTarget(EventTarget.CONVERSATIONS).track()

        val fragment = ConversationsFragment.newInstance(true)
        navigateTo(view, fragment, ConversationsFragment.TAG)
    }

    private fun onPortfoliosClicked(view: View) {

        AnalyticsEvent.NAVIGATED_TO_FEATURE.withTarget(EventTarget.PORTFOLIOS).track()

        val fragment = PortfoliosFragment.newInstance()
        navigateTo(view, fragment, PortfoliosFragment.tag)
    }

    private fun onLogBookClicked(view: View) {

        AnalyticsEvent.NAVIGATED_TO_FEATURE.withTarget(EventTarget.LOGBOOK).track()

        val fragment = LogBookWebViewFragment.newInstance()
        navigateTo(view, fragment, LogBookWebViewFragment.TAG)
    }

    private fun onMembersClicked(view: View) {

        AnalyticsEvent.NAVIGATED_TO_FEATURE.withTarget(EventTarget.MEMBERS).track()

        val fragment = MemberListFragment()
        navigateTo(view, fragment, MemberListFragment.TAG)
    }

    private fun onIssuesClicked(view: View) {

        AnalyticsEvent.NAVIGATED_TO_FEATURE.withTarget(EventTarget.ISSUES).track()

        val fragment = IssuesFragment.newInstance()
        navigateTo(view, fragment, IssuesFragment.TAG)
    }

    private fun onMeetingsClicked(view: View) {

        AnalyticsEvent.NAVIGATED_TO_FEATURE.withTarget(EventTarget.MEETINGS).track()

        val fragment = MeetingsListFragment.newInstance()
        navigateTo(view, fragment, MeetingsListFragment.TAG)
    }

    private fun onTimeReportClicked(view: View) {

        AnalyticsEvent.NAVIGATED_TO_FEATURE.withTarget(EventTarget.TIME_REPORT).track()

        val customerStandardTimesheetUrl = AppPreferences.requireInstance().pveTimeSheetUrl

        // The URL is read at click time, so a changed preference applies on the next tap without
        // refreshing this view. This handler bypasses navigateTo, so no handleNavigationItem call
        // and no selection update happen here.
        if (customerStandardTimesheetUrl.isEmpty()) {
            // no timesheet URL, open the time reports screen
            callback?.hostActivity?.startActivity(Intent(PPApplication.getApp(), TimeReportsActivity::class.java))
            // Runs right after startActivity so the new screen slides in from the right. It is
            // skipped along with the start when the host activity is null.
            callback?.hostActivity?.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        } else {
            // open the timesheet URL in a custom tab
            CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder().setToolbarColor(PPApplication.getAppColor(R.color.pp_white)).build()
                )
                .build()
                .apply { callback?.hostActivity?.let { launchUrl(it, Uri.parse(customerStandardTimesheetUrl)) } }
        }
    }

    private fun onSettingsClicked(view: View) {

        AnalyticsEvent.NAVIGATED_TO_FEATURE.withTarget(EventTarget.SETTINGS).track()

        // The host is told first, and the settings activity starts 250 ms later on the main
        // thread. The item's selection state is not consulted.
        callback?.handleNavigationItem(Gravity.START)
        android.os.Handler(Looper.getMainLooper()).postDelayed({ openSettings() }, 250)
    }

    private fun openSettings() {
        callback?.hostActivity?.startActivity(Intent(PPApplication.getApp(), SettingsActivity::class.java))
    }

    private fun onWorkloadClicked(view: View) {

        AnalyticsEvent.NAVIGATED_TO_FEATURE.withTarget(EventTarget.WORKLOAD).track()
        AnalyticsEvent.WORKLOAD_OPENED.withSource(EventSource.MANUALLY).track()

        callback?.handleNavigationItem(Gravity.START)

        // The fragment manager is captured now. If the host has none, no dialog is posted at all,
        // though handleNavigationItem has already been called.
        callback?.hostFragmentManager?.let { fragmentManager ->
            android.os.Handler(Looper.getMainLooper()).postDelayed({ showWorkloadDialog(fragmentManager) }, 250)
        }
    }

    private fun showWorkloadDialog(fragmentManager: FragmentManager) {
        WorkloadDialog.newInstance().show(fragmentManager)
    }

    private fun navigateTo(view: View, fragment: Fragment, tag: String) {

        // Tapping the item that is already selected only calls handleNavigationItem. For example,
        // tapping Boards while BoardListFragment is shown posts nothing and discards the new
        // fragment.
        if (!view.isSelected) {
            android.os.Handler(Looper.getMainLooper()).postDelayed({ showFragment(fragment, tag) }, 250)
        }
        // Runs immediately, so it always precedes the delayed fragment swap by about 250 ms.
        callback?.handleNavigationItem(Gravity.START)
    }

    private fun showFragment(fragment: Fragment, tag: String) {
        // Selection is recomputed after the host replaces the fragment rather than set from the
        // tapped view, so it follows what the container holds.
        callback?.replaceFragment(fragment, tag)
        updateItemSelection()
    }

    /**
     * Public so the host can resync the highlight, for example after back navigation changes the
     * content fragment.
     */
    fun updateItemSelection() {
        // unselect all items first
        children.forEach { child -> child.isSelected = false }

        // Requires the view's context to be an AppCompatActivity. Any other context makes this
        // cast throw ClassCastException.
        val activity = context as AppCompatActivity
        val fragmentManager = activity.supportFragmentManager

        // The selected item follows the fragment actually in R.id.content_container, not the item
        // that was tapped, so it stays correct after back navigation.
        fragmentManager.findFragmentById(R.id.content_container)?.run {
            // A fragment of any unlisted type leaves every item unselected, because all direct
            // children were cleared above. TimeReportsFragment still maps to its item even though
            // that item's click opens an activity or custom tab.
            when (this) {
                is SearchFragment        -> { binding.navigationViewReportProblem.isSelected = true }
                is TeamsFragment         -> { binding.navigationViewCopySettings.isSelected = true }
                is OverviewFragment      -> { binding.navigationViewItemFooter.isSelected = true }
                is WorkspaceListFragment -> { binding.navigationViewSyncAndNotifications.isSelected = true }
                is PlanToolFragment      -> { binding.navigationViewLogout.isSelected = true }
                is BoardListFragment     -> { binding.drawerActivity.isSelected = true }
                is ScrollAwareParent     -> { binding.drawerDashboard.isSelected = true }
                is ConversationsFragment -> { binding.drawerCalendar.isSelected = true }
                is MemberListFragment    -> { binding.navigationViewHelpFaq.isSelected = true }
                is IssuesFragment        -> { binding.drawerFiles.isSelected = true }
                is MeetingsListFragment  -> { binding.navigationViewSettings.isSelected = true }
                is TimeReportsFragment   -> { binding.navigationViewSwitchLanguage.isSelected = true }
                is PortfoliosFragment    -> { binding.navigationViewMyProfile.isSelected = true }
                is LogBookWebViewFragment-> { binding.drawerReports.isSelected = true }
            }
        }
    }
}
