package no.peldero.ticketco.models.user

/**
 * Holds a host, an access and secret key pair, and an isEncoded flag that defaults to false.
 */
data class EsLogsAws(
    var host: String,
    var accessKey: String,
    var secretKey: String,
    var isEncoded: Boolean = false
)
