/*
 * Builds an alert dialog around a text field that accepts only numbers. The field is kept so its
 * text survives recreation through the saved state. On OK the text is parsed and, if it is a
 * positive count, passed to the target fragment. Both buttons close the dialog.
 */
package no.peldero.ticketco.modules.sales.events

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import no.peldero.ticketco.R

/**
 * Asks how many seats to pick automatically in a section. A positive count is handed to the
 * target ItemsSelectionFragment (startAutoSelectionFor); cancel or an empty field hands nothing.
 */
class ItemsCountDialogFragment : DialogFragment() {
    /**
     * Set in onCreateDialog and read by onSaveInstanceState. It is null before the dialog is
     * built, and then no count is saved.
     */
    private var etCount: EditText? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val padding = resources.getDimensionPixelSize(R.dimen.dimen16dp)
        val etCount = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            // A restored text takes priority over the default of 1, so what was typed before
            // recreation is shown again, even an empty string.
            setText(savedInstanceState?.getString(KEY_COUNT) ?: "1")
            setSelectAllOnFocus(true)
        }
        this.etCount = etCount
        val container = FrameLayout(requireContext()).apply {
            setPadding(padding, padding / 2, padding, 0)
            addView(etCount)
        }

        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.STR_COUNT)
            .setView(container)
            .setNegativeButton(R.string.STR_CANCEL, null)
            .setPositiveButton(R.string.STR_OK) { _, _ ->
                val count = etCount.text?.toString()?.trim()?.toIntOrNull()
                // A field of " 3 " trims to 3 and is passed on. "0", an empty field, or digits
                // beyond the Int range (toIntOrNull gives null) pass nothing. If the target is not
                // an ItemsSelectionFragment, the count is dropped without notice.
                if (count != null && count > 0) {
                    (targetFragment as? ItemsSelectionFragment)?.startAutoSelectionFor(count)
                }
            }
            .create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        etCount?.let { outState.putString(KEY_COUNT, it.text?.toString()) }
    }

    companion object {
        private const val KEY_COUNT = "count"
    }
}
