package com.telrirex.octopi.data

import android.database.MatrixCursor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfflineableSyncUploadTest {
    /** DatabaseCallback keeps the offline queue across a schema change by reading each row back. */
    @Test
    fun aQueuedRowReadBackKeepsItsState() {
        val queued = OfflineableSyncUpload(7, "-3", "100", "CreateCard", "CreateCard\$Params", "{}", offlined = true, uploading = false, uploadRetries = 2)
        val values = queued.toContentValues()
        val cursor = MatrixCursor(values.keySet().toTypedArray()).apply {
            addRow(values.keySet().map { values.get(it).let { v -> if (v is Boolean) (if (v) 1 else 0) else v } })
            moveToFirst()
        }
        assertEquals(queued, OfflineableSyncUpload().setupFromCursor(cursor))
    }
}
