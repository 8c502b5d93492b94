package util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HashUtilsTest {

    @Test
    fun codeChallengeIsTheBase64UrlSha256OfTheVerifier() {
        // The example of RFC 7636, appendix B.
        assertEquals("E9Melhoa2OwvFrEMTJguCHaoeK1t8URWbuGJSstw-cM", HashUtils.sha256("dBjftJeZ4CVP-mB92K27uhbUJU1p1r_wW1gFWFOEjXk"))
    }

    @Test
    fun aBlankAvatarHasNoAddress() {
        assertNull(HashUtils.toAvatarUrl("  "))
        assertEquals("", HashUtils.avatarUrl(null))
        assertEquals("https://host/a.png", HashUtils.avatarUrl(" https://host/a.png "))
    }
}
