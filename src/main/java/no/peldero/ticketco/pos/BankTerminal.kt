package no.peldero.ticketco.pos

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.peldero.ticketco.models.organizer.Organizer

/**
 * A payment terminal: an Adyen terminal from the organizer's list (name is the sale id, uuid the
 * terminal id) or the organizer's ZalsaVel card reader account.
 */
@Parcelize
data class BankTerminal(
    var id: String? = null,
    var uuid: String? = null,
    var name: String? = null,
    var title: String? = null,
    var type: TerminalType = TerminalType.ADYEN,
    var email: String? = null,
    var password: String? = null
) : Parcelable {

    companion object {
        /**
         * The ZalsaVel card reader of the organizer, or null when ZalsaVel is not enabled for it.
         */
        fun fromOrganizer(organizer: Organizer?): BankTerminal? {
            // A missing organizer and a disabled reader both give null.
            if (organizer == null || !organizer.isZalsavelEnabled) {
                return null
            }
            // The id is built from the organizer id, e.g. organizer 42 gives "zalsavel-42". uuid
            // and email both hold the reader account's e-mail.
            return BankTerminal(
                id = "zalsavel-${organizer.id}",
                uuid = organizer.zalsavelEmail,
                name = "ZalsaVel",
                title = "ZalsaVel card reader",
                type = TerminalType.ZALSAVEL,
                email = organizer.zalsavelEmail,
                password = organizer.zalsavelPassword
            )
        }
    }
}
