/*
 * Loads the Workload for the user id AppPreferences holds as currentUserId, read again on each
 * load, with a result type that allows null. Table names are derived from Workload.
 */
package app.details

import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Workload

class WorkloadLoader : DatabaseObserverViewModel<Workload?>() {

    private val tableNames = ClassNames.simpleNamesOf(Workload)

    override fun getTableNames(): Array<String> = tableNames

    override fun loadData(db: AppDatabase): Workload? {
        return db.workloadDao().get(AppPreferences.requireInstance().currentUserId)
    }
}
