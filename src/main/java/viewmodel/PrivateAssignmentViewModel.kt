package viewmodel

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.PrivateAssignment

/** Loads one private task again whenever private tasks change; null while it is not stored. */
class PrivateAssignmentViewModel(private val assignmentId: Long) : DatabaseObserverViewModel<PrivateAssignment?>() {
    override fun getTableNames(): Array<String> = ClassNames.simpleNamesOf(PrivateAssignment.Companion)

    override fun loadData(db: AppDatabase): PrivateAssignment? = db.privateAssignmentDao().get(assignmentId)
}
