/*
 * Lazy-list item that renders the description of the team passed in when it was built; the item
 * scope is unused.
 */
package teams.details

import androidx.compose.runtime.Composable
import com.telrirex.octopi.data.Team
import androidx.compose.foundation.lazy.LazyItemScope

internal class TeamHeaderItem(private val team: Team) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        Description(team)
    }
}
