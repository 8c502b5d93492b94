package com.telrirex.octopi.ui.documents.filters

import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.data.SimpleUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The documents filter as DocumentFiltersActivity saves it and the documents list reads it back:
 * one per project, and it narrows the list only with a criterion set (dates count as a pair).
 */
@RunWith(RobolectricTestRunner::class)
class DocumentFilterTest {

    private val prefs get() = AppPreferences.requireInstance()

    @Test
    fun filterIsStoredPerProjectAndReadBack() {
        prefs.setDocumentsFilter(DocumentFilter(3).apply {
            fileFormats.add("pdf")
            tags.add("Legal")
            users.add(SimpleUser(6, "Bob", null))
            startDate = 1_000
            endDate = 2_000
        })

        val read = prefs.getDocumentsFilter(3)
        assertEquals(setOf("pdf"), read.fileFormats)
        assertEquals(setOf("Legal"), read.tags)
        assertEquals(listOf(6L), read.users.map { it.userId })
        assertEquals(1_000L to 2_000L, read.startDate to read.endDate)
        assertTrue(prefs.getDocumentsFilter(4).isEmpty())
    }

    @Test
    fun oneDateAloneSetsNoCriterionAndResetClearsAll() {
        val filter = DocumentFilter(3, startDate = 1_000)
        assertTrue(filter.isEmpty())

        filter.underReview = true
        assertFalse(filter.isEmpty())

        filter.reset()
        assertTrue(filter.isEmpty())
    }
}
