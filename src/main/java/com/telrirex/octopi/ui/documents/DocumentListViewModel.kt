/*
 * Loads one document list from the database, chosen by the list type given at construction, and
 * returns it inside Data. getTableNames tells the base DatabaseObserverViewModel which tables to
 * watch. loadData builds a fresh Data from the AppDatabase passed to it.
 */
package com.telrirex.octopi.ui.documents

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.DocumentFeed
import com.telrirex.octopi.data.DocumentReviewV1
import com.telrirex.octopi.data.DocumentV1
import com.telrirex.octopi.data.RecentDocument
import com.telrirex.octopi.ui.documents.DocumentListFragment.DocumentListType

class DocumentListViewModel(private val listType: DocumentListType) :
    DatabaseObserverViewModel<DocumentListViewModel.Data>() {

    /**
     * The same three tables are watched whatever the list type.
     */
    private val observedTables = ClassNames.simpleNamesOf(
        DocumentFeed.Companion, RecentDocument.Companion, DocumentReviewV1.Companion
    )

    override fun getTableNames(): Array<String> {
        return observedTables
    }

    override fun loadData(db: AppDatabase): Data {
        val data = Data()
        when (listType) {
            DocumentListType.FEED -> {
                data.feedList = db.documentFeedDao().all
            }

            DocumentListType.RECENT -> {
                val recent = db.recentDocumentDao().getAll()
                // Recent entries are reduced to their documents, keeping the DAO's order.
                data.recentList = recent.map { it.document }
            }

            DocumentListType.REVIEW -> {
                data.reviewList = db.documentReviewV1Dao().getAll()
            }

            else -> {}
        }
        return data
    }

    /**
     * Lists that loadData does not fill stay empty rather than null.
     */
    data class Data(
        var feedList: List<DocumentFeed> = ArrayList(),
        var recentList: List<DocumentV1> = ArrayList(),
        var reviewList: List<DocumentReviewV1> = ArrayList(),
    )
}
