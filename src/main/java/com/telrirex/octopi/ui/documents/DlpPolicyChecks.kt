package com.telrirex.octopi.ui.documents

import com.telrirex.octopi.data.DlpPolicy
import com.telrirex.octopi.data.DlpPolicyRule

/**
 * What a document's DLP policy lets the user do: an event is held back by a rule of the policy
 * for that event that doesn't allow it; an event with no rule is allowed.
 */
fun DlpPolicy.canDownload(): Boolean = allows(DlpPolicyRule.Event.ANY_DOWNLOAD)

fun DlpPolicy.canShare(): Boolean = allows(DlpPolicyRule.Event.ANY_SHARE)

private fun DlpPolicy.allows(event: DlpPolicyRule.Event): Boolean = rules.none { it.event == event && !it.allowed }
