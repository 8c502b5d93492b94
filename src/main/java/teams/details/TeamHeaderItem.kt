package teams.details

import androidx.compose.runtime.Composable
import com.telrirex.octopi.data.Team
import w.c_2

/**
 * Ignores the item argument and renders only the team supplied at construction.
 */
internal class TeamHeaderItem(private val team: Team) : @Composable (c_2) -> Unit {
    @Composable
    override fun invoke(item: c_2) {
        Description(team)
    }
}
