/*
 * Loads the TeamProject rows for the constructor's teamId as a DatabaseObserverViewModel, with
 * table names derived from TeamProject and computed once.
 */
package app.details

import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.TeamProject

class TeamProjectsLoader(private val teamId: Long) :
    DatabaseObserverViewModel<List<TeamProject>>() {

    private val tableNames = ClassNames.simpleNamesOf(TeamProject)

    override fun getTableNames(): Array<String> = tableNames

    override fun loadData(db: AppDatabase): List<TeamProject> {
        return db.teamProjectDao().getList(teamId)
    }
}
