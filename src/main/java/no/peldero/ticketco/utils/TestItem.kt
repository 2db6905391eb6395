/*
 * Builds one linked sample chain of event, ticket type and ticket as top-level values, each built
 * once when this file's properties are initialized.
 */
package no.peldero.ticketco.utils

import java.util.Date

import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.itemType.ItemTypeEntity

val testEvent =
    EventEntity(1L, "TestEvent", locationName = "Location name", streetAddress = "Some street", restrictions = "restrictions", waiver = "waiver", startAt = Date(), eventType = "music")
/**
 * Refers to testEvent, so testEvent must stay declared above it; prices are strings, and
 * retailPrice is itemPrice plus itemFee (9.01 + 0.35 = 9.36).
 */
val testItemType = ItemTypeEntity(
    title = "Ticket name",
    event = testEvent,
    retailPrice = "9.36", itemPrice = "9.01",
    itemFee = "0.35", itemVat = "7.00",
    validFrom = Date(), validTill = Date(), capacityName = "capacity name",
    currency = "NOK"
)

/**
 * Points at testItemType, which points at testEvent, so all three share one event.
 */
val testItem = ItemEntity(
    firstName = "First name", refNumber = "1608494819978504", uuid = "abcde",
    actualPrice = "2", entranceInfo = "entrance info",
    identifier = "identifier", itemType = testItemType
)
