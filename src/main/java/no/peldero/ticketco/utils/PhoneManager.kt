/*
 * Splits a phone number into a calling code and the rest, trying each entry of callingCodes in
 * order, so the first code the number starts with, after an optional plus, wins. A null number or
 * one with no match gives null.
 */
package no.peldero.ticketco.utils

import kotlin.Pair

object PhoneManager {

    fun parsePhoneNumber(phoneNumber: String?): Pair<String, String>? {
        if (phoneNumber != null) {
            for (callingCode in callingCodes) {
                val tmp = callingCode.trimStart(*charArrayOf('+'))
                val regex = ("\\+?$tmp.*$").toRegex()
                if (phoneNumber.matches(regex)) {
                    val result = regex.find(phoneNumber)?.groupValues ?: continue
                    if (result.isEmpty()) continue
                    // The match covers the whole number, so stripping '+' and the code leaves the
                    // local part, e.g. +4712345678 with +47 gives 12345678.
                    val tmpResult = result.first().trimStart(*charArrayOf('+'))
                        .removePrefix(callingCode.trimStart(*charArrayOf('+'))).trim()
                    return callingCode to tmpResult
                }
            }
        }
        return null
    }
}
