/*
 * Immutable record of device, app, department and server details, plus an event and its reference
 * fields. Gson can serialize it the same way as log entries.
 */
package no.peldero.ticketco.elastic

import java.util.Date

/**
 * Only createdAt is required; every other field may be null.
 */
data class ItemEntry(val deviceId: String?,
                            val deviceModel: String?,
                            val osVersion: String?,
                            val appVersion: String?,
                            val tag: String?,
                            val uuid: String?,
                            val refNum: String?,
                            val event: String?,
                            val departmentId: String?,
                            val flavor: String?,
                            val server: String?,
                            val createdAt: Date)
