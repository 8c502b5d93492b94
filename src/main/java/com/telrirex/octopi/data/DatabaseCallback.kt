/*
 * Wraps Room's open-helper callback and passes every event straight through except upgrade. Before
 * the delegate upgrade it reads all rows of the OfflineableSyncUpload table. Afterwards it inserts
 * them again, so those rows are carried across the schema change.
 */
package com.telrirex.octopi.data

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

// Changes the strategy of the SupportSQLiteOpenHelper.Callback onUpgrade handling.
class DatabaseCallback(private val delegate: SupportSQLiteOpenHelper.Callback) : SupportSQLiteOpenHelper.Callback(delegate.version) {
    override fun onConfigure(db: SupportSQLiteDatabase) {
        delegate.onConfigure(db)
    }

    override fun onCorruption(db: SupportSQLiteDatabase) {
        delegate.onCorruption(db)
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        delegate.onCreate(db)
    }

    override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        delegate.onDowngrade(db, oldVersion, newVersion)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        delegate.onOpen(db)
    }

    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        val allUploads = ArrayList<OfflineableSyncUpload>()
        // Any read failure, such as the table not existing yet, is swallowed, and the upgrade
        // continues with the rows gathered so far.
        try {
            // The table is named after the class's simple name.
            val cursor = db.query("SELECT * FROM ${OfflineableSyncUpload::class.java.simpleName}")
            while (cursor.moveToNext()) {
                val upload = OfflineableSyncUpload()
                allUploads.add(upload.setupFromCursor(cursor))
            }
        } catch (e: Throwable) { /* It's ok if we can't fetch this. */ }

        delegate.onUpgrade(db, oldVersion, newVersion)

        allUploads.forEach {
            db.insert(OfflineableSyncUpload::class.java.simpleName, 5, it.toContentValues())
        }
    }
}
