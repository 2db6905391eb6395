/*
 * Replaces each bracketed placeholder in a template with a value from a field map, shaped by
 * optional semicolon-separated parts after the name. String values can be cut to a substring and
 * uppercased, and Date values are formatted with a pattern. Unknown names, and values that are
 * neither String nor Date, leave the placeholder text unchanged. parse stores the map in a field
 * that handlePlaceholder then reads, so one instance should not run two parses at once.
 */
package no.peldero.ticketco.pos.boca

import no.peldero.ticketco.utils.FormatUtil
import java.util.Date

class BocaTemplateParser {
    private var fields: Map<String, Any> = mapOf()
    /**
     * Matches from "[" up to the first "]", so placeholders cannot nest.
     */
    private val regex = """\[[^\]]*\]""".toRegex()

    fun parse(template: String, fields: Map<String, Any>): String {
        this.fields = fields
        return regex.replace(template, ::handlePlaceholder)
    }

    private fun handlePlaceholder(value: MatchResult): String {
        val placeholder = value.value
        // Example: "[name;0;3;U]" becomes ["name", "0", "3", "U"]. The trim only strips spaces and
        // brackets at the two ends.
        val placeholderFormattingParts = placeholder.trim(' ', '[', ']').split(";")
        // A name missing from the map, or mapped to null, keeps the original placeholder text.
        val placeholderValue = fields[placeholderFormattingParts[0]] ?: return placeholder
        return when (placeholderValue) {
            is String -> splitPlaceholder(placeholderValue, placeholderFormattingParts)
            is Date -> formatDatePlaceholder(placeholderValue, placeholderFormattingParts)
            else -> placeholder
        }
    }

    private fun isChar(s: String) = """[a-zA-Z]""".toRegex().matches(s)

    private fun splitPlaceholder(placeholderValue: String?, placeholderFormattingParts: List<String>): String {
        val formattingPartsCount = placeholderFormattingParts.size
        if (formattingPartsCount == 1) {
            return placeholderValue ?: ""
        }
        val startLetter = placeholderFormattingParts.getOrNull(1)?.trim()
        val endLetter = placeholderFormattingParts.getOrNull(2)?.trim()
        val startLetterPosition: Int
        val endLetterPosition: Int
        val uppercase: Boolean

        val placeholderLength = placeholderValue?.length ?: 0
        when {
            startLetter == null -> {
                return placeholderValue ?: ""
            }
            // A single letter as the second part, e.g. "[name;U]", gives the whole value in
            // uppercase.
            isChar(startLetter) -> {
                // a letter instead of a start position means the whole value in uppercase
                startLetterPosition = 0
                endLetterPosition = placeholderLength
                uppercase = true
            }
            else -> {
                // toInt throws on text that is neither a number nor a single letter.
                startLetterPosition = startLetter.toInt()
                when (endLetter) {
                    null -> {
                        endLetterPosition = placeholderLength
                        uppercase = false
                    }
                    else -> {
                        when {
                            isChar(endLetter) -> {
                                // With a letter as the end part, the value runs to its end and is
                                // uppercased unless a fourth part exists and is not "U". For
                                // example, "[name;2;x]" on "oslo" gives "LO".
                                uppercase = placeholderFormattingParts.getOrNull(3)?.trim()?.let { it == "U" } ?: true
                                endLetterPosition = placeholderLength
                            }
                            else -> {
                                // The end is clamped to the length, so "[name;0;10]" on "oslo"
                                // gives "oslo".
                                endLetterPosition = endLetter.toInt().takeIf { it < placeholderLength }
                                        ?: placeholderLength
                                uppercase = placeholderFormattingParts.getOrNull(3)?.trim() == "U"
                            }
                        }
                    }
                }
            }
        }

        var newPlaceholderValue = when {
            // A start past the end gives an empty string, e.g. "[name;9]" on "oslo".
            startLetterPosition > endLetterPosition -> ""
            else -> placeholderValue?.substring(startLetterPosition, endLetterPosition) ?: ""
        }

        if (uppercase) {
            newPlaceholderValue = newPlaceholderValue.toUpperCase()
        }

        return newPlaceholderValue
    }

    private fun formatDatePlaceholder(placeholderValue: Date, placeholderFormattingParts: List<String>): String {
        // Without a pattern part, the date falls back to Date.toString().
        val stringDatePattern = placeholderFormattingParts.getOrNull(1) ?: return placeholderValue.toString()
        return FormatUtil.dateToStr(placeholderValue, stringDatePattern)
    }
}
