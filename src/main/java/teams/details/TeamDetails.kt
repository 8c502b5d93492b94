package teams.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Team
import com.telrirex.octopi.data.TeamMember
import com.telrirex.octopi.data.TeamPinnedBoard
import com.telrirex.octopi.data.TeamProject
import com.telrirex.octopi.data.TeamWorkload

/**
 * A team's details: its description, members (a tap opens the member), connected workspaces,
 * pinned boards (a tap opens the board) and workloads.
 */
@Composable
fun TeamDetails(teamId: Long) {
    val viewModel: TeamDetailsViewModel = viewModel(key = "TeamDetails-$teamId", factory = TeamDetailsViewModelFactory(teamId))
    val state = viewModel.state
    LazyColumn {
        state.data.team?.let { team -> item { TeamHeaderItem(team)(this) } }
        item { MembersItem(state)(this) }
        item { ProjectsItem(state)(this) }
        item { PinnedBoardsItem(state)(this) }
        item { WorkloadsItem(state)(this) }
    }
}

@Composable
private fun Section(titleRes: Int, rows: @Composable () -> Unit) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(stringResource(titleRes), style = MaterialTheme.typography.titleSmall)
        rows()
    }
}

@Composable
private fun Line(text: String, onClick: (() -> Unit)? = null) {
    val modifier = Modifier.fillMaxWidth()
    Text(
        text,
        (if (onClick != null) modifier.clickable(onClick = onClick) else modifier).padding(vertical = 8.dp),
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
internal fun Description(team: Team) {
    Column(Modifier.padding(16.dp)) {
        Text(team.getName(), style = MaterialTheme.typography.titleLarge)
        if (team.description.isNotEmpty()) {
            Text(team.description, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

@Composable
internal fun Members(members: List<TeamMember>) {
    val context = LocalContext.current
    Section(R.string.Members) {
        members.forEach { Line(it.name, RemoveMemberAction(it, context)) }
    }
}

@Composable
internal fun ConnectedProjects(projects: List<TeamProject>) {
    Section(R.string.team_details_workspaces) {
        projects.forEach { Line(it.name) }
    }
}

@Composable
internal fun PinnedBoards(boards: List<TeamPinnedBoard>) {
    val context = LocalContext.current
    Section(R.string.team_details_pinned_boards) {
        boards.forEach { Line("${it.name} (${it.projectName})", OpenBoardAction(context, it)) }
    }
}

/** Each workload period with the number of assignments in it. */
@Composable
internal fun Workloads(workloads: List<TeamWorkload>) {
    Section(R.string.team_details_workloads) {
        workloads.forEach { Line("${it.timeFormatted}: ${it.assignments}") }
    }
}
