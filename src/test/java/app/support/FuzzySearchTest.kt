package app.support

import org.junit.Assert.assertEquals
import org.junit.Test

class FuzzySearchTest {
    private val names = listOf("Roadmap", "Marketing plan", "Release notes", "Backlog", "Read me")

    @Test
    fun closerMatchesComeFirstAndDistantOnesAreDropped() {
        // "Read me" holds "ead" exactly, "Roadmap" and "Release notes" are one edit away and
        // "Marketing plan" and "Backlog" two; equal distances keep the input order.
        val result = FuzzySearch.fuzzyFilter("ead", names) { it }
        assertEquals(listOf("Read me", "Roadmap", "Release notes", "Marketing plan", "Backlog"), result)
        assertEquals(emptyList<String>(), FuzzySearch.fuzzyFilter("zzzz", names) { it })
    }

    @Test
    fun editDistanceIsThatOfTheBestSubstring() {
        assertEquals(0, FuzzySearch.editDistance("log", "Backlog", 3))
        assertEquals(1, FuzzySearch.editDistance("lig", "Backlog", 3))
        // An empty query matches nothing.
        assertEquals(Int.MAX_VALUE, FuzzySearch.editDistance("", "Backlog", 3))
    }
}
