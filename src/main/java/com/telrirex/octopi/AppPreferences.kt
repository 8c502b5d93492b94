/*
 * Stores the app's settings and UI state in two SharedPreferences files and reads them back with
 * fallbacks, through one process-wide instance that initializeInstance creates and requireInstance
 * returns. Per-user choices go to the default file, which clearPreferences wipes, while onboarding
 * flags, counters and the background timestamp go to a separate global file that survives that
 * wipe. Enum choices are saved by constant name and parsed back with a default; filters, tags and
 * similar objects are saved as Gson JSON and reset to an empty or default value when they no
 * longer parse. Per-board, per-project and per-team values append the id to a fixed key prefix, so
 * each getter must build exactly the key its setter writes. The current user is cached in memory,
 * and onAppBackgroundChanged uses that user's session length to end a session that stayed in the
 * background too long.
 */
package com.telrirex.octopi

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.sync.api_models.ApiDocumentsVariables
import com.telrirex.octopi.sync.api_models.ApiTag
import com.telrirex.octopi.sync.api_models.ApiUser
import com.telrirex.octopi.ui.board.filters.BoardFilterItem
import com.telrirex.octopi.ui.documents.filters.DocumentFilter
import com.telrirex.octopi.ui.issues.filters.IssuesFilter
import com.telrirex.octopi.ui.plan.chart.GanttView
import com.telrirex.octopi.utils.WbsNodeExpandStateOracle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.portfolios.PortfolioWorkspacesFilters
import app.portfolios.PortfoliosFilters
import app.support.Logger
import utils.formatArgs
import utils.resourceToString

/**
 * The constructor is private, so the companion's initializeInstance is the only way to create one.
 */
