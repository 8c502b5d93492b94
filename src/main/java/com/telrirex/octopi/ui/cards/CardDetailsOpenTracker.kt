/*
 * Tags an analytics event with the card details source and sends it when invoked as a function.
 */
package com.telrirex.octopi.ui.cards

import analytics.AnalyticsEvent
import analytics.EventSource

internal object CardDetailsOpenTracker : (AnalyticsEvent) -> Unit {
    override fun invoke(event: AnalyticsEvent) {
        event
            .withSource(EventSource.CARD_DETAILS)
            .send()
    }
}
