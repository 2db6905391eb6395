/*
 * Asks the user to confirm before a Z report is created. The positive button calls createReport on
 * targetFragment, which must be a PosReportsHistoryFragment or the cast throws. Cancel just
 * dismisses the dialog.
 */
package no.peldero.ticketco.modules.reports

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import no.peldero.ticketco.R

class WarningFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(context)
            .setTitle(R.string.STR_CREATE_Z_REPORT)
            .setMessage(R.string.STR_Z_REPORT_ALERT)
            .setPositiveButton(R.string.STR_CREATE) { _, _ ->
                (targetFragment as PosReportsHistoryFragment).createReport()
            }
            .setNegativeButton(R.string.STR_CANCEL, null)
            .create()
    }
}
