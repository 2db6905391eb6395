package no.peldero.ticketco.pos.posnet

/**
 * One reply of a Posnet printer: STX, the command name, tab-separated fields, '#' with a four-digit
 * hex CRC, and ETX. An error reply carries "?<code>" as a field (see PosnetProtocol.parseError); a
 * reply that is not a complete frame, including an empty one, counts as error -1 ("Wrong
 * response").
 */
class PosnetResponse(responseStr: String) {

    val rawResponse: String = responseStr

    /**
     * 0 for a good reply, the printer's error number for an error reply, -1 for a broken frame.
     */
    val errorCode: Int = when {
        // The whole reply must be one STX…ETX frame with no STX or ETX inside. An empty or partial
        // reply fails the check.
        !FRAME_REGEX.matches(responseStr) -> WRONG_RESPONSE
        else -> PosnetProtocol.parseError(responseStr)
    }

    val hasError: Boolean
        get() = errorCode != 0

    /**
     * The decoded error text, or an empty string when the reply holds no error.
     */
    val errorMessage: String
        get() = if (hasError) PosnetProtocol.decodeErrorCode(errorCode) else ""

    /**
     * Command name the reply answers, e.g. "scnt"; empty for a broken frame.
     */
    val command: String
        get() = if (errorCode == WRONG_RESPONSE) "" else rawResponse.drop(1).substringBefore('\t')

    override fun toString(): String =
        if (hasError) "PosnetResponse(error $errorCode: $errorMessage)" else "PosnetResponse($command)"

    companion object {
        private const val WRONG_RESPONSE = -1
        private val FRAME_REGEX = Regex("^\\x02[^\\x02\\x03]*\\x03$")
    }
}
