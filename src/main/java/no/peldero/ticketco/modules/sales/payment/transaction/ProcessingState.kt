/*
 * Closed set of transaction states: Ongoing is a singleton, and every other state carries a
 * details message.
 */
package no.peldero.ticketco.modules.sales.payment.transaction

sealed class ProcessingState {
    object Ongoing : ProcessingState()
    class InProgress(val details: String) : ProcessingState()
    class Failed(val details: String) : ProcessingState()
    class EventNotification(val details: String) : ProcessingState()
    class Canceled(val details: String) : ProcessingState()
    class Completed(val details: String) : ProcessingState()
}
