// Stands in for the organiser's backend: its in-memory state (loaded from stubs/backend-data.json)
// and the endpoints of /api/v1/ that the app's jobs call, each answering from the request and the
// state and changing the state the request names. JSON keys are the backend's snake_case names.
package no.peldero.ticketco.stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class BackendState(data: JsonObject, private val baseUrl: () -> String) {

    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val stampFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    private var lastTick = 0L

    private val users = list(data, "users")
    private val activeTokens = users.mapNotNull { it.s("auth_token") }.toMutableSet()
    private val organizer: JsonObject
    private val territorySettings: JsonObject
    private val currency: String
    private val events = list(data, "events")
    private val itemTypes = list(data, "item_types")
    private val groups = list(data, "groups")
    private val questions = list(data, "questions")
    private val priceZones = list(data, "price_zones")
    private val sections = list(data, "sections")
    private val timeSlots = list(data, "time_slots")
    private val items = list(data, "items")
    private val removedItems = mutableListOf<JsonObject>()
    private val orders = list(data, "orders")
    private val reservations = list(data, "reservations")
    private val fanCards = list(data, "fan_cards")
    private val balanceCards = list(data, "balance_cards")
    private val customers = list(data, "customers")
    private val managers = list(data, "managers")
    private val bocaTemplates = list(data, "boca_templates")
    private val shiftReports = list(data, "shift_reports")
    private val shift: JsonObject
    private val productDeclaration: String
    private val validations = mutableMapOf<Long, JsonObject>()
    private val receipts = mutableListOf<JsonObject>()
    private val charges = mutableMapOf<String, JsonObject>()
    private val seatHolds = mutableMapOf<String, Long>()

    /** Deliveries (e-mail/SMS), report e-mails and uploads the app asked for, newest last. */
    val outbox = mutableListOf<JsonObject>()
    val uploads = mutableMapOf<String, Int>()

    /** The ids of the orders attached to the wallet with this code (PUT cash_free_balances), oldest first. */
    fun walletOrders(uuid: String): List<Long> = customer(uuid)?.getAsJsonArray("_orders")?.map { it.asLong } ?: emptyList()

    /** The payment parts recorded for this order (PUT orders: cash, online, discount, gift_cards...), or null. */
    fun payments(orderId: Long): JsonObject? = order(orderId.toString())?.getAsJsonObject("_payments")

    private var nextId = 100000L

    init {
        resolveDates(data)
        organizer = data.getAsJsonObject("organizer")
        territorySettings = data.getAsJsonObject("territory_settings")
        currency = data.s("currency") ?: "NOK"
        shift = data.getAsJsonObject("shift") ?: JsonObject().apply { addProperty("opened", false) }
        productDeclaration = data.s("product_declaration") ?: ""
        val now = tick()
        listOf(events, itemTypes, groups, questions, priceZones, items).forEach { l -> l.forEach { it.addProperty("_updated", now) } }
        orders.forEach { o ->
            o.add("_items", JsonArray().apply { o.getAsJsonArray("item_ids")?.forEach { id -> item(id.asLong)?.let { add(it) } } })
            o.remove("item_ids")
        }
    }

    // region plumbing

    @Synchronized
    fun handle(r: BackendRequest): BackendReply {
        if (r.path == "/uploads" || r.path.startsWith("/uploads/")) {
            if (r.method != "PUT") return error(405, "Uploads take PUT")
            uploads[r.path.removePrefix("/uploads/")] = r.body.size
            return ok(obj("status" to "uploaded"))
        }
        if (r.method == "GET" && r.path.startsWith("/reports/") && r.path.endsWith(".png")) {
            return BackendReply(200, PNG, "image/png")
        }
        if (!r.path.startsWith(API)) return error(404, "Not found: ${r.path}")
        val path = r.path.removePrefix(API).trimEnd('/')
        val route = Route(r.method, path.split('/'))
        if (!route.on("POST", "login") && r.q("token") !in activeTokens) {
            return error(401, "You need to sign in before continuing")
        }
        return when {
            route.on("POST", "login") -> login(r)
            route.on("DELETE", "sessions") -> logout(r)
            route.on("GET", "organizer") -> ok(pub(organizer))
            route.on("GET", "territory_settings") -> ok(pub(territorySettings))
            route.on("GET", "product_declaration") -> ok(obj("product_declaration" to baseUrl() + productDeclaration))
            route.on("GET", "managers") -> ok(JsonArray().apply { managers.forEach { add(pub(it)) } })
            route.on("GET", "boca_templates") -> ok(JsonArray().apply { bocaTemplates.forEach { add(pub(it)) } })
            route.on("GET", "boca_templates/{id}") ->
                bocaTemplates.find { it.s("id") == route["id"] }?.let { ok(pub(it)) } ?: error(404, "Template not found")

            route.on("GET", "events") -> syncEvents(r)
            route.on("GET", "item_types") -> syncItemTypes(r)
            route.on("GET", "groups") -> syncGroups(r)
            route.on("GET", "responses") -> syncList("questions", questions, since(r), withOp = false)
            route.on("GET", "price_zones") -> syncList("price_zones", priceZones, since(r), withOp = false)
            route.on("GET", "memberships") -> getItems(r, membershipsOnly = true)
            route.on("PUT", "items/sync") -> putItemsSync(r)
            route.on("GET", "items") -> getItems(r, membershipsOnly = false)
            route.on("GET", "items/{id}") -> item(route["id"])?.let { ok(itemOut(it, "replace")) } ?: error(404, "Ticket not found")
            route.on("PUT", "items/{id}/validate") -> validate(route["id"], r)
            route.on("GET", "items/{id}/validation") -> getValidation(route["id"])
            route.on("GET", "items/{id}/safe_spot_check") -> safeSpotCheck(route["id"])
            route.on("GET", "items/{ref}/upload") -> uploadUrl(route["ref"])
            route.on("GET", "items/{id}/receipts") -> itemReceipts(route["id"], add = false)
            route.on("POST", "items/{id}/receipts") -> itemReceipts(route["id"], add = true)
            route.on("PUT", "coupons/{id}") -> couponize(route["id"])
            route.on("DELETE", "coupons/{id}") -> uncouponize(route["id"])
            route.on("GET", "item_holders/mifare/{id}") ->
                fanCards.find { it.s("_mifare_id").equals(route["id"], ignoreCase = true) }?.let { ok(pub(it)) }
                    ?: error(404, "No card holder with NFC id ${route["id"]}")

            route.on("GET", "orders/price") -> orderPrice(r)
            route.on("POST", "orders") -> createOrder(r)
            route.on("PUT", "orders") -> payOrders(r)
            route.on("POST", "orders/confirm") -> confirmOrders(r)
            route.on("POST", "orders/cancel") -> cancelOrders(r)
            route.on("GET", "orders") -> listOrders(r)
            route.on("GET", "orders/search") -> searchOrders(r)
            route.on("POST", "orders/deliver") -> deliverOrders(r)
            route.on("POST", "orders/{id}/reserve") -> reserveOrder(route["id"])
            route.on("POST", "orders/{id}/add_details") -> addReservationDetails(route["id"], r)
            route.on("GET", "orders/{id}/receipts") -> orderReceipts(route["id"], add = false)
            route.on("POST", "orders/{id}/receipts") -> orderReceipts(route["id"], add = true)

            route.on("GET", "reservations") -> listReservations(r)
            route.on("GET", "reservations/{uuid}") -> reservation(route["uuid"])?.let { ok(reservationOut(it)) }
                ?: error(404, "Reservation not found")
            route.on("POST", "reservations/{uuid}/redeem") -> redeemReservation(route["uuid"])
            route.on("DELETE", "reservations/{uuid}") -> deleteReservation(route["uuid"])
            route.on("POST", "reservations/{uuid}/split") -> splitReservation(route["uuid"], r)
            route.on("POST", "reservations/{uuid}/deliver") -> deliverReservation(route["uuid"], r)

            route.on("GET", "events/{id}/seating_arrangements/item_types") -> seatingItemTypes(route["id"])
            route.on("GET", "events/{id}/seating_arrangements/sections/{sid}") ->
                section(route["id"], route["sid"])?.let { ok(sectionOut(it, withSeats = true)) } ?: error(404, "Section not found")
            route.on("GET", "events/{id}/seating_arrangements/sections/{sid}/sales") ->
                section(route["id"], route["sid"])?.let { ok(obj("remaining" to freeSeats(it).size)) } ?: error(404, "Section not found")
            route.on("POST", "events/{id}/seating_arrangements") -> holdSeats(route["id"], r)
            route.on("DELETE", "events/{id}/seating_arrangements/{uuid}") -> releaseSeats(route["uuid"])
            route.on("GET", "events/{id}/time_slots/calendar") -> calendar(route["id"])
            route.on("GET", "events/{id}/time_slots/schedule") -> schedule(route["id"])

            route.on("GET", "personalization") -> findPerson(r)
            route.on("PUT", "personalization") -> personalize(r)

            route.on("GET", "gift_cards/{uuid}") -> giftCard(route["uuid"])
            route.on("GET", "cash_free_orders/{uuid}/balance") -> cashlessBalance(route["uuid"], r)
            route.on("POST", "cash_free_orders") -> cashlessCharge(r)
            route.on("PUT", "cash_free_orders/cancel") -> cashlessCancel(r)
            route.on("POST", "cash_free_orders/{id}/deliver") -> deliverCashlessOrder(route["id"], r)
            route.on("GET", "cash_free_balances/{uuid}") -> customer(route["uuid"])?.let { ok(obj("customer" to customerOut(it))) }
                ?: error(404, "Wallet not found")
            route.on("PUT", "cash_free_balances/{uuid}") -> updateCustomer(route["uuid"], r)
            route.on("GET", "cash_free_balances/{uuid}/history") -> customerHistory(route["uuid"])

            route.on("GET", "shifts/opened_shift") -> ok(pub(shift))
            route.on("POST", "shifts") -> openShift(r)
            route.on("GET", "shift_reports") -> listReports(r)
            route.on("POST", "shift_reports") -> createReport(r)
            route.on("GET", "shift_reports/{id}/send_email") -> sendReport(route["id"], r)
            route.on("GET", "shift_entries") -> shiftEntries(r)
            else -> error(404, "No endpoint ${r.method} $path")
        }
    }

    private class Route(val method: String, val segments: List<String>) {
        private val vars = mutableMapOf<String, String>()

        fun on(method: String, pattern: String): Boolean {
            val parts = pattern.split('/')
            if (method != this.method || parts.size != segments.size) return false
            vars.clear()
            parts.forEachIndexed { i, p ->
                if (p.startsWith("{")) vars[p.substring(1, p.length - 1)] = segments[i]
                else if (p != segments[i]) return false
            }
            return true
        }

        operator fun get(name: String): String = vars.getValue(name)
    }

    fun ok(body: JsonElement, status: Int = 200) = BackendReply(status, gson.toJson(body).toByteArray())

    fun error(status: Int, message: String) = ok(obj("status" to status, "error" to message), status)

    /** Strictly increasing milliseconds, so every change is later than the last answered sync time. */
    private fun tick(): Long {
        lastTick = maxOf(System.currentTimeMillis(), lastTick + 1)
        return lastTick
    }

    private fun stamp(ms: Long = tick()): String = stampFormat.format(Date(ms))

    private fun since(r: BackendRequest): Long? = r.q("synchronized_at")?.let { parseDate(it) }

    private fun parseDate(s: String): Long? {
        for (p in listOf("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss")) {
            try {
                return SimpleDateFormat(p, Locale.US).parse(s)?.time
            } catch (e: java.text.ParseException) {
            }
        }
        return null
    }

    private fun touch(o: JsonObject) = o.addProperty("_updated", tick())

    private fun newId(): Long = ++nextId

    /** A copy without the stand-in's own "_" keys. */
    private fun pub(o: JsonObject): JsonObject {
        val copy = o.deepCopy()
        o.keySet().filter { it.startsWith("_") }.forEach { copy.remove(it) }
        return copy
    }

    private fun money(v: BigDecimal): String = v.setScale(2, RoundingMode.HALF_UP).toPlainString()

    private fun dec(s: String?): BigDecimal = s?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    // endregion

    // region session

    private fun login(r: BackendRequest): BackendReply {
        val form = r.params.getAsJsonObject("user")
        val email = form?.s("email")?.trim()
        val user = users.find { it.s("email").equals(email, ignoreCase = true) && it.s("_password") == form?.s("password") }
            ?: return error(401, "Invalid email or password")
        user.s("auth_token")?.let { activeTokens.add(it) }
        return ok(pub(user))
    }

    private fun logout(r: BackendRequest): BackendReply {
        activeTokens.remove(r.q("token"))
        return ok(obj("status" to "ok"))
    }

    private fun userName(r: BackendRequest): String =
        users.find { it.s("auth_token") == r.q("token") }?.let { "${it.s("first_name")} ${it.s("last_name")}" } ?: "unknown"

    // endregion

    // region synchronisation

    private fun syncList(key: String, list: List<JsonObject>, since: Long?, withOp: Boolean,
                         filter: (JsonObject) -> Boolean = { true }): BackendReply {
        val out = JsonArray()
        list.filter { filter(it) && (since == null || it.l("_updated")!! > since) }.forEach {
            out.add(pub(it).apply { if (withOp) addProperty("op", if (since == null) "add" else "replace") })
        }
        return ok(obj(key to out, "last_update_at" to stamp()))
    }

    private fun syncEvents(r: BackendRequest): BackendReply {
        val availableFor = r.q("available_for")
        return syncList("events", events, since(r), withOp = true) { e ->
            availableFor == null || e.getAsJsonArray("available_for")?.any { it.asString == availableFor } == true
        }
    }

    private fun syncItemTypes(r: BackendRequest): BackendReply {
        val ids = r.q("ids")?.split(',')?.mapNotNull { it.trim().toLongOrNull() }
        val since = since(r)
        val selected = itemTypes.filter { (ids == null || it.l("id") in ids) && (since == null || it.l("_updated")!! > since) }
        return page("item_types", selected.map { itemTypeOut(it, since) }, r)
    }

    private fun itemTypeOut(t: JsonObject, since: Long?): JsonObject = pub(t).apply {
        addProperty("op", if (since == null) "add" else "replace")
        addProperty("currency", currency)
        addProperty("sales_enabled", true)
        event(t.l("entity_id"))?.let { add("event", pub(it)) }
    }

    private fun syncGroups(r: BackendRequest): BackendReply {
        val eventId = r.q("event_id")?.toLongOrNull()
        return syncList("groups", groups, since(r), withOp = true) { g ->
            eventId == null || g.l("event_id") == eventId || g.b("is_default")
        }
    }

    /** One page of a list: batch_size entries from the position batch_uuid names. */
    private fun page(key: String, all: List<JsonObject>, r: BackendRequest): BackendReply {
        val size = r.q("batch_size")?.toIntOrNull()?.takeIf { it > 0 } ?: maxOf(all.size, 1)
        val from = r.q("batch_uuid")?.removePrefix("batch-")?.toIntOrNull() ?: 0
        val pages = maxOf((all.size + size - 1) / size, 1)
        val slice = all.drop(from).take(size)
        val next = if (from + size < all.size) "batch-${from + size}" else null
        return ok(obj(
            key to JsonArray().apply { slice.forEach { add(it) } },
            "last_update_at" to stamp(),
            "next_batch_uuid" to next,
            "number" to "${from / size + 1}/$pages"
        ))
    }

    private fun getItems(r: BackendRequest, membershipsOnly: Boolean): BackendReply {
        val since = since(r)
        var list: List<JsonObject> = items
        if (membershipsOnly) list = list.filter { typeOf(it) == "membership" }
        r.q("event_id")?.toLongOrNull()?.let { e -> list = list.filter { eventIdOf(it) == e } }
        r.q("type")?.let { t -> val type = if (t == "season_pass") "season" else t; list = list.filter { typeOf(it) == type } }
        r.q("pattern")?.lowercase()?.let { p ->
            list = list.filter { i -> listOf("ref_number", "uuid", "first_name", "last_name", "email", "phone").any { i.s(it)?.lowercase()?.contains(p) == true } }
        }
        // Lookups by a scanned code answer 404 when nothing matches, as for any unknown ticket.
        var lookup = false
        r.q("cid")?.let { c -> lookup = true; list = list.filter { it.s("cid").equals(c, ignoreCase = true) } }
        r.q("uuid")?.let { u ->
            lookup = true
            list = list.filter { it.s("uuid") == u || it.s("group_uuid") == u || it.s("group_ref_number").equals(u, true) || it.s("ref_number").equals(u, true) }
        }
        for ((param, link) in listOf("season_pass_uuid" to "season_pass_item_id", "subscription_uuid" to "subscription_item_id")) {
            r.q(param)?.let { u -> lookup = true; val owner = item(u); list = list.filter { owner != null && it.l(link) == owner.l("id") } }
        }
        if (lookup && list.isEmpty()) return error(404, "Ticket not found")
        val changed = list.filter { since == null || it.l("_updated")!! > since }.map { itemOut(it, if (since == null) "add" else "replace") } +
            (if (since == null || membershipsOnly) emptyList() else removedItems.filter { it.l("_updated")!! > since }.map { pub(it) })
        return page("items", changed, r)
    }

    private fun itemOut(i: JsonObject, op: String): JsonObject = withPrice(pub(i)).apply { addProperty("op", op) }

    /** A ticket as the backend sends it: with the price it was sold at (its item type's retail price). */
    private fun withPrice(i: JsonObject): JsonObject = i.apply {
        if (!has("actual_price")) addProperty("actual_price", itemType(l("item_type_id"))?.s("retail_price") ?: "0.00")
    }

    private fun putItemsSync(r: BackendRequest): BackendReply {
        val changes = r.json?.asJsonObject?.getAsJsonObject("items") ?: JsonObject()
        for ((id, change) in changes.entrySet()) {
            val item = item(id) ?: continue
            val c = change.asJsonObject
            val quantity = c.l("quantity") ?: 0
            item.addProperty("used", maxOf(0, (item.l("used") ?: 0L) + quantity))
            c.s("used_at")?.let { item.addProperty("used_at", it) }
            c.s("attachment")?.let { item.addProperty("attachment_state", it) }
            if (quantity > 0) validations[item.l("id")!!] = obj("id" to newId(), "created_at" to (c.s("used_at") ?: stamp()), "validator" to userName(r))
            touch(item)
        }
        return getItems(BackendRequest(r.method, r.path, r.query.filter { it.first != "batch_size" }, emptyList(), null, ByteArray(0)), false)
    }

    // endregion

    // region tickets

    private fun validate(id: String, r: BackendRequest): BackendReply {
        val item = item(id) ?: return error(404, "Ticket not found")
        val body = r.json?.asJsonObject ?: return error(422, "quantity is missing")
        val quantity = body.l("quantity") ?: return error(422, "quantity is missing")
        val used = item.l("used") ?: 0
        val allowed = maxOf(itemType(item.l("item_type_id"))?.l("quantity") ?: 1, 1)
        val ref = item.s("ref_number")
        when {
            item.b("deactivated") -> return ok(obj("error" to "Ticket $ref is deactivated", "item" to itemOut(item, "replace")))
            quantity > 0 && used + quantity > allowed ->
                return ok(obj("error" to "Ticket $ref is already used (${item.s("used_at") ?: ""})", "item" to itemOut(item, "replace")))
            quantity < 0 && used + quantity < 0 ->
                return ok(obj("error" to "Ticket $ref is not checked in", "item" to itemOut(item, "replace")))
        }
        item.addProperty("used", used + quantity)
        item.addProperty("used_at", body.s("used_at") ?: stamp())
        touch(item)
        if (quantity > 0) {
            validations[item.l("id")!!] = obj("id" to newId(), "created_at" to item.s("used_at"), "validator" to userName(r))
        }
        return ok(obj("item" to itemOut(item, "replace")))
    }

    private fun getValidation(id: String): BackendReply {
        val item = item(id) ?: return error(404, "Ticket not found")
        return validations[item.l("id")]?.let { ok(it) } ?: error(404, "Ticket ${item.s("ref_number")} has not been validated")
    }

    private fun safeSpotCheck(id: String): BackendReply {
        val item = item(id) ?: return error(404, "Ticket not found")
        return ok(obj("approved" to (item.get("_safe_spot_approved")?.asBoolean ?: true)))
    }

    private fun uploadUrl(ref: String): BackendReply {
        val item = item(ref) ?: return error(404, "Ticket not found")
        return ok(obj("upload_url" to "${baseUrl()}/uploads/${item.s("ref_number")}.jpg"))
    }

    private fun itemReceipts(id: String, add: Boolean): BackendReply {
        val item = item(id) ?: return error(404, "Ticket not found")
        if (add) {
            receipts.add(obj("id" to newId(), "created_at" to stamp(), "resource_id" to item.l("id"), "resource_type" to "Item"))
            item.addProperty("printed_amount", (item.l("printed_amount") ?: 0L) + 1)
            touch(item)
            return ok(obj("status" to "ok"))
        }
        return ok(obj("printed_amount" to (item.l("printed_amount") ?: 0L),
            "receipts" to receipts.filter { it.s("resource_type") == "Item" && it.l("resource_id") == item.l("id") }))
    }

    private fun couponize(id: String): BackendReply {
        val pass = item(id) ?: return error(404, "Ticket not found")
        val type = itemType(pass.l("item_type_id"))
        val count = type?.l("_coupons") ?: return error(422, "Ticket ${pass.s("ref_number")} is not a season pass with coupons")
        if (!pass.b("is_couponized")) {
            for (n in 1..count) {
                val couponId = newId()
                items.add(obj(
                    "id" to couponId, "uuid" to UUID.randomUUID().toString(), "ref_number" to "cp$couponId",
                    "first_name" to pass.s("first_name"), "last_name" to pass.s("last_name"),
                    "item_type_id" to type.l("_coupon_item_type_id"), "order_id" to pass.l("order_id"),
                    "season_pass_item_id" to pass.l("id"), "used" to 0, "_updated" to tick()
                ))
            }
            pass.addProperty("is_couponized", true)
            touch(pass)
        }
        val coupons = items.filter { it.l("season_pass_item_id") == pass.l("id") && itemType(it.l("item_type_id"))?.s("type") == "coupon" }
        return ok(obj("items" to coupons.map { itemOut(it, "add") }, "last_update_at" to stamp()))
    }

    private fun uncouponize(id: String): BackendReply {
        val pass = item(id) ?: return error(404, "Ticket not found")
        if (!pass.b("is_couponized")) return error(422, "Ticket ${pass.s("ref_number")} has no coupons")
        val coupons = items.filter { it.l("season_pass_item_id") == pass.l("id") && itemType(it.l("item_type_id"))?.s("type") == "coupon" }
        if (coupons.any { (it.l("used") ?: 0L) > 0 }) return error(422, "Some coupons are already used")
        coupons.forEach { removeItem(it) }
        pass.addProperty("is_couponized", false)
        touch(pass)
        return ok(obj("status" to "ok"))
    }

    private fun removeItem(i: JsonObject) {
        items.remove(i)
        removedItems.add(obj("id" to i.l("id"), "op" to "remove", "_updated" to tick()))
    }

    // endregion

    // region orders

    private class Line(val type: JsonObject, val amount: Int, val seats: List<JsonObject>, val reservationUuid: String?)

    private fun lines(params: JsonObject): Pair<List<Line>, String?> {
        val raw = params.get("order_lines") ?: return emptyList<Line>() to "order_lines are missing"
        val entries = if (raw.isJsonArray) raw.asJsonArray.toList() else raw.asJsonObject.entrySet().sortedBy { it.key.toIntOrNull() }.map { it.value }
        val out = mutableListOf<Line>()
        for (e in entries) {
            val o = e.asJsonObject
            val type = itemType(o.l("item_type_id")) ?: return out to "Unknown item type ${o.s("item_type_id")}"
            val amount = o.l("amount")?.toInt() ?: 0
            if (amount <= 0) continue
            val seats = o.getAsJsonArray("seatings")?.map { it.asJsonObject } ?: emptyList()
            out.add(Line(type, amount, seats, o.s("reservation_uuid")))
        }
        return out to if (out.isEmpty()) "The order has no lines" else null
    }

    private fun orderPrice(r: BackendRequest): BackendReply {
        val (lines, problem) = lines(r.params)
        if (problem != null) return error(422, problem)
        val total = linesTotal(lines)
        return ok(obj("retail_price" to money(total), "actual_price" to money(total), "discount_amount" to "0.00", "currency" to currency))
    }

    private fun linesTotal(lines: List<Line>): BigDecimal =
        lines.fold(BigDecimal.ZERO) { sum, l -> sum + dec(l.type.s("retail_price")) * BigDecimal(l.amount) }

    private fun createOrder(r: BackendRequest): BackendReply {
        val (lines, problem) = lines(r.params)
        if (problem != null) return error(422, problem)
        for ((type, wanted) in lines.groupBy { it.type }.mapValues { e -> e.value.sumOf { it.amount } }) {
            val left = type.l("amount") ?: 0
            if (wanted > left) return error(422, "Only $left left of ${type.s("title")}")
        }
        val orderId = newId()
        val orderItems = JsonArray()
        var total = BigDecimal.ZERO
        for (line in lines) {
            total += dec(line.type.s("retail_price")) * BigDecimal(line.amount)
            repeat(line.amount) { n ->
                orderItems.add(newItem(line.type, orderId).apply {
                    line.seats.getOrNull(n)?.let { seat ->
                        addProperty("row", seat.s("row"))
                        addProperty("seat", seat.s("seat"))
                        seat.l("section_id")?.let { sid -> addProperty("section_id", sid); addProperty("section_name", sections.find { s -> s.l("id") == sid }?.s("name")) }
                    }
                })
            }
        }
        val order = obj(
            "id" to orderId, "created_at" to stamp(), "event_id" to lines.first().type.l("entity_id"),
            "_items" to orderItems, "_status" to "created", "_total" to money(total),
            "_reservation_uuid" to lines.firstNotNullOfOrNull { it.reservationUuid }
        )
        orders.add(order)
        return ok(obj("orders" to listOf(orderOut(order))), 201)
    }

    private fun newItem(type: JsonObject, orderId: Long): JsonObject {
        val id = newId()
        return obj(
            "id" to id, "uuid" to UUID.randomUUID().toString(), "ref_number" to "t$id", "item_type_id" to type.l("id"),
            "order_id" to orderId, "used" to 0, "event_personalization" to type.b("_personalization"),
            "balance" to if (type.s("type") == "cash_free") "0.00" else null
        )
    }

    private fun orderTotal(o: JsonObject): BigDecimal = o.s("_total")?.let { dec(it) }
        ?: o.getAsJsonArray("_items").fold(BigDecimal.ZERO) { sum, i -> sum + dec(itemType(i.asJsonObject.l("item_type_id"))?.s("retail_price")) }

    private fun orderOut(o: JsonObject): JsonObject {
        val total = money(orderTotal(o))
        val orderItems = o.getAsJsonArray("_items")
        val payments = o.getAsJsonObject("_payments")
        val state = when (o.s("_status")) { "confirmed" -> "CONFIRMED"; "reserved" -> "RESERVED"; else -> "CREATED" }
        return pub(o).apply {
            addProperty("local_id", o.l("id"))
            addProperty("event_title", event(o.l("event_id"))?.s("title"))
            addProperty("state", state)
            addProperty("payment_type", payments?.keySet()?.let { if (it.size == 1) it.first() else if (it.isEmpty()) null else "mixed" })
            addProperty("refunded_items_amount", 0)
            add("items", JsonArray().apply { orderItems.forEach { add(withPrice(pub(it.asJsonObject))) } })
            add("items_types", JsonArray().apply {
                orderItems.groupBy { itemType(it.asJsonObject.l("item_type_id"))?.s("type") ?: "unknown" }
                    .forEach { (type, list) -> add(obj("type" to type, "amount" to list.size.toString())) }
            })
            add("lines", JsonArray())
            addProperty("price", total)
            addProperty("total_price", total)
            addProperty("actual_price", total)
            addProperty("discount_amount", payments?.s("discount") ?: "0.00")
            // items whose type needs a click card are paid by click cards, the rest by other means
            val click = orderItems.map { itemType(it.asJsonObject.l("item_type_id")) }
                .filter { it?.get("click_card_required")?.asBoolean == true }.fold(BigDecimal.ZERO) { sum, t -> sum + dec(t?.s("retail_price")) }
            addProperty("click_total_sum", money(click))
            addProperty("non_click_total_sum", money(dec(total) - click))
            addProperty("currency", currency)
            addProperty("printed_amount", o.l("printed_amount") ?: 0L)
            addProperty("register_id", "REG-${organizer.l("id")}")
        }
    }

    private fun order(id: String?): JsonObject? = id?.toLongOrNull()?.let { n -> orders.find { it.l("id") == n } }

    /** Records the payments of the given orders; the first one takes the others' tickets. */
    private fun payOrders(r: BackendRequest): BackendReply {
        val entry = r.params.getAsJsonArray("orders")?.firstOrNull()?.asJsonObject ?: return error(422, "orders are missing")
        val ids = entry.getAsJsonArray("ids")?.map { it.asString } ?: emptyList()
        val selected = ids.map { order(it) ?: return error(404, "Order $it not found") }
        if (selected.isEmpty()) return error(422, "orders are missing")
        selected.find { it.s("_status") !in listOf("created", "paid", "reserved") }?.let { return error(422, "Order ${it.l("id")} is ${it.s("_status")}") }
        val pay = entry.getAsJsonObject("payment_types") ?: JsonObject()
        var paid = listOf("cash", "online", "discount", "mobile").fold(BigDecimal.ZERO) { sum, k -> sum + dec(pay.s(k)) }
        val cardUses = mutableListOf<Pair<JsonObject, BigDecimal>>()
        for (kind in listOf("gift_cards", "click_cards")) {
            pay.getAsJsonArray(kind)?.forEach { c ->
                val use = c.asJsonObject
                val card = balanceCards.find { it.s("uuid") == use.s("id") } ?: return error(404, "Card ${use.s("id")} not found")
                cardUses.add(card to dec(use.s("amount")))
            }
        }
        for ((card, amounts) in cardUses.groupBy({ it.first }, { it.second })) {
            val amount = amounts.fold(BigDecimal.ZERO, BigDecimal::add)
            if (amount > dec(card.s("balance"))) return error(422, "Card ${card.s("ref_number")} has only ${card.s("balance")} left")
            paid += amount
        }
        val total = selected.fold(BigDecimal.ZERO) { sum, o -> sum + orderTotal(o) }
        if (paid < total) return error(422, "Payments ${money(paid)} do not cover the total ${money(total)}")
        cardUses.forEach { (card, amount) -> card.addProperty("balance", money(dec(card.s("balance")) - amount)) }
        val main = selected.first()
        selected.drop(1).forEach { other ->
            other.getAsJsonArray("_items").forEach { it.asJsonObject.addProperty("order_id", main.l("id")) }
            main.getAsJsonArray("_items").addAll(other.getAsJsonArray("_items"))
            main.addProperty("_total", money(orderTotal(main) + orderTotal(other)))
            orders.remove(other)
        }
        val bill = UUID.randomUUID().toString()
        main.add("_payments", pay)
        main.add("_card_uses", JsonArray().apply { cardUses.forEach { (c, a) -> add(obj("uuid" to c.s("uuid"), "amount" to money(a))) } })
        main.addProperty("_status", "paid")
        main.addProperty("_bill_uuid", bill)
        return ok(obj("orders" to listOf(obj("order_id" to main.l("id"))), "uuid" to bill))
    }

    /** Confirms paid (or free) orders; a wallet code as "payload" adds them to that customer's wallet. */
    private fun confirmOrders(r: BackendRequest): BackendReply {
        val ids = r.params.getAsJsonObject("orders")?.getAsJsonArray("ids")?.map { it.asString } ?: return error(422, "orders are missing")
        val wallet = r.params.getAsJsonObject("orders")?.s("payload")?.let { customer(it) ?: return error(404, "Wallet $it not found") }
        val confirmed = mutableListOf<JsonObject>()
        for (id in ids) {
            val order = order(id) ?: return error(404, "Order $id not found")
            when (order.s("_status")) {
                "confirmed" -> {}
                "paid" -> confirm(order)
                "created", "reserved" -> if (orderTotal(order).signum() == 0) confirm(order) else return error(422, "Order $id is not paid")
                else -> return error(422, "Order $id is ${order.s("_status")}")
            }
            confirmed.add(order)
        }
        wallet?.let { addWalletOrders(it, confirmed.mapNotNull { o -> o.l("id") }) }
        return ok(obj("orders" to confirmed.map { orderOut(it) }, "last_update_at" to stamp()))
    }

    private fun confirm(order: JsonObject) {
        order.addProperty("_status", "confirmed")
        order.addProperty("receipt_number", orders.count { it.s("_status") == "confirmed" })
        order.getAsJsonArray("_items").forEach { e ->
            val item = e.asJsonObject
            item.addProperty("_updated", tick())
            if (items.none { it.l("id") == item.l("id") }) items.add(item)
            itemType(item.l("item_type_id"))?.let { t ->
                t.addProperty("amount", maxOf(0, (t.l("amount") ?: 0L) - 1))
                touch(t)
                timeSlots.forEach { slot -> slot.getAsJsonArray("schedule").forEach { s -> s.asJsonObject.getAsJsonArray("capacities").forEach { c ->
                    val cap = c.asJsonObject
                    if (cap.getAsJsonArray("item_types").any { it.asLong == t.l("id") }) cap.addProperty("amount", maxOf(0, (cap.l("amount") ?: 0L) - 1))
                } } }
            }
        }
        order.s("_reservation_uuid")?.let { uuid -> seats().filter { it.s("_hold") == uuid }.forEach { it.addProperty("status", "sold"); it.remove("_hold") } }
        reservations.find { it.l("_order_id") == order.l("id") }?.addProperty("state", "paid")
    }

    /** Cancels the given orders; order lines without orders (a sale called off before its order) are kept as a cancelled order. */
    private fun cancelOrders(r: BackendRequest): BackendReply {
        if (!r.params.has("orders") && r.params.has("order_lines")) {
            val (lines, problem) = lines(r.params)
            if (problem != null) return error(422, problem)
            val total = linesTotal(lines)
            val order = obj("id" to newId(), "created_at" to stamp(), "event_id" to lines.first().type.l("entity_id"),
                "_items" to JsonArray(), "_status" to "canceled", "_total" to money(total))
            orders.add(order)
            return ok(obj("orders" to listOf(obj("id" to order.l("id"), "status" to "success"))))
        }
        val entries = r.params.getAsJsonObject("orders")?.entrySet()?.map { it.value.asJsonObject.s("id") } ?: return error(422, "orders are missing")
        val result = JsonArray()
        for (id in entries) {
            val order = order(id)
            val status = when {
                order == null -> "not_found"
                order.s("_status") == "confirmed" || order.s("_status") == "canceled" -> "failed"
                else -> {
                    order.getAsJsonArray("_card_uses")?.forEach { use ->
                        balanceCards.find { it.s("uuid") == use.asJsonObject.s("uuid") }?.let { it.addProperty("balance", money(dec(it.s("balance")) + dec(use.asJsonObject.s("amount")))) }
                    }
                    order.s("_reservation_uuid")?.let { releaseSeats(it) }
                    order.addProperty("_status", "canceled")
                    "success"
                }
            }
            result.add(obj("id" to id, "status" to status))
        }
        return ok(obj("orders" to result))
    }

    private fun listOrders(r: BackendRequest): BackendReply {
        val limit = r.q("limit")?.toIntOrNull() ?: 20
        val offset = r.q("offset")?.toIntOrNull() ?: 0
        val list = orders.filter { it.s("_status") == "confirmed" }.sortedByDescending { it.s("created_at") }.drop(offset).take(limit)
        return ok(obj("orders" to list.map { orderOut(it) }, "last_update_at" to stamp()))
    }

    private fun searchOrders(r: BackendRequest): BackendReply {
        val p = r.q("pattern")?.lowercase() ?: ""
        val list = orders.filter { o ->
            o.s("_status") == "confirmed" && (o.s("id") == p || listOf("email", "phone").any { o.s(it)?.lowercase()?.contains(p) == true } ||
                o.getAsJsonArray("_items").any { i -> listOf("ref_number", "first_name", "last_name", "email").any { i.asJsonObject.s(it)?.lowercase()?.contains(p) == true } })
        }
        return ok(obj("orders" to list.map { orderOut(it) }, "last_update_at" to stamp()))
    }

    private fun deliverOrders(r: BackendRequest): BackendReply {
        val p = r.params
        if (p.s("email").isNullOrBlank() && p.s("phone").isNullOrBlank()) return error(422, "E-mail or phone is required")
        val ids = p.s("orders")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
        ids.forEach { order(it) ?: return error(404, "Order $it not found") }
        outbox.add(obj("kind" to "orders", "orders" to ids, "email" to p.s("email"), "phone" to p.s("phone"),
            "first_name" to p.s("first_name"), "last_name" to p.s("last_name")))
        return ok(obj("status" to "ok"))
    }

    private fun orderReceipts(id: String, add: Boolean): BackendReply {
        val order = order(id) ?: return error(404, "Order not found")
        if (add) {
            receipts.add(obj("id" to newId(), "created_at" to stamp(), "resource_id" to order.l("id"), "resource_type" to "Order"))
            order.addProperty("printed_amount", (order.l("printed_amount") ?: 0L) + 1)
            return ok(obj("status" to "ok"))
        }
        return ok(obj("items_printed" to JsonObject(), "printed_amount" to (order.l("printed_amount") ?: 0L),
            "receipts" to receipts.filter { it.s("resource_type") == "Order" && it.l("resource_id") == order.l("id") }))
    }

    // endregion

    // region reservations

    private fun reservation(key: String): JsonObject? =
        reservations.find { it.s("uuid") == key || it.s("_claim_code").equals(key, ignoreCase = true) || it.s("id") == key }

    private fun reservationEntity(res: JsonObject): JsonObject = pub(res).apply {
        remove("items")
        addProperty("op", "add")
    }

    private fun reservationOut(res: JsonObject, order: JsonObject? = null): JsonObject {
        val resItems = order?.getAsJsonArray("_items") ?: res.getAsJsonArray("items")
        val total = resItems.fold(BigDecimal.ZERO) { sum, i -> sum + dec(itemType(i.asJsonObject.l("item_type_id"))?.s("retail_price")) }
        return obj("items" to JsonArray().apply { resItems.forEach { add(pub(it.asJsonObject)) } }, "id" to (order?.l("id") ?: res.l("id")),
            "price" to total.setScale(2, RoundingMode.HALF_UP), "currency" to currency, "reservation_uuid" to res.s("uuid"))
    }

    private fun listReservations(r: BackendRequest): BackendReply {
        val v = r.q("value")?.lowercase()
        val list = reservations.filter { res ->
            res.s("state") == "reserved" && (v == null || listOf("uuid", "_claim_code", "email", "phone", "first_name", "last_name", "reservation_name", "company_name", "user_id")
                .any { res.s(it)?.lowercase()?.contains(v) == true })
        }
        return ok(obj("reservations" to list.map { reservationEntity(it) }, "last_update_at" to stamp()))
    }

    /** Turns the reservation into an order to pay (the same one when redeemed again). */
    private fun redeemReservation(key: String): BackendReply {
        val res = reservation(key) ?: return error(404, "Unknown reservation code $key")
        val existing = order(res.s("_order_id"))
        if (existing != null && existing.s("_status") == "confirmed" || res.s("state") == "paid") return error(422, "Reservation $key is already paid")
        val order = existing?.takeIf { it.s("_status") != "canceled" } ?: obj(
            "id" to newId(), "created_at" to stamp(), "event_id" to res.l("event_id"), "email" to res.s("email"), "phone" to res.s("phone"),
            "_items" to res.getAsJsonArray("items").deepCopy(), "_status" to "reserved"
        ).also { o ->
            o.getAsJsonArray("_items").forEach { it.asJsonObject.addProperty("order_id", o.l("id")) }
            orders.add(o)
            res.addProperty("_order_id", o.l("id"))
        }
        return ok(reservationOut(res, order))
    }

    private fun deleteReservation(key: String): BackendReply {
        val res = reservation(key) ?: return error(404, "Reservation not found")
        order(res.s("_order_id"))?.takeIf { it.s("_status") != "confirmed" }?.addProperty("_status", "canceled")
        reservations.remove(res)
        return ok(obj("status" to "ok"))
    }

    private fun splitReservation(key: String, r: BackendRequest): BackendReply {
        val res = reservation(key) ?: return error(404, "Reservation not found")
        val ids = r.params.getAsJsonArray("item_ids")?.map { it.asString.toLong() } ?: emptyList()
        val resItems = res.getAsJsonArray("items")
        val moved = resItems.filter { it.asJsonObject.l("id") in ids }
        if (moved.isEmpty() || moved.size != ids.size) return error(422, "Items ${ids.joinToString()} are not all in reservation ${res.s("uuid")}")
        if (moved.size == resItems.size()) return error(422, "A split must leave items in the reservation")
        moved.forEach { resItems.remove(it) }
        order(res.s("_order_id"))?.getAsJsonArray("_items")?.let { paying -> paying.filter { it.asJsonObject.l("id") in ids }.forEach { paying.remove(it) } }
        val orderId = newId()
        val part = res.deepCopy().apply {
            addProperty("id", newId())
            addProperty("uuid", UUID.randomUUID().toString())
            remove("_claim_code")
            addProperty("_order_id", orderId)
            add("items", JsonArray().apply { moved.forEach { add(it) } })
        }
        reservations.add(part)
        orders.add(obj("id" to orderId, "created_at" to stamp(), "event_id" to res.l("event_id"),
            "_items" to JsonArray().apply { moved.forEach { add(it.deepCopy().asJsonObject.apply { addProperty("order_id", orderId) }) } }, "_status" to "reserved"))
        return ok(obj("uuid" to part.s("uuid"), "items" to JsonArray(), "side_by_side" to false, "order_id" to orderId))
    }

    private fun reserveOrder(id: String): BackendReply {
        val order = order(id) ?: return error(404, "Order not found")
        if (order.s("_status") !in listOf("created", "reserved")) return error(422, "Order $id is ${order.s("_status")}")
        val res = reservations.find { it.l("_order_id") == order.l("id") } ?: obj(
            "id" to newId(), "uuid" to UUID.randomUUID().toString(), "event_id" to order.l("event_id"),
            "event_title" to event(order.l("event_id"))?.s("title"), "state" to "reserved", "_order_id" to order.l("id"),
            "items" to order.getAsJsonArray("_items").deepCopy()
        ).also { reservations.add(it) }
        order.addProperty("_status", "reserved")
        return ok(obj("uuid" to res.s("uuid"), "items" to JsonArray(), "side_by_side" to false, "order_id" to order.l("id")))
    }

    private fun addReservationDetails(orderId: String, r: BackendRequest): BackendReply {
        val res = reservations.find { it.s("_order_id") == orderId } ?: return error(404, "No reservation for order $orderId")
        val p = r.params
        p.s("reservation_name")?.let { res.addProperty("reservation_name", it) }
        p.s("color")?.let { res.addProperty("color", it) }
        val value = p.s("value")?.toIntOrNull()
        if (value != null) {
            val cal = Calendar.getInstance()
            cal.add(if (p.s("units") == "hours") Calendar.HOUR_OF_DAY else Calendar.DAY_OF_YEAR, value)
            res.addProperty("expires_at", stamp(cal.timeInMillis))
        }
        return ok(obj("status" to "ok"))
    }

    private fun deliverReservation(key: String, r: BackendRequest): BackendReply {
        val res = reservation(key) ?: return error(404, "Reservation not found")
        val p = r.params
        if (p.s("email").isNullOrBlank() && p.s("phone").isNullOrBlank()) return error(422, "E-mail or phone is required")
        listOf("email", "phone", "first_name", "last_name", "company_name").forEach { k -> p.s(k)?.let { res.addProperty(k, it) } }
        outbox.add(obj("kind" to "reservation", "uuid" to res.s("uuid"), "email" to p.s("email"), "phone" to p.s("phone")))
        return ok(obj("status" to "ok"))
    }

    // endregion

    // region seats and time slots

    private fun seats(): List<JsonObject> = sections.flatMap { s -> s.getAsJsonArray("seats").map { it.asJsonObject } }

    private fun section(eventId: String, sectionId: String): JsonObject? =
        sections.find { it.s("id") == sectionId && it.s("event_id") == eventId }

    private fun freeSeats(section: JsonObject) = section.getAsJsonArray("seats").map { it.asJsonObject }.filter { it.s("status") == "available" }

    private fun sectionOut(section: JsonObject, withSeats: Boolean): JsonObject = obj(
        "id" to section.l("id"), "name" to section.s("name"), "remaining_amount" to freeSeats(section).size,
        "seats" to if (withSeats) section.getAsJsonArray("seats").map { pub(it.asJsonObject) } else null, "areas" to JsonArray()
    )

    private fun seatingItemTypes(eventId: String): BackendReply {
        if (events.none { it.s("id") == eventId }) return error(404, "Event not found")
        val out = itemTypes.filter { it.s("entity_id") == eventId }.map { t ->
            val zones = priceZones.filter { z -> z.getAsJsonArray("item_types_ids").any { it.asLong == t.l("id") } }.map { it.l("id") }
            itemTypeOut(t, null).apply {
                add("sections", gson.toJsonTree(sections.filter { s -> s.s("event_id") == eventId &&
                    s.getAsJsonArray("seats").any { it.asJsonObject.l("price_zone_id") in zones } }.map { sectionOut(it, withSeats = false) }))
            }
        }
        return ok(obj("item_types" to out))
    }

    /** Holds the named seats, or the best `amount` free seats of a section, under a new uuid. */
    private fun holdSeats(eventId: String, r: BackendRequest): BackendReply {
        val p = r.params
        val wanted: List<JsonObject> = if (p.has("seats")) {
            p.getAsJsonObject("seats").entrySet().map { (_, v) ->
                val s = v.asJsonObject
                seats().find { it.s("section_id") == s.s("section_id") && it.s("row") == s.s("row") && it.s("seat") == s.s("seat") && section(eventId, it.s("section_id") ?: "") != null }
                    ?: return error(404, "Seat ${s.s("row")}-${s.s("seat")} not found")
            }
        } else {
            val section = section(eventId, p.s("section_id") ?: "") ?: return error(404, "Section not found")
            val amount = p.s("amount")?.toIntOrNull() ?: return error(422, "amount is missing")
            val free = freeSeats(section)
            val row = free.groupBy { it.s("row") }.values.firstOrNull { it.size >= amount }
            (row ?: free).take(amount).also { if (it.size < amount) return error(422, "Only ${free.size} seats left in ${section.s("name")}") }
        }
        wanted.find { it.s("status") != "available" }?.let { return error(422, "Seat ${it.s("row")}-${it.s("seat")} is not available") }
        val uuid = UUID.randomUUID().toString()
        wanted.forEach { it.addProperty("status", "reserved"); it.addProperty("_hold", uuid) }
        seatHolds[uuid] = eventId.toLong()
        val sideBySide = wanted.map { it.s("row") to it.s("section_id") }.distinct().size == 1
        return ok(obj("uuid" to uuid, "items" to wanted.map { pub(it) }, "side_by_side" to sideBySide, "order_id" to null))
    }

    private fun releaseSeats(uuid: String): BackendReply {
        if (seatHolds.remove(uuid) == null) return error(404, "Seat reservation $uuid not found")
        seats().filter { it.s("_hold") == uuid }.forEach { it.addProperty("status", "available"); it.remove("_hold") }
        return ok(obj("status" to "ok"))
    }

    private fun calendar(eventId: String): BackendReply {
        val slots = timeSlots.filter { it.s("event_id") == eventId }.map { slot ->
            obj("id" to slot.l("id"), "date" to slot.s("date"), "amount" to capacities(slot).sumOf { it.l("amount") ?: 0L })
        }
        return ok(gson.toJsonTree(slots))
    }

    private fun capacities(slot: JsonObject) =
        slot.getAsJsonArray("schedule").flatMap { s -> s.asJsonObject.getAsJsonArray("capacities").map { it.asJsonObject } }

    /** The schedule of a calendar day (by its id), or today's schedule of a daily time-slot event. */
    private fun schedule(id: String): BackendReply {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val slots = timeSlots.filter { it.s("id") == id }.ifEmpty { timeSlots.filter { it.s("event_id") == id && it.s("date") == today } }
        if (slots.isEmpty() && events.none { it.s("id") == id }) return error(404, "No time slots for $id")
        val out = slots.flatMap { it.getAsJsonArray("schedule").map { s -> s.asJsonObject } }.map { s ->
            pub(s).apply {
                add("capacities", JsonArray().apply {
                    s.getAsJsonArray("capacities").forEach { c ->
                        add(pub(c.asJsonObject).apply {
                            add("item_types", JsonArray().apply {
                                c.asJsonObject.getAsJsonArray("item_types").mapNotNull { itemType(it.asLong) }.forEach { t ->
                                    add(obj("id" to t.l("id"), "title" to t.s("title"), "description" to t.s("capacity_name"),
                                        "price" to t.s("item_price"), "retail_price" to t.s("retail_price"), "actual_price" to t.s("retail_price"),
                                        "fee" to t.s("item_fee"), "currency" to currency, "amount" to c.asJsonObject.l("amount"),
                                        "max_items_per_order" to t.l("max_items_per_order")))
                                }
                            })
                        })
                    }
                })
            }
        }
        return ok(gson.toJsonTree(out))
    }

    // endregion

    // region personalization

    private fun findPerson(r: BackendRequest): BackendReply {
        val identifier = r.q("identifier")?.trim() ?: return error(422, "identifier is missing")
        val type = r.q("identifier_type") ?: "phone"
        val match = (items + customers).firstOrNull { it.s("identifier") == identifier || it.s(type) == identifier }
            ?: return error(404, "No person with $type $identifier")
        return ok(obj("first_name" to match.s("first_name"), "last_name" to match.s("last_name"), "email" to match.s("email"),
            "phone" to match.s("phone"), "identifier_type" to type, "identifier" to identifier))
    }

    private fun personalize(r: BackendRequest): BackendReply {
        val p = r.params
        val order = order(p.s("order_id")) ?: return error(404, "Order ${p.s("order_id")} not found")
        val errorFields = JsonObject()
        if (p.s("email").isNullOrBlank() && p.s("phone").isNullOrBlank()) {
            errorFields.add("email", gson.toJsonTree(listOf("can't be blank when phone is empty")))
        }
        val itemErrors = JsonObject()
        val holders = p.getAsJsonArray("items")?.map { it.asJsonObject } ?: emptyList()
        for (h in holders) {
            val problems = listOf("first_name", "last_name").filter { h.s(it).isNullOrBlank() }.map { obj("field" to it, "message" to "can't be blank") }
            if (order.getAsJsonArray("_items").none { it.asJsonObject.s("id") == h.s("id") }) {
                itemErrors.add(h.s("id") ?: "?", gson.toJsonTree(listOf(obj("field" to "id", "message" to "is not in the order"))))
            } else if (problems.isNotEmpty()) {
                itemErrors.add(h.s("id"), gson.toJsonTree(problems))
            }
        }
        val valid = errorFields.size() == 0 && itemErrors.size() == 0
        if (valid) {
            listOf("email", "phone").forEach { k -> p.s(k)?.let { order.addProperty(k, it) } }
            for (h in holders) {
                val item = order.getAsJsonArray("_items").map { it.asJsonObject }.first { it.s("id") == h.s("id") }
                listOf("first_name", "last_name", "identifier", "identifier_type").forEach { k -> h.s(k)?.let { item.addProperty(k, it) } }
                p.s("email")?.let { item.addProperty("email", it) }
                p.s("phone")?.let { item.addProperty("phone", it) }
            }
        }
        return ok(obj("valid" to valid, "order_id" to order.l("id"), "error_fields" to errorFields, "items" to itemErrors))
    }

    // endregion

    // region cards and cashless

    private fun giftCard(key: String): BackendReply {
        val card = balanceCards.find { it.s("uuid") == key || it.s("ref_number").equals(key, ignoreCase = true) }
            ?: return error(404, "Card $key not found")
        if (dec(card.s("balance")).signum() <= 0) return error(422, "Card ${card.s("ref_number")} is empty")
        return ok(pub(card).apply { add("items", JsonArray()); addProperty("used", "0.00") })
    }

    private fun wristband(key: String): JsonObject? =
        items.find { (it.s("uuid") == key || it.s("ref_number").equals(key, ignoreCase = true)) && typeOf(it) == "cash_free" }

    private fun balanceOf(band: JsonObject) = obj("uuid" to band.s("uuid"), "balance" to band.s("balance"), "currency" to currency, "event_id" to eventIdOf(band))

    private fun cashlessBalance(key: String, r: BackendRequest): BackendReply {
        val band = wristband(key) ?: return error(404, "Unknown cashless code $key")
        val eventId = r.q("event_id")?.toLongOrNull()
        if (eventId != null && eventId != eventIdOf(band)) return error(422, "This wristband belongs to another event")
        return ok(obj("item" to balanceOf(band)))
    }

    private fun cashlessCharge(r: BackendRequest): BackendReply {
        val body = r.json?.asJsonObject ?: return error(422, "Body is missing")
        // a charge with a transaction id is made once per id; one without (a wallet's charge by balance) is made as sent
        val txId = body.s("api_transaction_id")
        txId?.let { charges[it] }?.let { return ok(obj("orders" to listOf(orderOut(order(it.s("order_id"))!!)), "last_update_at" to stamp())) }
        val band = wristband(body.s("uuid") ?: "")
        // a code that is no wristband is charged from the wallet's own balance ("_balance")
        val payer = band ?: customer(body.s("uuid") ?: "") ?: return error(404, "Unknown cashless code ${body.s("uuid")}")
        val balanceKey = if (band != null) "balance" else "_balance"
        if (band != null && body.l("event_id") != null && body.l("event_id") != eventIdOf(band)) return error(422, "This wristband belongs to another event")
        val lines = body.getAsJsonArray("order_lines")?.map { it.asJsonObject } ?: emptyList()
        val orderId = newId()
        val orderItems = JsonArray()
        var total = BigDecimal.ZERO
        for (line in lines) {
            val type = itemType(line.l("item_type_id")) ?: return error(422, "Unknown item type ${line.s("item_type_id")}")
            val amount = line.l("amount")?.toInt() ?: 0
            total += dec(type.s("retail_price")) * BigDecimal(amount)
            repeat(amount) { orderItems.add(newItem(type, orderId)) }
        }
        if (orderItems.size() == 0) return error(422, "The charge has no lines")
        val balance = dec(payer.s(balanceKey))
        if (total > balance) return error(422, "Insufficient balance: ${money(balance)} $currency left, ${money(total)} needed")
        payer.addProperty(balanceKey, money(balance - total))
        band?.addProperty("balance_used", money(dec(band.s("balance_used")) + total))
        band?.let { touch(it) }
        val order = obj("id" to orderId, "created_at" to stamp(), "event_id" to (band?.let { eventIdOf(it) } ?: body.l("event_id")), "_items" to orderItems,
            "_status" to "paid", "_total" to money(total), "_payments" to obj("cashless" to money(total)))
        orders.add(order)
        confirm(order)
        txId?.let { charges[it] = obj("order_id" to orderId, "uuid" to band?.s("uuid"), "amount" to money(total), "status" to "completed") }
        customer(payer.s("uuid") ?: "")?.let { history(it, "Charge", orderId, total.negate(), userName(r)) }
        return ok(obj("orders" to listOf(orderOut(order)), "last_update_at" to stamp()))
    }

    private fun cashlessCancel(r: BackendRequest): BackendReply {
        val charge = charges[r.q("api_transaction_id") ?: ""] ?: return error(404, "Transaction not found")
        if (charge.s("status") == "canceled") return ok(obj("status" to "canceled"))
        val order = order(charge.s("order_id"))!!
        val band = wristband(charge.s("uuid")!!)!!
        val amount = dec(charge.s("amount"))
        band.addProperty("balance", money(dec(band.s("balance")) + amount))
        band.addProperty("balance_used", money(dec(band.s("balance_used")) - amount))
        touch(band)
        order.getAsJsonArray("_items").forEach { i -> items.find { it.l("id") == i.asJsonObject.l("id") }?.let { removeItem(it) } }
        order.addProperty("_status", "canceled")
        charge.addProperty("status", "canceled")
        customer(band.s("uuid") ?: "")?.let { history(it, "Refund", order.l("id"), amount, userName(r)) }
        return ok(obj("status" to "canceled"))
    }

    private fun history(c: JsonObject, title: String, orderId: Long?, amount: BigDecimal, issuer: String) {
        if (!c.has("_history")) c.add("_history", JsonArray())
        c.getAsJsonArray("_history").add(obj("item_type_title" to title, "currency" to currency, "type" to "cash_free", "order_id" to orderId,
            "issuer" to issuer, "submitted_at" to stamp(), "amount" to money(amount)))
    }

    private fun deliverCashlessOrder(id: String, r: BackendRequest): BackendReply {
        order(id) ?: return error(404, "Order not found")
        if (r.q("email") == null && r.q("phone") == null) return error(422, "E-mail or phone is required")
        outbox.add(obj("kind" to "cashless_order", "order_id" to id, "customer_id" to r.q("customer_id"), "email" to r.q("email"), "phone" to r.q("phone")))
        return ok(obj("status" to "ok"))
    }

    private fun customer(uuid: String): JsonObject? = customers.find { it.s("uuid") == uuid }
        ?: wristband(uuid)?.let { band -> customers.find { it.s("uuid") == band.s("uuid") } }

    /** A customer with the balance of the wristband of the same code, or else of its own wallet ("_balance"). */
    private fun customerOut(c: JsonObject): JsonObject = pub(c).apply {
        add("balance", wristband(c.s("uuid") ?: "")?.let { balanceOf(it) }
            ?: obj("uuid" to c.s("uuid"), "balance" to money(dec(c.s("_balance"))), "currency" to currency))
    }

    private fun addWalletOrders(c: JsonObject, ids: List<Long>) {
        if (!c.has("_orders")) c.add("_orders", JsonArray())
        ids.forEach { c.getAsJsonArray("_orders").add(it) }
    }

    private fun updateCustomer(uuid: String, r: BackendRequest): BackendReply {
        val c = customer(uuid) ?: return error(404, "Wallet not found")
        val p = r.params
        listOf("company_name", "email", "phone", "first_name", "last_name").forEach { k -> p.s(k)?.takeIf { it.isNotEmpty() }?.let { c.addProperty(k, it) } }
        val ids = p.getAsJsonArray("order_ids")?.map { it.asString } ?: emptyList()
        ids.forEach { order(it) ?: return error(404, "Order $it not found") }
        addWalletOrders(c, ids.map { it.toLong() })
        return ok(obj("customer" to customerOut(c)))
    }

    private fun customerHistory(uuid: String): BackendReply {
        val c = customer(uuid) ?: return error(404, "Wallet not found")
        val band = wristband(c.s("uuid") ?: "")
        return ok(obj("customer" to obj("customer_id" to c.l("id"), "phone" to c.s("phone"), "balance" to (band?.s("balance") ?: money(dec(c.s("_balance")))),
            "currency" to currency, "ref_number" to band?.s("ref_number"), "items" to (c.getAsJsonArray("_history") ?: JsonArray()))))
    }

    // endregion

    // region shifts and reports

    private fun openShift(r: BackendRequest): BackendReply {
        if (shift.b("opened")) return error(422, "A shift is already open")
        val balance = r.params.s("balance")?.trim()?.toBigDecimalOrNull() ?: return error(422, "balance must be a number")
        shift.addProperty("opened", true)
        shift.addProperty("balance", money(balance))
        shift.addProperty("opened_at", stamp())
        return ok(pub(shift), 201)
    }

    private fun listReports(r: BackendRequest): BackendReply {
        val type = r.q("type")?.lowercase()
        val list = shiftReports.filter { type == null || it.s("type") == type }.sortedByDescending { it.l("id") }
        return ok(obj("reports" to list.map { obj("id" to it.l("id"), "created_at" to it.s("created_at"), "image" to "${baseUrl()}/reports/${it.l("id")}.png") }))
    }

    private fun createReport(r: BackendRequest): BackendReply {
        val type = r.q("type")?.lowercase()
        if (type != "x" && type != "z") return error(422, "type must be x or z")
        if (!shift.b("opened")) return error(422, "There is no open shift")
        val report = obj("id" to newId(), "type" to type, "created_at" to stamp())
        shiftReports.add(report)
        if (type == "z") shift.addProperty("opened", false)
        return ok(obj("id" to report.l("id"), "type" to type), 201)
    }

    private fun sendReport(id: String, r: BackendRequest): BackendReply {
        val report = shiftReports.find { it.s("id") == id } ?: return error(404, "Report not found")
        val manager = managers.find { it.s("id") == r.q("manager_id") } ?: return error(404, "Manager not found")
        outbox.add(obj("kind" to "report", "report_id" to report.l("id"), "email" to manager.s("email")))
        return ok(obj("status" to "sent"))
    }

    private fun shiftEntries(r: BackendRequest): BackendReply {
        val date = r.q("date") ?: return error(422, "date is missing")
        val day = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val list = orders.filter { o -> o.s("_status") == "confirmed" && o.s("created_at")?.let { parseDate(it) }?.let { day.format(Date(it)) } == date }
        val out = list.map { o ->
            val lines = o.getAsJsonArray("_items").groupBy { it.asJsonObject.l("item_type_id") }.map { (typeId, l) ->
                val t = itemType(typeId)
                obj("item_type_title" to t?.s("title"), "vat" to dec(t?.s("item_vat")).toInt(), "amount" to l.size,
                    "actual_price" to dec(t?.s("retail_price")).toInt())
            }
            obj("id" to o.l("id"), "receipt_number" to (o.l("receipt_number") ?: 0L), "gross_turnover" to orderTotal(o).toInt(),
                "order_lines" to lines, "transaction_id" to o.s("_bill_uuid"), "request_id" to "req-${o.l("id")}",
                "control_code" to "CC-${o.l("id")}", "ctu_id" to "CTU-1", "register_id" to "REG-${organizer.l("id")}")
        }
        return ok(obj("orders" to out))
    }

    // endregion

    // region lookups and JSON helpers

    private fun event(id: Long?): JsonObject? = events.find { it.l("id") == id }

    private fun itemType(id: Long?): JsonObject? = itemTypes.find { it.l("id") == id }

    private fun item(id: Long): JsonObject? = items.find { it.l("id") == id }

    /** A ticket by id, uuid or reference number. */
    private fun item(key: String): JsonObject? =
        key.toLongOrNull()?.let { item(it) } ?: items.find { it.s("uuid") == key || it.s("ref_number").equals(key, ignoreCase = true) }

    private fun typeOf(item: JsonObject): String? = itemType(item.l("item_type_id"))?.s("type")

    private fun eventIdOf(item: JsonObject): Long? = itemType(item.l("item_type_id"))?.l("entity_id")

    private fun list(data: JsonObject, key: String): MutableList<JsonObject> =
        data.getAsJsonArray(key)?.map { it.asJsonObject }?.toMutableList() ?: mutableListOf()

    private fun JsonObject.s(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun JsonObject.l(key: String): Long? = get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toBigDecimalOrNull()?.toLong()

    private fun JsonObject.b(key: String): Boolean = get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false

    private fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
        pairs.forEach { (k, v) -> add(k, v as? JsonElement ?: if (v == null) JsonNull.INSTANCE else gson.toJsonTree(v)) }
    }

    /** "@now+48h", "@date+1d" (yyyy-MM-dd) and "@local+1dT10:00" (wall-clock time) become dates. */
    private fun resolveDates(e: JsonElement) {
        val o = if (e.isJsonObject) e.asJsonObject else null
        val a = if (e.isJsonArray) e.asJsonArray else null
        o?.entrySet()?.toList()?.forEach { (k, v) -> relative(v)?.let { o.add(k, it) } ?: resolveDates(v) }
        a?.let { arr -> for (i in 0 until arr.size()) relative(arr[i])?.let { arr.set(i, it) } ?: resolveDates(arr[i]) }
    }

    private fun relative(v: JsonElement): JsonElement? {
        if (!v.isJsonPrimitive || !v.asJsonPrimitive.isString) return null
        val m = Regex("^@(now|date|local)([+-]\\d+)([dhm])(T\\d{2}:\\d{2})?$").find(v.asString) ?: return null
        val (kind, n, unit, time) = m.destructured
        val cal = Calendar.getInstance()
        cal.add(when (unit) { "d" -> Calendar.DAY_OF_YEAR; "h" -> Calendar.HOUR_OF_DAY; else -> Calendar.MINUTE }, n.toInt())
        return JsonPrimitive(when (kind) {
            "now" -> stamp(cal.timeInMillis)
            "date" -> SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time)
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time) + time + ":00"
        })
    }

    // endregion

    companion object {
        const val API = "/api/v1/"

        /** A 1x1 white PNG, the image of every shift report. */
        private val PNG: ByteArray = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg=="
        )
    }
}
