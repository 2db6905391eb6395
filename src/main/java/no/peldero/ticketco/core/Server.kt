package no.peldero.ticketco.core

enum class Server(val serverName: String, private val defaultBaseUrl: String, val id: Int) {
    DEMO("demo.eventhub.example", "https://demo.eventhub.example", 1),
    PROD("eventhub.example", "https://eventhub.example", 2);

    /**
     * The system property "ticketco.server" (e.g. http://127.0.0.1:8080), when set, replaces the
     * address of every server; without it the server's own address is used.
     */
    val baseUrl: String
        get() = System.getProperty("ticketco.server")?.trimEnd('/')?.takeIf { it.isNotEmpty() } ?: defaultBaseUrl

    val url : String
        get() {
            return "$baseUrl/api/v1/"
        }

    companion object {
        fun asList(): List<Server> {
            return Server.values().asList()
        }
    }
}
