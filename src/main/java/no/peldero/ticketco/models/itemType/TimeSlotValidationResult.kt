/*
 * Outcomes of validateTimeSlot, from an upcoming slot to no slot.
 */
package no.peldero.ticketco.models.itemType

enum class TimeSlotValidationResult {
    VALID,
    CONTINUING,
    WRONG,
    NOT_A_TIME_SLOT
}
