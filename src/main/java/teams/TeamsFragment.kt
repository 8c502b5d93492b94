package teams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.details.ToolbarFragment
import androidx.lifecycle.viewmodel.compose.viewModel
import app.sync.fetch.TeamsFetch
import app.theme.AppTheme
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.ui.teams.assignments.TeamAssignments
import com.telrirex.octopi.ui.teams.messages.TeamMessages
import teams.details.TeamDetails

/**
 * The teams screen of the main navigation: the user's teams, and for the chosen one its details,
 * messages and assignments in tabs; back returns to the list.
 */
class TeamsFragment : ToolbarFragment() {

    companion object {
        val TAG: String = TeamsFragment::class.java.simpleName

        fun newInstance(): TeamsFragment = TeamsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The main screen adds the section over the one before it.
            setBackgroundResource(R.color.background_main)
            setContent { AppTheme { Teams() } }
        }
    }

    override fun initContent() {
        setToolbarTitle(getString(R.string.nav_teams))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            SyncManager.getInstance().fetch(TeamsFetch())
        }
    }
}

@Composable
internal fun Teams() {
    val viewModel: TeamsViewModel = viewModel()
    var selectedTeamId by rememberSaveable { mutableStateOf<Long?>(null) }
    val teamId = selectedTeamId
    if (teamId == null) {
        val teams = viewModel.teams
        LazyColumn {
            items(teams.size) { index ->
                val team = teams[index]
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable { selectedTeamId = team.getId() }
                        .padding(16.dp)
                ) {
                    Text(team.getName(), style = MaterialTheme.typography.titleMedium)
                    if (team.description.isNotEmpty()) {
                        Text(team.description, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        }
    } else {
        BackHandler { selectedTeamId = null }
        var tab by rememberSaveable { mutableStateOf(0) }
        val titles = listOf(R.string.details, R.string.team_tab_messages, R.string.team_tab_assignments)
        Column {
            TabRow(selectedTabIndex = tab) {
                titles.forEachIndexed { index, title ->
                    Tab(selected = tab == index, onClick = { tab = index }, text = { Text(stringResource(title)) })
                }
            }
            when (tab) {
                0 -> TeamDetails(teamId)
                1 -> TeamMessages(teamId)
                else -> TeamAssignments(teamId)
            }
        }
    }
}
