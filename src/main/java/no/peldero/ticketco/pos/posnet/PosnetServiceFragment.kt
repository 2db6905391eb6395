/*
 * Runs a service screen for a fiscal printer, where each command button opens a connection, runs
 * one printer command and writes its progress and result into a text log. The printer wrapper is
 * built once in onViewCreated from the device held in AppState and kept in a field that all click
 * handlers and onDestroy share. Every command handler calls things in the same order: it connects
 * with a status callback, issues the command only when the status is READY, and calls disconnect
 * from inside the command's completion callback. A status other than READY shows an error message
 * instead of running the command.
 */
package no.peldero.ticketco.pos.posnet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.google.android.material.button.MaterialButton
import kotlinx.android.synthetic.main.posnet_service_fragment.*
import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.pos.BasePrinter
import no.peldero.ticketco.pos.FiscalPrinter
import no.peldero.ticketco.ui.fragments.AppBaseFragment

/**
 * Cashier name and id fields feed login and logout, and the document number field feeds the copy
 * command; the other commands read no input.
 */
class PosnetServiceFragment : AppBaseFragment() {
    /**
     * Stays null when AppState holds no fiscal printer. Every use goes through ?., so in that case
     * a button press only appends "Connecting" to the log and nothing else happens.
     */
    private var fiscalPrinter: FiscalPrinter? = null

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.posnet_service_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageButton>(R.id.btDone).setOnClickListener { goBack() }

        // The wrapper is built and the caption set only when a printer is configured; the caption
        // joins title and address, so a printer with title T and address A shows "T (A)".
        AppState.instance.fiscalPrinter?.let {
            fiscalPrinter = FiscalPrinter.build(it, context)
            tvCaption.text = "${it.title} (${it.address})"
        }

        // When the status is not READY, this handler calls neither the command nor disconnect.
        requireView().findViewById<MaterialButton>(R.id.btResetTransaction).setOnClickListener {
            tvLog.append("Connecting\n")
            fiscalPrinter?.connect { status ->
                if (status == BasePrinter.Status.READY) {
                    tvLog.append("Connected\nCancel transaction\n")
                    // A blank error string counts as success and logs "OK". Any other text is
                    // logged as the error message itself.
                    fiscalPrinter?.cancelTransaction { error ->
                        if (error.isNotBlank())
                            tvLog.append(error + "\n")
                        else
                            tvLog.append("OK\n")
                        // Disconnect sits inside the completion callback, so the connection stays
                        // open until the command has reported back, and it runs after both success
                        // and error.
                        fiscalPrinter?.disconnect()
                    }
                } else
                    showError("Can't connect to printer")
            }
        }

        requireView().findViewById<MaterialButton>(R.id.btLogin).setOnClickListener {
            tvLog.append("Connecting\n")
            fiscalPrinter?.connect { status ->
                if (status == BasePrinter.Status.READY) {
                    tvLog.append("Connected\nLogin\n")
                    // Both fields are read when the connect callback runs, not when the button is
                    // pressed, so edits made while connecting are the ones sent.
                    fiscalPrinter?.login(
                        etCashierName.text.toString(),
                        etCashierId.text.toString()
                    ) { error ->
                        if (error.isNotBlank())
                            tvLog.append(error + "\n")
                        else
                            tvLog.append("OK\n")
                        fiscalPrinter?.disconnect()
                    }
                } else
                    showError("Can't connect to printer")
            }
        }

        requireView().findViewById<MaterialButton>(R.id.btLogout).setOnClickListener {
            tvLog.append("Connecting\n")
            fiscalPrinter?.connect { status ->
                if (status == BasePrinter.Status.READY) {
                    tvLog.append("Connected\nLogout\n")
                    // Sends the same two field values as login, read at the same point in the
                    // flow.
                    fiscalPrinter?.logout(
                        etCashierName.text.toString(),
                        etCashierId.text.toString()
                    ) { error ->
                        if (error.isNotBlank())
                            tvLog.append(error + "\n")
                        else
                            tvLog.append("OK\n")
                        fiscalPrinter?.disconnect()
                    }
                } else
                    showError("Can't connect to printer")
            }
        }

        requireView().findViewById<MaterialButton>(R.id.btPrintXReport).setOnClickListener {
            tvLog.append("Connecting\n")
            fiscalPrinter?.connect { status ->
                if (status == BasePrinter.Status.READY) {
                    tvLog.append("Connected\nPrint X report\n")
                    // Takes no arguments. It follows the same connect, command, disconnect
                    // sequence with the same handling of blank and non-blank errors.
                    fiscalPrinter?.printXreport { error ->
                        if (error.isNotBlank())
                            tvLog.append(error + "\n")
                        else
                            tvLog.append("OK\n")
                        fiscalPrinter?.disconnect()
                    }
                } else
                    showError("Can't connect to printer")
            }
        }

        requireView().findViewById<MaterialButton>(R.id.btPrintZReport).setOnClickListener {
            tvLog.append("Connecting\n")
            fiscalPrinter?.connect { status ->
                if (status == BasePrinter.Status.READY) {
                    tvLog.append("Connected\nPrint Z report\n")
                    fiscalPrinter?.printZreport { error ->
                        if (error.isNotBlank())
                            tvLog.append(error + "\n")
                        else
                            tvLog.append("OK\n")
                        fiscalPrinter?.disconnect()
                    }
                } else
                    showError("Can't connect to printer")
            }
        }

        requireView().findViewById<MaterialButton>(R.id.btCopy).setOnClickListener {
            tvLog.append("Connecting\n")
            fiscalPrinter?.connect { status ->
                if (status == BasePrinter.Status.READY) {
                    // The document number is read once for the log line and again for the call. An
                    // empty field is passed on as an empty string.
                    tvLog.append("Connected\nPrint copy of ${etDocNum.text}\n")
                    fiscalPrinter?.printDocCopy(etDocNum.text.toString()) { error ->
                        if (error.isNotBlank())
                            tvLog.append(error + "\n")
                        else
                            tvLog.append("OK\n")
                        fiscalPrinter?.disconnect()
                    }
                } else
                    showError("Can't connect to printer")
            }
        }

        requireView().findViewById<MaterialButton>(R.id.btResetFormat).setOnClickListener {
            tvLog.append("Connecting\n")
            fiscalPrinter?.connect { status ->
                if (status == BasePrinter.Status.READY) {
                    tvLog.append("Connected\nLogin\n")
                    // Takes no input from the fields. Only the command differs from the handlers
                    // above.
                    fiscalPrinter?.resetFormat { error ->
                        if (error.isNotBlank())
                            tvLog.append(error + "\n")
                        else
                            tvLog.append("OK\n")
                        fiscalPrinter?.disconnect()
                    }
                } else
                    showError("Can't connect to printer")
            }
        }

        requireView().findViewById<MaterialButton>(R.id.btPrintFormat).setOnClickListener {
            tvLog.append("Connecting\n")
            fiscalPrinter?.connect { status ->
                if (status == BasePrinter.Status.READY) {
                    tvLog.append("Connected\nLogin\n")
                    fiscalPrinter?.printFormat { error ->
                        if (error.isNotBlank())
                            tvLog.append(error + "\n")
                        else
                            tvLog.append("OK\n")
                        fiscalPrinter?.disconnect()
                    }
                } else
                    showError("Can't connect to printer")
            }
        }
    }

    /**
     * Calls disconnect again on teardown, whether or not a command is still waiting for its
     * callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        fiscalPrinter?.disconnect()
    }
}
