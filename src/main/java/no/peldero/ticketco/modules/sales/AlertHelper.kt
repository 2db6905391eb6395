/*
 * Shows two styled dialogs. One asks the user to confirm a purchase at a given total and runs the
 * callback only on OK. The other collects one line of text and passes it on only when it is not
 * blank. Cancel only dismisses either dialog.
 */
package no.peldero.ticketco.modules.sales

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import no.peldero.ticketco.R

/**
 * When context is null, nothing is shown and success is never called.
 */
fun showSaleAlert(context: Context?, totalPrice: String, success: () -> Unit) {
    context?.let {
        AlertDialog.Builder(it, R.style.AlertDialogV2)
            .setTitle(context.getString(R.string.STR_WANT_TO_BUY_ITEMS_FORMAT, totalPrice))
            .setPositiveButton(R.string.STR_OK) { _, _ ->
                success()
            }
            .setNegativeButton(R.string.STR_CANCEL, null)
            .show()
    }
}

fun showInputTextAlert(context: Context?, titleResId: Int, successCallback: (String) -> Unit) {
    val input = EditText(ContextThemeWrapper(context, R.style.AlertDialogEditTextV2))
    AlertDialog.Builder(context, R.style.AlertDialogV2)
        .setTitle(titleResId)
        .setView(input)
        .setPositiveButton(R.string.STR_OK) { _, _ ->
            if (input.text.isNotBlank()) {
                successCallback(input.text.toString())
            }
        }
        .setNegativeButton(R.string.STR_CANCEL, null)
        .show()

    // Read after show(), once the dialog has placed the view in its layout; the cast assumes a
    // FrameLayout parent.
    val layoutParams = input.layoutParams as FrameLayout.LayoutParams
    // With a null context the margin falls back to 0.
    val margin = context?.resources?.getDimensionPixelOffset(R.dimen.dimen16dp) ?: 0
    layoutParams.setMargins(margin, margin, margin, margin)
}
