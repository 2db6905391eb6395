// Stands in for the organiser's backend: the REST API the app reaches through Retrofit at
// <server>/api/v1/ (ApiInterface, ApiSyncInterface). A real HTTP server on a loopback port whose
// state comes from one data file (stubs/backend-data.json) and whose answers are computed from the
// requests; BackendState holds the state and the endpoints.
package no.peldero.ticketco.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One request as the endpoints see it: path below the host, query and form pairs in their order
 * (URL-decoded), and the JSON body when one was sent.
 */
class BackendRequest(
    val method: String,
    val path: String,
    val query: List<Pair<String, String>>,
    val form: List<Pair<String, String>>,
    val json: JsonElement?,
    val body: ByteArray
) {
    fun q(name: String): String? = query.firstOrNull { it.first == name }?.second?.takeIf { it.isNotEmpty() }

    /** Query and form fields nested the way the backend reads bracketed names (a[b][]=1). */
    val params by lazy { FormParams.nest(query + form) }
}

class BackendReply(val status: Int, val body: ByteArray, val contentType: String = "application/json; charset=utf-8")

class BackendStandIn(dataJson: String, port: Int = 0) {

    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val executor: ExecutorService = Executors.newFixedThreadPool(4) { runnable ->
        Thread(runnable, "backend-stand-in").apply { isDaemon = true }
    }

    val port: Int get() = server.address.port

    /** What the app's `ticketco.server` setting must hold to talk to this stand-in. */
    val baseUrl: String get() = "http://${InetAddress.getLoopbackAddress().hostAddress}:$port"

    val state = BackendState(JsonParser.parseString(dataJson).asJsonObject) { baseUrl }

