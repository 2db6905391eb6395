package no.peldero.ticketco.core

enum class Server(val serverName: String, val baseUrl: String, val id: Int) {
    DEMO("demo.eventhub.example", "https://demo.eventhub.example", 1),
    PROD("eventhub.example", "https://eventhub.example", 2);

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
