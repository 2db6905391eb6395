/*
 * Holds one device log record as an immutable value; all fields but createdAt may be null, so only
 * the timestamp is always present.
 */
package no.peldero.ticketco.elastic

import java.util.Date

@Suppress("unused")
data class LogEntry(
        val deviceId: String?,
        val deviceModel: String?,
        val osVersion: String?,
        val appVersion: String?,
        val logLevel: String?,
        val tag: String?,
        val message: String?,
        val error: String?,
        val departmentId: String?,
        val flavor: String?,
        val server: String?,
        val createdAt: Date)
