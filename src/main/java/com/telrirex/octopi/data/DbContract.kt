package com.telrirex.octopi.data

/**
 * Table and column names that DAO queries spell through constants; they match the schema that
 * AppDatabase_Impl creates.
 */
object DbContract {
    object Tables {
        const val documentsV1 = "DocumentV1"
        const val documentVersions = "DocumentVersion"
    }

    object DocVersions {
        const val docId = "documentId"
        const val timestamp = "timeStamp"
    }
}
