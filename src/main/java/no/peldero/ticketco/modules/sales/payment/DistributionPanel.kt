package no.peldero.ticketco.modules.sales.payment

import android.util.Patterns
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner

import no.peldero.ticketco.R
import no.peldero.ticketco.utils.PhoneManager
import no.peldero.ticketco.utils.callingCodes

/**
 * Recipient fields of order_distribution_panel (e-mail, phone with calling code, names), used
 * where tickets or a reservation are sent to the customer by the backend.
 */
class DistributionPanel(private val panel: View) {

    data class Recipient(
        val email: String,
        val phone: String,
        val firstName: String,
        val lastName: String,
        val companyName: String
    )

    private val etEmail: EditText = panel.findViewById(R.id.etEmail)
    private val etPhone: EditText = panel.findViewById(R.id.etPhone)
    private val spPhoneCodes: Spinner = panel.findViewById(R.id.spPhoneCodes)
    private val etFirstName: EditText = panel.findViewById(R.id.etFirstName)
    private val etLastName: EditText = panel.findViewById(R.id.etLastName)
    private val etCompanyName: EditText = panel.findViewById(R.id.etCompanyName)

    /**
     * Kept as a field so fill() can find a calling code's position in it.
     */
    private val phoneCodesAdapter =
        ArrayAdapter(panel.context, R.layout.simple_spinner_white_item, callingCodes).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

    init {
        spPhoneCodes.adapter = phoneCodesAdapter
    }

    /**
     * Prefills the fields, e.g. from a wallet customer; null values leave a field as it is.
     */
    fun fill(email: String?, phone: String?, firstName: String?, lastName: String?, companyName: String?) {
        email?.let { etEmail.setText(it) }
        phone?.let { number ->
            val parsed = PhoneManager.parsePhoneNumber(number)
            // The parsed result is (calling code, local number). The split is used only when that
            // code is in the spinner list. Otherwise the whole number goes into the phone field
            // and the spinner keeps its current selection.
            if (parsed != null && phoneCodesAdapter.getPosition(parsed.first) >= 0) {
                spPhoneCodes.setSelection(phoneCodesAdapter.getPosition(parsed.first))
                etPhone.setText(parsed.second)
            } else {
                etPhone.setText(number)
            }
        }
        firstName?.let { etFirstName.setText(it) }
        lastName?.let { etLastName.setText(it) }
        companyName?.let { etCompanyName.setText(it) }
    }

    /**
     * The entered recipient, or null (with the error shown on the field) when neither a valid
     * e-mail nor a phone number is given.
     */
    fun recipient(): Recipient? {
        // Errors from an earlier attempt are cleared first, so only the current problem shows.
        etEmail.error = null
        etPhone.error = null
        val email = etEmail.text?.toString()?.trim() ?: ""
        // Inner spaces are dropped, e.g. "912 34 567" becomes "91234567".
        val number = etPhone.text?.toString()?.trim()?.replace(" ", "") ?: ""

        // A non-empty e-mail must be valid even when a phone number is given. An empty e-mail is
        // accepted when there is a phone.
        if (email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            etEmail.error = panel.context.getString(R.string.error_invalid_email)
            etEmail.requestFocus()
            return null
        }
        if (email.isEmpty() && number.isEmpty()) {
            etEmail.error = panel.context.getString(R.string.error_field_required)
            etEmail.requestFocus()
            return null
        }

        // The selected calling code is prefixed with no separator, e.g. "+47" and "91234567" give
        // "+4791234567". With no selection only the number is kept.
        val phone = if (number.isEmpty()) "" else "${spPhoneCodes.selectedItem ?: ""}$number"
        return Recipient(
            email,
            phone,
            etFirstName.text?.toString()?.trim() ?: "",
            etLastName.text?.toString()?.trim() ?: "",
            etCompanyName.text?.toString()?.trim() ?: ""
        )
    }
}
