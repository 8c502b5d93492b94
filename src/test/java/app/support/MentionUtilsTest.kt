package app.support

import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.BaseModel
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
    fun onlyTheMentionIsSentAsAnIdAndFoundByTheWholeId() {
        val people = setOf<BaseModel>(AccessibleGroupOrUser(userId = 1, userName = "Bo"), AccessibleGroupOrUser(userId = 12, userName = "Ann Lee"))
        val encoded = MentionUtils.replaceNamesWithIds(people, "Ann Lee asks @Ann Lee")
        assertEquals("Ann Lee asks @[12]", encoded)
        assertEquals(mapOf("12" to "Ann Lee"), MentionUtils.findMentionedModels(people, encoded))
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
