package folder

import app.details.DatabaseObserverViewModel
import app.details.simpleNamesOf
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.DocumentReviewV1

/**
 * The reviews that wait for the user (DocumentReviewsFetch stores them), for the documents
 * screen's review button.
 */
class DocumentReviewsViewModel : DatabaseObserverViewModel<List<DocumentReviewV1>>() {

    override fun getTableNames(): Array<String> = simpleNamesOf(DocumentReviewV1)

    override fun loadData(db: AppDatabase): List<DocumentReviewV1> = db.documentReviewV1Dao().getAll()
}