class AppPreferences private constructor(context: Context) {
  /**
   * Wiped by clearPreferences; holds sort orders, filters, app lock state, tool visibility and the
   * current user id.
   */
  private val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context)
  /**
   * Kept apart from defaultPrefs so its flags and counters survive clearPreferences.
   */
  private val globalPrefs = context.getSharedPreferences("globalSharedPrefs", Context.MODE_PRIVATE)
  /**
   * Null means not loaded yet or not found, so currentUser keeps querying the database on each
   * read until a user is found.
   */
  private var cachedCurrentUser: ApiUser? = null

  /**
   * Saved by name under boardMode; iconId is the drawable shown for the mode.
   */
  enum class BoardMode(val iconId: Int) {
    BOARD(R.drawable.ic_view_board_24dp),
    CALENDAR(R.drawable.ic_calendar_24dp);

    companion object BoardModeParser {
      /**
       * Matches ignoring case, so "calendar" gives CALENDAR; any name that matches no constant
       * falls back to BOARD.
       */
      fun parse(name: String): BoardMode {
        for (k in BoardMode.values()) {
          if (k.name.equals(name, true)) return k
        }
        return BOARD
      }
    }

    /**
     * Flips between the two modes; toggleBoardMode stores the result.
     */
    fun toggle(): BoardMode = when (this) {
      BOARD -> CALENDAR
      CALENDAR -> BOARD
    }
  }

  /**
   * Shared by per-board grouping, overdue cards and both overview lists; stringId is the label
   * resource.
   */
  enum class BoardGroupBy(private val stringId: Int) {
    NONE(R.string.planlet_no_grouping),
    WORKSPACE(R.string.common_workspace),
    BOARD(R.string.board),
    DUE_DATE(R.string.common_due_date),
    START_DATE(R.string.common_start_date),
    TYPE(R.string.common_type),
    DEPENDENCIES(R.string.common_dependencies),
    ACTIVITY(R.string.common_activity),
    ASSIGNEE(R.string.assignee),
    LABEL(R.string.labels);

    companion object BoardGroupByParser {
      /**
       * Case-insensitive lookup by constant name, so a stored value no longer in the enum yields
       * NONE instead of throwing.
       */
      fun parse(name: String): BoardGroupBy {
        for (k in BoardGroupBy.values()) {
          if (k.name.equals(name, true)) return k
        }
        return NONE
      }
    }
    fun getLabel() = stringId.resourceToString()
  }

  enum class TeamAssignmentsGroupBy(private val stringId: Int) {
    DUE_DATE(R.string.common_due_date),
    MEMBER(R.string.team_member),
    WORKSPACE(R.string.common_workspace);

    companion object TeamAssignmentsGroupByParser {
      /**
       * Same lookup as the other parsers; names that match nothing give DUE_DATE.
       */
      fun parse(name: String): TeamAssignmentsGroupBy {
        for (k in TeamAssignmentsGroupBy.values()) {
          if (k.name.equals(name, true)) return k
        }
        return DUE_DATE
      }
    }
    fun getLabel() = stringId.resourceToString()
  }

  /**
   * Has no parser: planletListSorting reads it with valueOf, so the stored string must match a
   * constant name exactly.
   */
  enum class PlanletListSorting(private val stringId: Int) {
    WBS(R.string.wbs),
    NAME(R.string.planlet_sort_name),
    START_DATE(R.string.common_start_date),
    END_DATE(R.string.planlet_sort_end_date);

    fun getLabel() = stringId.resourceToString()
  }

  /**
   * Unlike the other enums, the title resource is handed out as a raw id through getTitleId
   * instead of being turned into text here.
   */
  enum class CalendarDateRange(private val titleId: Int) {
    WEEK(R.string.week),
    MONTH(R.string.month);

    fun getTitleId() = titleId

    companion object CalendarDateRangeParser {
      /**
       * Case-insensitive; anything unmatched gives WEEK.
       */
      fun parse(name: String): CalendarDateRange {
        for (range in CalendarDateRange.values()) {
          if (range.name.equals(name, true)) return range
        }
        return WEEK
      }
    }
  }

  /**
   * Each option carries a label and an icon resource; parse falls back to NAME.
   */
  enum class PortfolioWorkspacesSortBy(private val stringId: Int, val iconId: Int) {
    NAME(R.string.planlet_sort_name, R.drawable.ic_sort_alphabetically_24dp),
    PRIORITY(R.string.common_priority, R.drawable.ic_priority_medium_24dp),
    DEVIATIONS(R.string.common_deviations, R.drawable.ic_autocase_24dp),
    CURRENT_MILESTONE(R.string.common_current_milestone, R.drawable.ic_status_log_24dp);

    companion object PortfolioWorkspacesSortByParser {
      fun parse(name: String): PortfolioWorkspacesSortBy {
        for (m in PortfolioWorkspacesSortBy.values()) {
          if (m.name.equals(name, true)) return m
        }
        return NAME
      }
    }

    fun getLabel() = stringId.resourceToString()
  }

  /**
   * parse falls back to NAME for unmatched names.
   */
  enum class PortfoliosSortBy(private val stringId: Int, val iconId: Int) {
    NAME(R.string.planlet_sort_name, R.drawable.ic_sort_alphabetically_24dp),
    DEVIATIONS(R.string.common_deviations, R.drawable.ic_autocase_24dp);

    companion object PortfoliosSortByParser {
      fun parse(name: String): PortfoliosSortBy {
        for (k in PortfoliosSortBy.values()) {
          if (k.name.equals(name, true)) return k
        }
        return NAME
      }
    }

    fun getLabel() = stringId.resourceToString()
  }

  /**
   * Used by both issuesSortBy and risksSortBy, which keep separate keys; with no parser, those
   * getters match the name themselves and default to TITLE.
   */
  enum class IssuesSortBy(private val stringId: Int) {
    CREATED(R.string.issue_sort_created),
    TITLE(R.string.issue_sort_title),
    STATUS(R.string.issue_sort_status),
    DUE_DATE(R.string.issue_sort_due_date),
    PRIORITY(R.string.common_priority),
    RISK_LEVEL(R.string.issue_sort_risk_level);

    fun getLabel() = stringId.resourceToString()
  }

  /**
   * 0 means no user id has been stored, which is also the state after clearPreferences.
   */
  val currentUserId: Long
    get() = defaultPrefs.getLong("currentUserId", 0)

  /**
   * Queries userDao on the caller's thread only while the cache is empty; a missing row leaves the
   * cache null, so the next read queries again.
   */
  val currentUser: ApiUser?
    get() {
      if (cachedCurrentUser == null) {
        cachedCurrentUser = AppDatabase.get().userDao().get(currentUserId)?.createApiModel()
      }

      return cachedCurrentUser
    }

  // Each read hands out a new, lower id
  val temporaryObjectId: Long
    get() {
      // Starts from -1 when the key is absent, so the first read returns -2 and the next -3; the
      // new value is written before it is returned.
      var temporaryObjectId: Long = defaultPrefs.getLong("temporaryObjectId", -1)
      temporaryObjectId--
      defaultPrefs.edit().putLong("temporaryObjectId", temporaryObjectId).apply()
      return temporaryObjectId
    }

  /**
   * One app-wide setting for all overdue-card views; unmatched names give NONE.
   */
  val overdueCardsGroupBy: BoardGroupBy
    get() = BoardGroupBy.parse(defaultPrefs.getString("overdueCardsGroupBy", BoardGroupBy.NONE.name) ?: BoardGroupBy.NONE.name)

  val boardMode: BoardMode
    get() {
      return BoardMode.parse(defaultPrefs.getString("boardMode", BoardMode.BOARD.name) ?: BoardMode.BOARD.name)
    }

  /**
   * setBoardGroupBy writes this same key, and the swimlane collapse keys embed the result, so
   * changing the grouping switches which collapse flags apply.
   */
  fun getBoardGroupBy(boardId: Long): BoardGroupBy {
    val key = "%s%s".formatArgs("boardGroupBy", boardId)
    return BoardGroupBy.parse(defaultPrefs.getString(key, BoardGroupBy.NONE.name) ?: BoardGroupBy.NONE.name)
  }

  /**
   * Unlike the enum parsers, valueOf needs an exact constant name and throws
   * IllegalArgumentException for anything else; QUARTER is used only when nothing is stored.
   */
  fun getGanttZoomLevel(projectId: Long): GanttView.ZoomLevel {
    val key = "ganttZoomLevel$projectId"
    val zoomLevelVal = defaultPrefs.getString(key, GanttView.ZoomLevel.QUARTER.name) ?: GanttView.ZoomLevel.QUARTER.name
    return GanttView.ZoomLevel.valueOf(zoomLevelVal)
  }

  val planletListSorting: PlanletListSorting
    get() {
      // valueOf again: the stored name must match a constant exactly, with WBS used when the key
      // is absent.
      return PlanletListSorting.valueOf(defaultPrefs.getString("planletListSorting", PlanletListSorting.WBS.name) ?: PlanletListSorting.WBS.name)
    }

  val planletListShowOlder: Boolean
    get() = defaultPrefs.getBoolean("planletListShowOlder", false)

  val boardCalendarDateRange: CalendarDateRange
    get() = CalendarDateRange.parse(defaultPrefs.getString("boardCalendarDateRange", CalendarDateRange.WEEK.name)
      ?: CalendarDateRange.WEEK.name)

  val portfolioWorkspacesSortBy: PortfolioWorkspacesSortBy
    get() = PortfolioWorkspacesSortBy.parse(defaultPrefs.getString("portfolioWorkspacesSortBy", PortfolioWorkspacesSortBy.NAME.name)
      ?: PortfolioWorkspacesSortBy.NAME.name)

  val portfoliosSortBy: PortfoliosSortBy
    get() = PortfoliosSortBy.parse(defaultPrefs.getString("portfoliosSortBy", PortfoliosSortBy.NAME.name)
      ?: PortfoliosSortBy.NAME.name)

  /**
   * The stored name is matched ignoring case; an absent key yields TITLE's name, and an unmatched
   * one also ends at TITLE.
   */
  val issuesSortBy: IssuesSortBy
    get() {
      val sortBy = defaultPrefs.getString("issuesSortBy", IssuesSortBy.TITLE.name)
      return IssuesSortBy.values()
        .firstOrNull { it.name.equals(sortBy, true) }
        ?: IssuesSortBy.TITLE
    }

  /**
   * Same rule as issuesSortBy under its own key, so issues and risks keep separate orders.
   */
  val risksSortBy: IssuesSortBy
    get() {
      val sortBy = defaultPrefs.getString("risksSortBy", IssuesSortBy.TITLE.name)
      return IssuesSortBy.values()
        .firstOrNull { it.name.equals(sortBy, true) }
        ?: IssuesSortBy.TITLE
    }

  @Suppress("UNCHECKED_CAST")
  fun getBoardFilters(boardId: Long): Map<String, BoardFilterItem> {
    val jsonString = defaultPrefs.getString("boardFiltersV2$boardId", null)
    if (jsonString != null) {
      // Gson needs this Type to build a map with BoardFilterItem values rather than generic
      // objects.
      val type = BoardFilterMapTypeToken().type

      return try {
        GsonBuilder().create().fromJson(jsonString, type) as MutableMap<String, BoardFilterItem>
      } catch (ex: Exception) {
        // The unreadable JSON itself becomes the exception message, then it is overwritten with an
        // empty map so later reads stop failing.
        FirebaseCrashlytics.getInstance().recordException(IllegalStateException(jsonString))
        // reset filters
        setBoardFilters(boardId, ArrayList())
        hashMapOf()
      }
    }

    return HashMap()
  }

  /**
   * Passes the raw JSON, or null when nothing is stored for the project, on to
   * DocumentFilter.fromPreferences.
   */
  fun getDocumentsFilter(projectId: Long): DocumentFilter {
    val jsonString = defaultPrefs.getString("documentsFilter$projectId", null)
    return DocumentFilter.fromPreferences(projectId, jsonString)
  }

  /**
   * SharedPreferences holds only string sets, so setBoardListCollapsedHeaders writes ids as
   * strings and each one is turned back into a Long here; a missing set gives an empty one.
   */
  val boardListCollapsedHeaders: HashSet<Long>
    get() {
      val set = defaultPrefs.getStringSet("boardListCollapsedHeaders", null)
      val list = HashSet<Long>()
      if (set != null) {
        for (s in set) {
          list.add(s.toLong())
        }
      }
      return list
    }

  val notifications: String
    get() = defaultPrefs.getString("pushNotifications", "") ?: ""

  val oauthNonce: String
    get() = defaultPrefs.getString("oauthNonce", "") ?: ""

  val oauthCodeVerifier: String
    get() {
      return defaultPrefs.getString("oauthCodeVerifier", "") ?: ""
    }

  /**
   * Kept in the global file, so the count survives clearPreferences.
   */
  val totalCardsSetToDone: Int
    get() = globalPrefs.getInt("TotalCardsSetToDone", 0)

  /**
   * Reads true until markFirstTimeOpenDone runs; nothing in this class sets it back.
   */
  val isApplicationFirstTimeOpen: Boolean
    get() = globalPrefs.getBoolean("ApplicationFirstTimeOpen", true)

  /**
   * -1 means no team has been selected.
   */
  val currentSelectedTeamId: Long
    get() = defaultPrefs.getLong("currentSelectedTeamId", -1)

  val appLockEnforced: Boolean
    @JvmName("isAppLockEnforced") get() = defaultPrefs.getBoolean("appLockEnforced", false)

  val appLockPassword: String?
    get() = defaultPrefs.getString("appLockPassword", null)

  val appLockFingerPrintEnabled: Boolean
    @JvmName("isAppLockFingerPrintEnabled") get() = defaultPrefs.getBoolean("appLockFingerPrintEnabled", false)

  val appLockHasShownHelp: Boolean
    @JvmName("isAppLockHasShownHelp") get() = globalPrefs.getBoolean("appLockHasShownHelp", false)

  val appLockLastUnlockTime: Long
    get() = defaultPrefs.getLong("appLockLastUnlockTime", 0)

  val appLockUnlockTries: Int
    get() = defaultPrefs.getInt("appLockUnlockTries", 0)

  /**
   * Written as the last step of onAppBackgroundChanged.
   */
  val isAppInBackground: Boolean
    get() = globalPrefs.getBoolean("isAppInBackground", false)

  /**
   * A stored 0 counts as unset and comes back as null, which skips the session timeout check in
   * onAppBackgroundChanged.
   */
  private val appWentToBackgroundTime: Long?
    get() {
      val bgTime = globalPrefs.getLong("appWentToBackgroundTime", 0)
      return if (bgTime != 0L) {
        bgTime
      } else null
    }

  /**
   * With no saved state for the project, an empty set is returned.
   */
  fun getGanttPlanletExpanded(projectId: Long): Set<String> =
    defaultPrefs.getStringSet("ganttPlanletExpanded$projectId", HashSet()) ?: HashSet()

  /**
   * Rebuilds the oracle from the string set that setPlanletExpandedWbs saves from expandedNodes.
   */
  fun getPlanletExpandedWbs(projectId: Long): WbsNodeExpandStateOracle =
    WbsNodeExpandStateOracle.createFrom(defaultPrefs.getStringSet("planletExpandedWbs$projectId", HashSet()))

  /**
   * Key is per portfolio; setPortfolioWorkspacesFilters writes the same key for the id passed in.
   */
  fun getPortfolioWorkspacesFilters(portfolioId: Long): PortfolioWorkspacesFilters {
    val stringToParse = "portfolioWorkspacesFilters$portfolioId"
    val json = defaultPrefs.getString(stringToParse, null)
    // A missing key gives null through let; any Throwable from Gson clears the key so it is not
    // parsed again, and both cases end with a default PortfolioWorkspacesFilters.
    val loadedValue: PortfolioWorkspacesFilters? = try {
      json?.let {
        val type = GsonTypeTokenN().type
        GsonBuilder().create().fromJson<PortfolioWorkspacesFilters>(it, type)
      }
    } catch (e: Throwable) {
      // reset the value if we cannot parse it anymore
      defaultPrefs.edit().putString(stringToParse, null).apply()
      null
    }
    return loadedValue ?: PortfolioWorkspacesFilters()
  }

  /**
   * One app-wide filter set, handled like getPortfolioWorkspacesFilters but under a fixed key.
   */
  val portfoliosFilters: PortfoliosFilters
    get() {
      val stringToParse = "portfoliosFilters"
      val json = defaultPrefs.getString(stringToParse, null)
      val loadedValue: PortfoliosFilters? = try {
        json?.let {
          val type = GsonTypeTokenO().type
          GsonBuilder().create().fromJson<PortfoliosFilters>(it, type)
        }
      } catch (e: Throwable) {
        // reset the value if we cannot parse it anymore
        defaultPrefs.edit().putString(stringToParse, null).apply()
        null
      }
      return loadedValue ?: PortfoliosFilters()
    }

  /**
   * Raised by incrementTasksNotificationDismissCount and set back to 0 by
   * resetTasksNotificationDismissCount.
   */
  val tasksNotificationDismissCount: Int
    get() = defaultPrefs.getInt("tasksNotificationDismissCount", 0)

  val isMultiAccountUser: Boolean
    get() = defaultPrefs.getBoolean("isMultiAccountUser", false)

  /**
   * 0 when no project has been stored.
   */
  val currentMembersProjectId: Long
    get() = defaultPrefs.getLong("currentMembersProjectId", 0)

  /**
   * Gson returns null for a null string, so an unset key gives an empty list; a parse failure is
   * logged with the raw JSON and the stored tags are replaced by an empty list.
   */
  fun getDocumentsTags(projectId: Long): ArrayList<ApiTag> {
    val jsonString = defaultPrefs.getString("documentsTags$projectId", null)
    return try {
      GsonBuilder().create().fromJson<ArrayList<ApiTag>>(jsonString, ApiTagListTypeToken().type) ?: ArrayList<ApiTag>()
    } catch (e: Exception) {
      FirebaseCrashlytics.getInstance().recordException(IllegalStateException(jsonString))
      // reset tags
      setDocumentsTags(projectId, ArrayList<ApiTag>())
      ArrayList<ApiTag>()
    }
  }

  /**
   * Never returns null: a missing value becomes ApiDocumentsVariables(false) and is saved, and an
   * unreadable value is overwritten with that same default.
   */
  fun getDocumentsVariables(projectId: Long): ApiDocumentsVariables {
    val jsonString = defaultPrefs.getString("documentsVariables$projectId", null)
    return try {
      GsonBuilder().create().fromJson<ApiDocumentsVariables>(jsonString, ApiDocumentsVariablesTypeToken().type)
        ?: ApiDocumentsVariables(false).also { setDocumentsVariables(projectId, it) }
    } catch (e: Exception) {
      val result = ApiDocumentsVariables(false)
      // reset documents variables
      setDocumentsVariables(projectId, result)
      return result
    }
  }

  val isCustomerPvAdminRegistered: Boolean
    get() = defaultPrefs.getBoolean("customerPvAdminRegistered", false)

  /**
   * Key is the prefix, the project id, then the kind's string form; setIssuesFilter builds it from
   * the filter's own fields, so both must use the same parts in the same order.
   */
  fun getIssuesFilter(projectId: Long, kind: Issue.Kind): IssuesFilter {
    val key = "issuesFilter$projectId$kind"
    val jsonString = defaultPrefs.getString(key, null)
    return IssuesFilter.fromJson2(projectId, kind, jsonString)
  }

  val isFeatures: Boolean
    get() = defaultPrefs.getBoolean("features", false)

  val isShowHiddenBoards: Boolean
    get() = defaultPrefs.getBoolean("showHiddenBoards", false)

  /**
   * This and each following show*Tool flag read false until its setter writes it.
   */
  val isShowPlanTool: Boolean
    get() = defaultPrefs.getBoolean("showPlanTool", false)

  val isShowBoardTool: Boolean
    get() = defaultPrefs.getBoolean("showBoardTool", false)

  val isShowPortfoliosTool: Boolean
    get() = defaultPrefs.getBoolean("showPortfoliosTool", false)

  val isShowIssuesTool: Boolean
    get() = defaultPrefs.getBoolean("showIssuesTool", false)

  val isShowDocumentsTool: Boolean
    get() = defaultPrefs.getBoolean("showDocumentsTool", false)

  val isShowConversationsTool: Boolean
    get() = defaultPrefs.getBoolean("showConversationsTool", false)

  val isShowMeetingsTool: Boolean
    get() = defaultPrefs.getBoolean("showMeetingsTool", false)

  val isShowLogbookTool: Boolean
    get() = defaultPrefs.getBoolean("showLogbookTool", false)

  val isShowMemberTool: Boolean
    get() = defaultPrefs.getBoolean("showMemberTool", false)

  /**
   * Copied into a new HashSet so callers get a set separate from the one SharedPreferences hands
   * out.
   */
  val overviewCollapsedHeaders: Set<String>
    get() = HashSet(defaultPrefs.getStringSet("overviewCollapsedHeaders", HashSet()))

  val overviewFollowCollapsedHeaders: Set<String>
    get() = HashSet(defaultPrefs.getStringSet("overviewFollowCollapsedHeaders", HashSet()))

  /**
   * Kept apart from overviewMyWorkGroupBy, so the two lists group independently; unmatched names
   * give NONE.
   */
  val overviewFollowGroupBy: BoardGroupBy
    get() = BoardGroupBy.parse(defaultPrefs.getString("overviewFollowGroupBy", BoardGroupBy.NONE.name) ?: BoardGroupBy.NONE.name)

  val overviewMyWorkGroupBy: BoardGroupBy
    get() = BoardGroupBy.parse(defaultPrefs.getString("overviewMyWorkGroupBy", BoardGroupBy.NONE.name) ?: BoardGroupBy.NONE.name)

  val pveTimeSheetUrl: String
    get() = defaultPrefs.getString("pve_time_sheet_url", "") ?: ""

  val hasShownRatingDialog: Boolean
    get() = globalPrefs.getBoolean("hasShownRatingDialog", false)

  /**
   * One flag per help type in the global file; setHasShownGreenBuddyHelp writes the same key.
   */
  fun hasShownGreenBuddyHelp(helpType: String): Boolean {
    return globalPrefs.getBoolean("hasShownGreenBuddyHelp$helpType", false)
  }

  /**
   * One flag per feature in the global file; setHasShownWhatIsNew only ever writes true.
   */
  fun hasShownWhatIsNew(feature: String): Boolean {
    return globalPrefs.getBoolean("hasShownWhatIsNew$feature", false)
  }

  /**
   * The key comes from a string resource, which is why a Context is needed; an unset value reads
   * as true.
   */
  fun isPrefEnabledFromResource(context: Context): Boolean {
    return defaultPrefs.getBoolean(context.getString(R.string.pref_enabled_resource_key), true)
  }

  fun setGanttZoomLevel(projectId: Long, zoomLevel: GanttView.ZoomLevel) {
    val key = "ganttZoomLevel$projectId"
    defaultPrefs.edit().putString(key, zoomLevel.name).apply()
  }

  fun setTeamAssignmentsGroupBy(teamId: Long, groupBy: TeamAssignmentsGroupBy) {
    val key = "teamAssignmentsGroupBy$teamId"
    defaultPrefs.edit().putString(key, groupBy.name).apply()
  }

  /**
   * Per team; an unset key or an unmatched name both give DUE_DATE.
   */
  fun getTeamAssignmentsGroupBy(teamId: Long): TeamAssignmentsGroupBy {
    val key = "teamAssignmentsGroupBy$teamId"
    val name = defaultPrefs.getString(key, TeamAssignmentsGroupBy.DUE_DATE.name)
    name?.let {
      return TeamAssignmentsGroupBy.parse(it)
    }
    return TeamAssignmentsGroupBy.DUE_DATE
  }

  /**
   * Collapsed sections are kept per team and per grouping, so switching groupBy reads that
   * grouping's own set.
   */
  fun getTeamAssignmentsCollapsedSections(teamId: Long, groupBy: TeamAssignmentsGroupBy): Set<String> {
    val key = "%s-%s-%s".formatArgs("teamAssignmentsCollapsedSections", groupBy.name, teamId)
    return defaultPrefs.getStringSet(key, HashSet()) ?: HashSet()
  }

  fun setTeamAssignmentsCollapsedSections(teamId: Long, groupBy: TeamAssignmentsGroupBy, sectionIds: Set<String>) {
    val key = "%s-%s-%s".formatArgs("teamAssignmentsCollapsedSections", groupBy.name, teamId)
    defaultPrefs.edit().putStringSet(key, sectionIds).apply()
  }

  /**
   * false when never stored; setBoardCollapsedColumns writes the same key.
   */
  fun isBoardCollapsedColumn(boardId: Long, listId: Int): Boolean {
    val key = "%s-%s-%s".formatArgs("boardCollapsedColumns", boardId, listId)
    return defaultPrefs.getBoolean(key, false)
  }

  /**
   * The key embeds the board's current grouping, so each grouping keeps its own set of collapsed
   * swimlanes.
   */
  fun isBoardCollapsedSwimlane(boardId: Long, swimlaneId: String?): Boolean {
    val key = "%s-%s-%s-%s".formatArgs("boardCollapsedSwimlanes", getBoardGroupBy(boardId).name, boardId, swimlaneId)
    return defaultPrefs.getBoolean(key, false)
  }

  /**
   * setBoardCalendarCollapsedWeek must pass the week in the same string form for the keys to
   * match.
   */
  fun isBoardCalendarCollapsedWeek(boardId: Long, week: String): Boolean {
    val key = "%s-%s-%s".formatArgs("boardCalendarCollapsedWeek", boardId, week)
    return defaultPrefs.getBoolean(key, false)
  }

  /**
   * Reads the current count and writes it plus one.
   */
  fun incrementTotalCardsSetToDone() {
    globalPrefs.edit().putInt("TotalCardsSetToDone", totalCardsSetToDone + 1).apply()
  }

  fun markFirstTimeOpenDone() {
    globalPrefs.edit().putBoolean("ApplicationFirstTimeOpen", false).apply()
  }

  fun markUserLoggedIn() {
    globalPrefs.edit().putBoolean("hasEverLoggedIn", true).apply()
  }

  fun setAppLockHasShownHelp(hasShownHelp: Boolean) {
    globalPrefs.edit().putBoolean("appLockHasShownHelp", hasShownHelp).apply()
  }

  fun setAppLockUnlockTries(tries: Int) {
    defaultPrefs.edit().putInt("appLockUnlockTries", tries).apply()
  }

  fun setOauthNonce(nonce: String) {
    defaultPrefs.edit().putString("oauthNonce", nonce).apply()
  }

  fun setOauthCodeVerifier(verifier: String) {
    defaultPrefs.edit().putString("oauthCodeVerifier", verifier).apply()
  }

  fun setCustomerPvAdminRegistered(isRegistered: Boolean) {
    defaultPrefs.edit().putBoolean("customerPvAdminRegistered", isRegistered).apply()
  }

  /**
   * A null user changes nothing. Otherwise the cache and stored id are updated at once and
   * CurrentUserInsertCoroutine is launched on the IO dispatcher without waiting, so currentUser
   * already returns the new user while that work runs.
   */
  fun setCurrentUser(user: ApiUser?) {
    if (user != null) {
      this.cachedCurrentUser = user
      setCurrentUserId(user.id)

      CoroutineScope(Dispatchers.IO).launch(block = CurrentUserInsertCoroutine(user))
    }
  }

  /**
   * Leaves cachedCurrentUser as it is, so setting a different id alone does not change what
   * currentUser returns while the cache is filled.
   */
  fun setCurrentUserId(id: Long) {
    defaultPrefs.edit().putLong("currentUserId", id).apply()
  }

  fun setCurrentMembersProjectId(projectId: Long) {
    defaultPrefs.edit().putLong("currentMembersProjectId", projectId).apply()
  }

  fun setCurrentSelectedTeamId(teamId: Long) {
    defaultPrefs.edit().putLong("currentSelectedTeamId", teamId).apply()
  }

  fun setMultiAccountUser(isMultiAccountUser: Boolean) {
    defaultPrefs.edit().putBoolean("isMultiAccountUser", isMultiAccountUser).apply()
  }

  fun setAppLockFingerPrintEnabled(appLockFingerPrintEnabled: Boolean) {
    defaultPrefs.edit().putBoolean("appLockFingerPrintEnabled", appLockFingerPrintEnabled).apply()
  }

  fun setAppLockEnforced(enforced: Boolean) {
    defaultPrefs.edit().putBoolean("appLockEnforced", enforced).apply()
  }

  fun setAppLockPassword(password: String?) {
    defaultPrefs.edit().putString("appLockPassword", password).apply()
  }

  fun setAppLockLastUnlockTime(time: Long) {
    defaultPrefs.edit().putLong("appLockLastUnlockTime", time).apply()
  }

  fun setGanttPlanletExpanded(projectId: Long, planletExpanded: Set<String>) {
    defaultPrefs.edit().putStringSet("ganttPlanletExpanded$projectId", planletExpanded).apply()
  }

  /**
   * Saves only the oracle's expandedNodes, which getPlanletExpandedWbs turns back into an oracle.
   */
  fun setPlanletExpandedWbs(projectId: Long, value: WbsNodeExpandStateOracle) {
    defaultPrefs.edit().putStringSet("planletExpandedWbs$projectId", value.expandedNodes).apply()
  }

  fun setPlanletListSorting(sorting: PlanletListSorting) {
    defaultPrefs.edit()
      .putString("planletListSorting", sorting.name)
      .apply()
  }

  fun setPlanletListShowOlder(showOlder: Boolean) {
    defaultPrefs.edit()
      .putBoolean("planletListShowOlder", showOlder)
      .apply()
  }

  /**
   * Writes the key getPortfolioWorkspacesFilters reads for the same id.
   */
  fun setPortfolioWorkspacesFilters(projectId: Long, filters: PortfolioWorkspacesFilters) {
    val key = "portfolioWorkspacesFilters$projectId"
    this.saveAsJson(defaultPrefs, key, filters)
  }

  fun setPortfoliosFilters(filters: PortfoliosFilters) {
    val key = "portfoliosFilters"
    this.saveAsJson(defaultPrefs, key, filters)
  }

  fun setBoardCalendarDateRange(boardCalendarDateRange: CalendarDateRange) {
    defaultPrefs.edit()
      .putString("boardCalendarDateRange", boardCalendarDateRange.name)
      .apply()
  }

  fun setPortfolioWorkspacesSortBy(sorting: PortfolioWorkspacesSortBy) {
    defaultPrefs.edit()
      .putString("portfolioWorkspacesSortBy", sorting.name)
      .apply()
  }

  fun setPortfoliosSortBy(sorting: PortfoliosSortBy) {
    defaultPrefs.edit()
      .putString("portfoliosSortBy", sorting.name)
      .apply()
  }

  fun setIssuesSortBy(sortBy: IssuesSortBy) {
    defaultPrefs.edit()
      .putString("issuesSortBy", sortBy.name)
      .apply()
  }

  fun setRisksSortBy(sortBy: IssuesSortBy) {
    defaultPrefs.edit()
      .putString("risksSortBy", sortBy.name)
      .apply()
  }

  fun setFeatures(isFeatures: Boolean) {
    defaultPrefs.edit().putBoolean("features", isFeatures).apply()
  }
  fun setShowHiddenBoards(isShow: Boolean) {
    defaultPrefs.edit().putBoolean("showHiddenBoards", isShow).apply()
  }

  fun setShowPlanTool(isShow: Boolean) {
    defaultPrefs.edit().putBoolean("showPlanTool", isShow).apply()
  }

  fun setShowBoardTool(isShow: Boolean) {
    defaultPrefs.edit().putBoolean("showBoardTool", isShow).apply()
  }

  fun setShowPortfoliosTool(isShow: Boolean) {
    defaultPrefs.edit().putBoolean("showPortfoliosTool", isShow).apply()
  }

  fun setShowIssuesTool(isShow: Boolean) {
    defaultPrefs.edit().putBoolean("showIssuesTool", isShow).apply()
  }

  fun setShowDocumentsTool(isShow: Boolean) {
    defaultPrefs.edit().putBoolean("showDocumentsTool", isShow).apply()
  }

  fun setShowConversationsTool(isShow: Boolean) {
    defaultPrefs.edit().putBoolean("showConversationsTool", isShow).apply()
  }

  fun setShowMeetingsTool(isShow: Boolean) {
    defaultPrefs.edit().putBoolean("showMeetingsTool", isShow).apply()
  }

  fun setShowLogbookTool(isShow: Boolean) {
    defaultPrefs.edit().putBoolean("showLogbookTool", isShow).apply()
  }

  fun setShowMemberTool(isShow: Boolean) {
    defaultPrefs.edit().putBoolean("showMemberTool", isShow).apply()
  }

  fun setOverdueCardsGroupBy(groupBy: BoardGroupBy) {
    defaultPrefs.edit().putString("overdueCardsGroupBy", groupBy.name).apply()
  }

  /**
   * -1 means nothing has been stored for this project and flag, which keeps it apart from a stored
   * count of 0.
   */
  fun getOverdueCardsNoAccessCount(projectId: Long, cardsNotStarted: Boolean): Int {
    val key = "%s%s%s".formatArgs("overdueCardsNoAccessCount", projectId, cardsNotStarted)
    return defaultPrefs.getInt(key, -1)
  }

  fun setOverdueCardsNoAccessCount(hiddenCount: Int, projectId: Long, cardsNotStarted: Boolean) {
    val key = "%s%s%s".formatArgs("overdueCardsNoAccessCount", projectId, cardsNotStarted)
    defaultPrefs.edit().putInt(key, hiddenCount).apply()
  }

  /**
   * Reads the current mode, with BOARD as fallback, and stores the other one.
   */
  fun toggleBoardMode() {
    defaultPrefs.edit().putString("boardMode", boardMode.toggle().name).apply()
  }

  /**
   * Writes the key getBoardGroupBy reads for the same id; the new grouping also moves
   * isBoardCollapsedSwimlane to a different set of keys.
   */
  fun setBoardGroupBy(projectId: Long, boardGroupBy: BoardGroupBy) {
    val key = "%s%s".formatArgs("boardGroupBy", projectId)
    defaultPrefs.edit().putString(key, boardGroupBy.name).apply()
  }

  /**
   * Only ever writes true; nothing here clears the flag.
   */
  fun setHasShownWhatIsNew(key: String) {
    globalPrefs.edit().putBoolean("hasShownWhatIsNew$key", true).apply()
  }

  fun setHasShownGreenBuddyHelp(value: Boolean, type: String) {
    globalPrefs.edit().putBoolean("hasShownGreenBuddyHelp$type", value).apply()
  }

  fun setHasShownOnboardingHelp(value: Boolean, onboardingType: String) {
    globalPrefs.edit().putBoolean("hasShownOnboardingHelp$onboardingType", value).apply()
  }

  fun setHasShownRatingDialog(value: Boolean) {
    globalPrefs.edit().putBoolean("hasShownRatingDialog", value).apply()
  }

  fun incrementTasksNotificationDismissCount() {
    defaultPrefs.edit().putInt("tasksNotificationDismissCount", tasksNotificationDismissCount + 1).apply()
  }

  fun resetTasksNotificationDismissCount() {
    defaultPrefs.edit().putInt("tasksNotificationDismissCount", 0).apply()
  }

  /**
   * Null removes the key, which appWentToBackgroundTime then reports as null.
   */
  private fun setAppWentToBackgroundTime(currentTimeMillis: Long?) {
    if (currentTimeMillis != null) {
      globalPrefs.edit().putLong("appWentToBackgroundTime", currentTimeMillis).apply()
    } else {
      globalPrefs.edit().remove("appWentToBackgroundTime").apply()
    }
  }

  /**
   * Serializes with a new Gson and saves the JSON string under the given key.
   */
  private fun <T> saveAsJson(prefs: SharedPreferences, stringToSave: String, dataToSave: T) {
    val loadedData = GsonBuilder().create().toJson(dataToSave)
    prefs.edit().putString(stringToSave, loadedData).apply()
  }

  /**
   * Must match getIssuesFilter's key: prefix, project id, then kind.
   */
  fun setIssuesFilter(filter: IssuesFilter) {
    val key = "issuesFilter${filter.projectId}${filter.kind}"
    val jsonString = GsonBuilder().create().toJson(filter)
    defaultPrefs.edit().putString(key, jsonString).apply()
  }

  fun setDocumentsFilter(filter: DocumentFilter) {
    val key = "documentsFilter${filter.projectId}"
    val jsonString = GsonBuilder().create().toJson(filter)
    defaultPrefs.edit().putString(key, jsonString).apply()
  }

  /**
   * Only checked items are kept, keyed by prefsName, so unchecked filters drop out and a later
   * item with the same prefsName replaces an earlier one; an empty list saves an empty JSON
   * object.
   */
  fun setBoardFilters(boardId: Long, filters: List<BoardFilterItem>) {
    val editor = defaultPrefs.edit()
    val hashMap = HashMap<String, BoardFilterItem>()

    for (item in filters) {
      if (item.isChecked) {
        hashMap[item.prefsName] = item
      }
    }

    val jsonString = GsonBuilder().create().toJson(hashMap)
    editor.putString("boardFiltersV2$boardId", jsonString).apply()
  }

  /**
   * Saved as a JSON array that getDocumentsTags reads back.
   */
  fun setDocumentsTags(projectId: Long, tags: List<ApiTag>) {
    val editor = defaultPrefs.edit()
    val jsonString = GsonBuilder().create().toJson(tags)
    editor.putString("documentsTags$projectId", jsonString).apply()
  }

  fun setDocumentsVariables(projectId: Long, variables: ApiDocumentsVariables) {
    val editor = defaultPrefs.edit()
    val jsonString = GsonBuilder().create().toJson(variables)
    editor.putString("documentsVariables$projectId", jsonString).apply()
  }

  fun clearPushNotifications() {
    defaultPrefs.edit().remove("pushNotifications").apply()
  }

  /**
   * Ids become strings because SharedPreferences stores only string sets.
   */
  fun setBoardListCollapsedHeaders(set: Set<Long>) {
    val set1 = HashSet<String>()
    for (id in set) {
      set1.add(id.toString())
    }
    defaultPrefs.edit().putStringSet("boardListCollapsedHeaders", set1).apply()
  }

  fun setBoardCalendarCollapsedWeek(boardId: Long, week: String, isCollapsed: Boolean) {
    val key = "%s-%s-%s".formatArgs("boardCalendarCollapsedWeek", boardId, week)
    defaultPrefs.edit().putBoolean(key, isCollapsed).apply()
  }

  fun setBoardCollapsedColumns(boardId: Long, listId: Int, isCollapsed: Boolean) {
    val key = "%s-%s-%s".formatArgs("boardCollapsedColumns", boardId, listId)
    defaultPrefs.edit().putBoolean(key, isCollapsed).apply()
  }

  /**
   * Uses the board's grouping at call time, so the flag is found only while that same grouping is
   * active.
   */
  fun setBoardCollapsedSwimlanes(boardId: Long, swimlaneId: String?, isCollapsed: Boolean) {
    val key = "%s-%s-%s-%s".formatArgs("boardCollapsedSwimlanes", getBoardGroupBy(boardId).name, boardId, swimlaneId)
    defaultPrefs.edit().putBoolean(key, isCollapsed).apply()
  }

  fun setPushNotifications(notifications: String) {
    defaultPrefs.edit().putString("pushNotifications", notifications).apply()
  }

  fun setOverviewCollapsedHeaders(overviewSet: Set<String>) {
    defaultPrefs.edit().putStringSet("overviewCollapsedHeaders", overviewSet).apply()
  }

  fun setOverviewFollowCollapsedHeaders(overviewSet: Set<String>) {
    defaultPrefs.edit().putStringSet("overviewFollowCollapsedHeaders", overviewSet).apply()
  }

  fun setOverviewFollowGroupBy(groupBy: BoardGroupBy) {
    defaultPrefs.edit().putString("overviewFollowGroupBy", groupBy.name).apply()
  }

  fun setOverviewMyWorkGroupBy(groupBy: BoardGroupBy) {
    defaultPrefs.edit().putString("overviewMyWorkGroupBy", groupBy.name).apply()
  }

  fun setPveTimeSheetUrl(url: String) {
    defaultPrefs.edit().putString("pve_time_sheet_url", url).apply()
  }

  /**
   * Checks the earlier background time before it is replaced. Example: backgrounded at 1,000,000
   * ms and called at 1,400,000 ms gives 400,000 ms; with a mobileSessionLength of 300 seconds the
   * limit is 300,000 ms, so PPApplication.navigateToWelcome(true) runs. A length of 0 or no
   * current user skips the check, and it runs whichever way isInBackground points.
   */
  fun onAppBackgroundChanged(isInBackground: Boolean) {
    appWentToBackgroundTime?.let {
      val sessionLengthMillis = System.currentTimeMillis() - it
      val mobileSessionLengthInSeconds = currentUser?.mobileSessionLength ?: 0

      if (mobileSessionLengthInSeconds != 0 && sessionLengthMillis > mobileSessionLengthInSeconds * 1000) {
        Logger.logDefault("Log out user because of session timeout")
        PPApplication.navigateToWelcome(true)
      }
    }

    // Going to background stores the current time; coming back removes it, so a second foreground
    // call finds nothing to check.
    setAppWentToBackgroundTime(if (isInBackground) {
      System.currentTimeMillis()
    } else {
      null
    })

    globalPrefs.edit().putBoolean("isAppInBackground", isInBackground).apply()
  }

  /**
   * Wipes only defaultPrefs, so global flags, counters and the background time remain; dropping
   * the cache makes the next currentUser read query the database with currentUserId now 0.
   */
  fun clearPreferences() {
    defaultPrefs.edit().clear().apply()
    cachedCurrentUser = null
  }

  companion object {
    /**
     * Set once by initializeInstance and never replaced.
     */
    private var instance: AppPreferences? = null

    /**
     * Throws until initializeInstance has run, so that call must come first.
     */
    fun requireInstance(): AppPreferences = instance ?: throw IllegalStateException(
      "${AppPreferences::class.java.simpleName} is not initialized, call initializeInstance(..) method first."
    )

    /**
     * Synchronized so two threads cannot both build an instance; later calls do nothing. The
     * application context is kept rather than the Context passed in.
     */
    @Synchronized
    fun initializeInstance(context: Context) {
      if (instance == null) {
        instance = AppPreferences(context.applicationContext)
      }
    }
  }
}
