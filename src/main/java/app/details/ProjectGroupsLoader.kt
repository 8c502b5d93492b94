package app.details

import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.ProjectGroup

class ProjectGroupsLoader : DatabaseObserverViewModel<List<ProjectGroup>>() {

    /**
     * Reloads whenever the ProjectGroup table changes.
     */
    private val tableNames = ClassNames.simpleNamesOf(ProjectGroup)

    override fun getTableNames(): Array<String> = tableNames

    override fun loadData(db: AppDatabase): List<ProjectGroup> {
        return db.projectGroupDao().getAllGroups()
    }
}
