package viewmodels

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.PrivateAssignment

/** The private tasks that are done, loaded again whenever private tasks change. */
class PrivateAssignmentsViewModel : DatabaseObserverViewModel<List<PrivateAssignment>>() {
    override fun getTableNames(): Array<String> = ClassNames.simpleNamesOf(PrivateAssignment.Companion)

    override fun loadData(db: AppDatabase): List<PrivateAssignment> = db.privateAssignmentDao().getList(true)
}