    /** Every request served so far, oldest first: "METHOD /path?query". */
    val log: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** Bodies posted to the Elastic bulk API the app ships its logs to (`POST /_bulk`), oldest first. */
    val bulks: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        server.createContext("/") { exchange -> serve(exchange) }
        server.createContext("/_bulk") { exchange -> bulk(exchange) }
        server.executor = executor
    }

    fun start(): BackendStandIn {
        server.start()
        return this
    }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            val uri = exchange.requestURI
            val body = exchange.requestBody.readBytes()
            val text = String(body, Charsets.UTF_8)
            val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            log.add("${exchange.requestMethod} ${uri.rawPath}${uri.rawQuery?.let { "?$it" } ?: ""}")
            val request = BackendRequest(
                method = exchange.requestMethod,
                path = uri.rawPath,
                query = FormParams.pairs(uri.rawQuery),
                form = if (type.startsWith("application/x-www-form-urlencoded")) FormParams.pairs(text) else emptyList(),
                json = if (type.startsWith("application/json") && text.isNotBlank()) JsonParser.parseString(text) else null,
                body = body
            )
            state.handle(request)
        } catch (e: Exception) {
            state.error(500, "Stand-in failure: ${e.message ?: e.toString()}")
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) {
            exchange.responseBody.use { it.write(reply.body) }
        }
        exchange.close()
    }

    /**
     * Elastic's bulk API: records the NDJSON body and answers an item per action line (index,
     * create, update or delete; all but delete are followed by their source line) as created.
     */
    private fun bulk(exchange: HttpExchange) {
        val started = System.currentTimeMillis()
        // The Content-Type is not checked here, unlike Elasticsearch, which rejects a bulk body
        // not sent as application/json or application/x-ndjson.
        val text = String(exchange.requestBody.readBytes(), Charsets.UTF_8)
        log.add("${exchange.requestMethod} ${exchange.requestURI.rawPath}")
        bulks.add(text)
        val items = JsonArray()
        val lines = text.lines().filter { it.isNotBlank() }.iterator()
        while (lines.hasNext()) {
            val action = JsonParser.parseString(lines.next()).asJsonObject.entrySet().first()
            if (action.key != "delete" && lines.hasNext()) lines.next()
            val meta = action.value.asJsonObject
            items.add(JsonObject().apply {
                add(action.key, JsonObject().apply {
                    meta.get("_index")?.let { add("_index", it) }
                    meta.get("_type")?.let { add("_type", it) }
                    addProperty("_id", meta.get("_id")?.asString ?: "bulk-${bulks.size}-${items.size()}")
                    addProperty("_version", 1)
                    // Every action succeeds here. An update is reported as created and a delete as
                    // deleted even when the document does not exist, and _version is always 1.
                    // Elasticsearch answers updated, not_found (404) or a rising version.
                    addProperty("result", if (action.key == "delete") "deleted" else "created")
                    addProperty("status", if (action.key == "index" || action.key == "create") 201 else 200)
                })
            })
        }
        val reply = JsonObject().apply {
            addProperty("took", System.currentTimeMillis() - started)
            addProperty("errors", false)
            add("items", items)
        }.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, reply.size.toLong())
        exchange.responseBody.use { it.write(reply) }
        exchange.close()
    }

    companion object {
        /** Reads the data file named by the system property `ticketco.backend.data`, else stubs/backend-data.json. */
        fun defaultData(): String {
            val path = System.getProperty("ticketco.backend.data") ?: "stubs/backend-data.json"
            return File(path).readText()
        }

        /** Starts the stand-in: `main [port] [data file]`; prints the port and the base URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: 8080
            val data = args.getOrNull(1)?.let { File(it).readText() } ?: defaultData()
            val standIn = BackendStandIn(data, port).start()
            println("Backend stand-in listening on port ${standIn.port}")
            println("Run the app with -Dticketco.server=${standIn.baseUrl}")
            Thread.currentThread().join()
        }
    }
}

/** Form and query decoding, and the bracket nesting of field names the backend understands. */
object FormParams {

    fun pairs(raw: String?): List<Pair<String, String>> {
        if (raw.isNullOrEmpty()) return emptyList()
        return raw.split('&').filter { it.contains('=') }.map {
            val (k, v) = it.split('=', limit = 2)
            decode(k) to decode(v)
        }
    }

    private fun decode(s: String): String = try {
        URLDecoder.decode(s, "UTF-8")
    } catch (e: IllegalArgumentException) {
        s
    }

    /**
     * a=1 sets a key, a[b]=1 a key of an object, a[]=1 appends to a list, and a[][b]=1 sets b of
     * the last object in list a, starting a new object when that one already has b.
     */
    fun nest(pairs: List<Pair<String, String>>): JsonObject {
        val root = JsonObject()
        pairs.forEach { (k, v) -> put(root, k, v) }
        return root
    }

    private fun put(target: JsonObject, key: String, value: String) {
        val open = key.indexOf('[')
        if (open <= 0) {
            target.addProperty(key, value)
            return
        }
        val head = key.substring(0, open)
        val rest = key.substring(open)
        when {
            rest == "[]" -> array(target, head).add(value)
            rest.startsWith("[][") -> {
                val child = rest.substring(3).replaceFirst("]", "")
                val list = array(target, head)
                val last = if (list.size() > 0 && list[list.size() - 1].isJsonObject) list[list.size() - 1].asJsonObject else null
                if (last != null && !has(last, child)) {
                    put(last, child, value)
                } else {
                    list.add(JsonObject().also { put(it, child, value) })
                }
            }
            else -> {
                val child = rest.substring(1).replaceFirst("]", "")
                val existing = target.get(head)
                val obj = if (existing != null && existing.isJsonObject) existing.asJsonObject
                else JsonObject().also { target.add(head, it) }
                put(obj, child, value)
            }
        }
    }

    private fun array(target: JsonObject, name: String): JsonArray {
        val existing = target.get(name)
        if (existing != null && existing.isJsonArray) return existing.asJsonArray
        return JsonArray().also { target.add(name, it) }
    }

    /** Whether the plain path of key (without lists) is already set in obj. */
    private fun has(obj: JsonObject, key: String): Boolean {
        if (key.contains("[]")) return false
        var node: JsonElement = obj
        for (part in key.split('[', ']').filter { it.isNotEmpty() }) {
            if (!node.isJsonObject || !node.asJsonObject.has(part)) return false
            node = node.asJsonObject.get(part)
        }
        return true
    }
}
