/*
 * Builds and shows a yes/no confirmation dialog that runs the positive callback on yes and the
 * optional negative callback on no. The two resource-based overloads turn their title and message
 * resources into strings and hand off to the String version, which is the only one that builds the
 * dialog.
 */
package no.peldero.ticketco.ui.helpers

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AlertDialog
import no.peldero.ticketco.R

object AlertHelper {

    fun showAlert(context: Context, title: String?, message: String, negativeAction: (() -> Unit)?, positiveAction: () -> Unit) {
        val builder = AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.yes) { _, _ -> positiveAction() }
                .setNegativeButton(R.string.no) { _, _ -> negativeAction?.invoke() }
        // A null title leaves the dialog without a title row.
        if (title != null)
            builder.setTitle(title)
        // getButton only returns the button once the dialog is shown, so the red tint has to come
        // after show().
        builder.show()
                .getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(getColor(context, R.color.red_old))
    }

    fun showAlert(context: Context, titleRes: Int?, messageRes: Int, negativeAction: (() -> Unit)?, positiveAction: () -> Unit) {
        val title = if (titleRes == null) null else context.getString(titleRes)
        val message = context.getString(messageRes)
        showAlert(context, title, message, negativeAction, positiveAction)
    }

    fun showAlert(context: Context, titleRes: Int?, message: String, negativeAction: (() -> Unit)?, positiveAction: () -> Unit) {
        val title = if (titleRes == null) null else context.getString(titleRes)
        showAlert(context, title, message, negativeAction, positiveAction)
    }

    /**
     * Gets the color, using the themed lookup on API 23 and above
     */
    @Suppress("DEPRECATION")
    private fun getColor(context: Context, color: Int): Int {
        // Below API 23 the theme-aware overload is not available, so the deprecated one is used.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            context.resources.getColor(color, context.theme)
        else
            context.resources.getColor(color)
    }
}
