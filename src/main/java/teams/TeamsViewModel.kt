package teams

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Team

/**
 * The user's teams, the default team first, as compose state kept in step with the database.
 */
class TeamsViewModel : DatabaseObserverViewModel<List<Team>>() {

    var teams by mutableStateOf<List<Team>>(emptyList())
        private set

    override fun getTableNames(): Array<String> = ClassNames.simpleNamesOf(Team)

    override fun loadData(db: AppDatabase): List<Team> = db.teamDao().getAll()

    init {
        observeForever { teams = it ?: emptyList() }
    }
}
