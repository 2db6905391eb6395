package no.peldero.ticketco.utils

import java.util.Date

import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.itemType.ItemTypeEntity

/**
 * Fixed sample entities for previews or tests; the dates are taken at load time, so validFrom and
 * validTo vary per run.
 */
val testEvent =
    EventEntity(1L, "TestEvent", location = "Location name", address = "Some street", restrictions = "restrictions", waiver = "waiver", validFrom = Date(), searchPhrase = "music")
val testItemType = ItemTypeEntity(
    name = "Ticket name",
    event = testEvent,
    dueAmount = "9.36", eventFee = "9.01",
    fee = "0.35", maxPriceIncVat = "7.00",
    validFrom = Date(), validTo = Date(), capacityName = "capacity name",
    currencyCode = "NOK"
)

/**
 * Amounts and codes are strings, matching the entity fields.
 */
val testItem = ItemEntity(
    firstName = "First name", ticketCode = "1608494819978504", barcode = "abcde",
    amountIncVat = "2", capacity = "1", entranceInfo = "entrance info",
    comment = "identifier", itemType = testItemType, vatRate = "9.36"
)
