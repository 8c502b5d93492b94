package com.telrirex.octopi.ui.documents

import com.telrirex.octopi.data.DlpPolicy
import com.telrirex.octopi.data.DlpPolicyRule
import com.telrirex.octopi.data.DlpPolicyRule.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DlpPolicyChecksTest {

    private fun policy(vararg rules: DlpPolicyRule) = DlpPolicy().apply { id = 7; this.rules = rules.toList() }

    @Test
    fun aRuleThatDisallowsAnEventHoldsBackOnlyThatEvent() {
        val policy = policy(DlpPolicyRule(7, Event.ANY_DOWNLOAD, false, "No downloads here"))

        assertFalse(policy.canDownload())
        assertTrue(policy.canShare())
        assertEquals("No downloads here", policy.warningMessage(Event.ANY_DOWNLOAD))
        assertNull(policy.warningMessage(Event.ANY_SHARE))
    }

    @Test
    fun allowedRulesAndMissingRulesLetEverythingThrough() {
        val policy = policy(DlpPolicyRule(7, Event.ANY_SHARE, true, "shown never"))

        assertTrue(policy.canShare())
        assertTrue(policy.canDownload())
        assertNull(policy.warningMessage(Event.ANY_SHARE))
    }
}
