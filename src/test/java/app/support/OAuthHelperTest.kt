package app.support

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OAuthHelperTest {
    @Test
    fun stateCheckPassesOnlyTheLastStateBuilt() {
        assertFalse(OAuthHelper.validateState("anything"))
        val first = OAuthHelper.generateState()
        val last = OAuthHelper.generateState()
        assertFalse(OAuthHelper.validateState(""))
        assertFalse(OAuthHelper.validateState(first))
        assertTrue(OAuthHelper.validateState(last))
    }
}
