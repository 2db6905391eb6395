/*
 * Collects user and organizer attributes, and event fields, into key/value maps. Optional string
 * fields are added only when they are non-empty, and every event map gets the current time under
 * dateUp.
 */
package no.peldero.ticketco.helpers

import android.app.Application
import no.peldero.ticketco.core.AppState
import java.util.Calendar
import java.util.HashMap

// Kotlin callers write IntercomHelper.x(...), so the functions live in an object of that name.
object IntercomHelper {

fun initialize(app: Application) {
}

fun registerUser(appState: AppState) {
    val organizer = appState.currentOrganizer
    val user = appState.currentUser

    // The bare !! expressions throw NullPointerException if no organizer or user is set; otherwise
    // they smart-cast both to non-null for the map below.
    organizer!!
    user!!

    val userAttributes = mapOf(
        "userFirstName" to user.firstName,
        "userFullName" to user.fullName,
        "userLastName" to user.lastName,
        "organizerPublicName" to organizer.publicName,
        "city" to organizer.city
    )
}

fun unregisterUser() {
}

fun submitEvent(
    eventType: EventType,
    scanEvent: String = "",
    uuid: String = "",
    reason: String = ""
) {

    val event = HashMap<String, Any>()

    // An empty-string default means "not given", so submitEvent(type, uuid = "a1") fills only uuid
    // and dateUp.
    if (reason.isNotEmpty()) event["comment"] = reason
    if (scanEvent.isNotEmpty()) event["refNum"] = scanEvent
    if (uuid.isNotEmpty()) event["uuid"] = uuid

    event["dateUp"] = Calendar.getInstance().time
}

fun submitNotFoundInDatabaseEvent(
    refNum: String = "",
    cid: String = "",
) {

    val event = HashMap<String, Any>()

    event["comment"] = "not found in db"

    if (refNum.isNotEmpty()) event["refNum"] = refNum
    // cid goes under the same uuid key that submitEvent uses.
    if (cid.isNotEmpty()) event["uuid"] = cid

    event["dateUp"] = Calendar.getInstance().time
}

fun showMessenger() {
}
}
