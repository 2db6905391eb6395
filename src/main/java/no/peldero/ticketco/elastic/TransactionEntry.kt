/*
 * Holds one device transaction event as an immutable value, sharing LogEntry's device and server
 * fields but carrying transactionId, balanceUUID and event instead of log fields.
 */
package no.peldero.ticketco.elastic

import java.util.Date

@Suppress("unused")
data class TransactionEntry(
        val deviceId: String?,
        val deviceModel: String?,
        val osVersion: String?,
        val appVersion: String?,
        val tag: String?,
        val transactionId: String?,
        val balanceUUID: String?,
        val event: String?,
        val departmentId: String?,
        val flavor: String?,
        val server: String?,
        val createdAt: Date)
