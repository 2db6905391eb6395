package no.peldero.ticketco.utils

import timber.log.Timber

/**
 * Analytics event: every click-card item of the payment is covered by the scanned click cards.
 * No analytics SDK is part of the app, so the event goes to the log.
 */
fun clickCardResolved(allItems: Int) {
    // Uses the same "Analytics" tag as Analytics.kt, so all events can be filtered together.
    Timber.tag("Analytics").i("click_card_resolved: click cards=%d", allItems)
}
