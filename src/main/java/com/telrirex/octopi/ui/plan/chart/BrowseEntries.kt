/*
 * Loads the data for a plan chart view model. loadData reads the current project's planlets and
 * their dependencies into one Data holder, and getTableNames reports the simple names of the
 * Planlet and PlanletDependency companions.
 */
package com.telrirex.octopi.ui.plan.chart

import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.data.PlanletDependency
import app.details.ClassNames
import app.details.DatabaseObserverViewModel

class BrowseEntries : DatabaseObserverViewModel<BrowseEntries.Data>() {

    private val observedTables = ClassNames.simpleNamesOf(Planlet.Companion, PlanletDependency.Companion)

    override fun getTableNames(): Array<String> {
        return observedTables
    }

    override fun loadData(db: AppDatabase): Data {
        val planData = Data();
        val projectId = PPApplication.getCurrentProject().id
        planData.planlets = AppDatabase.get().planletDao().getList(projectId)
        planData.dependencies = AppDatabase.get().planletDao().getDependencies(projectId)
        return planData
    }

    /**
     * Both lists start as empty ArrayLists, and loadData replaces them whole rather than filling
     * them.
     */
    data class Data(
            var planlets: MutableList<Planlet> = ArrayList(),
            var dependencies: MutableList<PlanletDependency> = ArrayList()
    )
}
