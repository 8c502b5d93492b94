package app.support

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class MentionUtilsTest {

    @Test
    fun markupBecomesIdsAndTheQueryIsTheTextAfterTheLastAt() {
        assertEquals("Hi @12 and @7!", MentionUtils.stripMentionMarkup("Hi @[12:Ann Lee] and @[7:Bo]!"))
        assertEquals("bo", MentionUtils.getMentionQuery("Hi @ann and @bo and more", 15))
        // No "@" before the cursor: the whole prefix.
        assertEquals("Hi", MentionUtils.getMentionQuery("Hi there", 2))
    }

    @Test
    fun versionsSplitIntoNumbers() {
        assertArrayEquals(intArrayOf(1, 12, 3), MentionUtils.parseVersion("1.12.3"))
        assertArrayEquals(intArrayOf(), MentionUtils.parseVersion(""))
    }

    @Test(expected = NumberFormatException::class)
    fun aVersionPartThatIsNoNumberThrows() {
        MentionUtils.parseVersion("1.x")
    }
}
