/*
 * Keeps the team details screen state. loadData fills a Data snapshot from five DAO queries for
 * teamId, and each snapshot the observer receives replaces the data inside the Compose-observable
 * state. The first snapshot also starts a team sync. The refresh indicator clears when that sync
 * finishes fetching.
 */
package teams.details

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import app.sync.fetch.TeamSync
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Team
import com.telrirex.octopi.data.TeamMember
import com.telrirex.octopi.data.TeamPinnedBoard
import com.telrirex.octopi.data.TeamProject
import com.telrirex.octopi.data.TeamWorkload
import com.telrirex.octopi.sync.SyncManager

class TeamDetailsViewModel(private val teamId: Long) : DatabaseObserverViewModel<TeamDetailsViewModel.Data>() {
    /**
     * Last snapshot received; it stays null until the first delivery, which is how init spots that
     * delivery.
     */
    private var data: Data? = null

    data class Data(
        var team: Team? = null,
        var members: List<TeamMember> = ArrayList(),
        var pinnedBoards: List<TeamPinnedBoard> = ArrayList(),
        var projects: List<TeamProject> = ArrayList(),
        var workloads: List<TeamWorkload> = ArrayList()
    )

    data class UiState(
        val data: Data = Data(),
        val showRefreshIndicator: Boolean = false,
    )

    /**
     * Simple names of the five synced entity types, also reported as the table names.
     */
    private val syncEntities = ClassNames.simpleNamesOf(Team, TeamMember, TeamPinnedBoard, TeamProject, TeamWorkload)

    var state by mutableStateOf(UiState())
        private set

    override fun getTableNames(): Array<String> = syncEntities

    override fun loadData(db: AppDatabase): Data =
        Data().apply {
            team = db.teamDao().get(teamId)
            members = db.teamMemberDao().getList(teamId)
            pinnedBoards = db.teamPinnedBoardDao().getList(teamId)
            projects = db.teamProjectDao().getList(teamId)
            workloads = db.teamWorkloadDao().getList(teamId)
        }

    init {
        observeForever { loaded ->
            val teamData = loaded!!
            state =
                state.copy(
                    data = teamData,
                )
            // Only the first snapshot starts a sync: with no local team row it runs in the
            // foreground with the indicator, otherwise in the background without it.
            if (data == null) {
                refresh(teamData.team == null)
            }
            // Set after the check so later snapshots skip the automatic refresh.
            data = teamData
        }
    }

    /**
     * A sync runs in the background exactly when no progress indicator is requested.
     */
    fun refresh(showProgress: Boolean) {
        state = state.copy(showRefreshIndicator = showProgress)
        TeamSync(teamId).apply {
            setIsBackgroundSync(!showProgress)
            setSyncListener(
                object : SyncListener.SyncListener2() {
                    // Clears the indicator whether or not it was shown.
                    override fun onFetchDone(syncFetch: SyncFetch) {
                        state = state.copy(showRefreshIndicator = false)
                    }
                },
            )
            SyncManager.getInstance().start(this)
        }
    }
}
