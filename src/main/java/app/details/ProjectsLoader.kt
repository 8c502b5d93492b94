/*
 * Loads all project rows through projectDao().getAll() as a DatabaseObserverViewModel, with table
 * names derived from Project and computed once.
 */
package app.details

import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Project

class ProjectsLoader : DatabaseObserverViewModel<List<Project>>() {

    private val tableNames = ClassNames.simpleNamesOf(Project)

    override fun getTableNames(): Array<String> = tableNames

    override fun loadData(db: AppDatabase): List<Project> {
        return db.projectDao().getAll()
    }
}
