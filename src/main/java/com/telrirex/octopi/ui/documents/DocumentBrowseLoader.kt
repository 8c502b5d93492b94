/*
 * Loads every project and the documents under one container id for the document browser. loadData
 * fills a fresh Data from the two DAOs, and getTableNames gives the base class the simple names of
 * Project and Document.
 */
package com.telrirex.octopi.ui.documents

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Document
import com.telrirex.octopi.data.Project

class DocumentBrowseLoader(
    private var containerId: Long
): DatabaseObserverViewModel<DocumentBrowseLoader.Data>() {
    private val tables = ClassNames.simpleNamesOf(
        Project,
        Document
    )

    override fun getTableNames() = tables

    override fun loadData(db: AppDatabase) = Data().apply {
        projects = db.projectDao().getAll()
        documents = db.documentDao().getList(containerId)
    }

    /**
     * The id is stored before refresh() so that any reload it starts reads the new container.
     */
    fun setContainerId(containerId: Long) {
        this.containerId = containerId
        refresh()
    }

    data class Data(
        var projects: List<Project> = mutableListOf(),
        var documents: List<Document> = mutableListOf()
    )
}
