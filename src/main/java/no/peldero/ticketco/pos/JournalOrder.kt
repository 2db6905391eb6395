package no.peldero.ticketco.pos

/**
 * Class for showing shift receipts in UI
 */
data class JournalOrder(
    val id: Int,
    val receiptNumber: Int,
    val grossTurnover: Int,
    val orderLines: List<JournalOrderLine>?,
    val transactionId: String?,
    val requestId: String?,
    val controlCode: String?,
    val ctuId: String?,
    val registerId: String?
)
