/*
 * Shows a dialog with the event title, ticket type, seat, row and price for one seat, read from
 * the arguments "EVENT_OBJ", "SEAT_OBJ" and "ITEM_TYPE_OBJ". The Remove button reports the seat's
 * row and seat number to the target fragment, if it implements ItemTypeRemover. Close only
 * dismisses the dialog.
 */
package no.peldero.ticketco.modules.sales.events

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import no.peldero.ticketco.R
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.seats.Seat

/**
 * Each field stays null when its argument key is absent, and the dialog then shows that value as
 * blank.
 */
class SeatInfoDialogFragment : DialogFragment() {
    private var event: EventEntity? = null
    private var itemType: ItemTypeEntity? = null
    private var seat: Seat? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (arguments != null) {
            // Each key is read only when present, so a missing key does not overwrite the field.
            if (arguments != null && arguments!!.containsKey("EVENT_OBJ")) {
                this.event = arguments!!.getParcelable("EVENT_OBJ")
            }
            if (arguments != null && arguments!!.containsKey("SEAT_OBJ")) {
                this.seat = arguments!!.getParcelable("SEAT_OBJ")
            }
            if (arguments != null && arguments!!.containsKey("ITEM_TYPE_OBJ")) {
                this.itemType = arguments!!.getParcelable("ITEM_TYPE_OBJ")
            }
        }

        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.STR_INFO)
            .setPositiveButton(
                R.string.STR_CLOSE
            ) { dialogInterface, i -> }
            .setNegativeButton(R.string.STR_REMOVE) { dialog, id ->
                if (seat != null) {
                    // If there is no target, or it does not implement ItemTypeRemover, tapping
                    // Remove only dismisses the dialog.
                    val listener = targetFragment as? ItemTypeRemover
                    // Passes row first and seat second, in the order itemTypeRemoved declares.
                    listener?.itemTypeRemoved(seat!!.row, seat!!.seat)
                }
            }

        val inflater = requireActivity().layoutInflater
        // Inflated with no parent because the AlertDialog supplies the container once setView is
        // called.
        val dialogView = inflater.inflate(R.layout.seat_info_dialog, null)
        builder.setView(dialogView)

        dialogView.findViewById<TextView>(R.id.tvEventName).text = event?.title
        dialogView.findViewById<TextView>(R.id.tvTicketName).text = itemType?.title
        // Safe calls leave the text null when the seat or its value is missing, so the field shows
        // empty.
        dialogView.findViewById<TextView>(R.id.tvSeat).text = seat?.seat?.toString()
        dialogView.findViewById<TextView>(R.id.tvRow).text = seat?.row?.toString()
        // The price is shown as given, with no formatting.
        dialogView.findViewById<TextView>(R.id.tvPrice).text = itemType?.retailPrice

        return builder.create()
    }

    /**
     * Implemented by the fragment set as this dialog's target, which receives the removed seat's
     * row and seat number.
     */
    interface ItemTypeRemover {
        fun itemTypeRemoved(row: String?, seat: String?)
    }

}
