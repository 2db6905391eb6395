/*
 * Base view holder for person rows that supplies the identification-type choices and phone-number
 * handling. When a holder is built, it reads the current organizer's personalization from AppState
 * to get the allowed identifier keys, and falls back to three default keys if there is none. It
 * turns those keys into labelled spinner entries. Subclasses move between spinner positions and
 * keys, fill the number field from a Person, and rebuild a phone string from the calling-code
 * spinner plus the typed digits.
 */
package no.peldero.ticketco.adapters

import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.Person
import no.peldero.ticketco.models.organizer.Personalization
import no.peldero.ticketco.utils.PhoneManager
import no.peldero.ticketco.utils.callingCodes

abstract class PersonHolder(
        override val containerView: View,
        open val adapter: PersonalizationAdapter
) : RecyclerView.ViewHolder(containerView), LayoutContainer {
  /**
   * Read once, when the holder is constructed, so each holder uses whatever organizer AppState
   * held at that moment.
   */
  val personalization : Personalization? = AppState.instance.currentOrganizer?.personalization
  protected var phoneCodesAdapter: ArrayAdapter<String> =
          ArrayAdapter(containerView.context, R.layout.simple_spinner_white_item, callingCodes)
  private val typeTitles = mapOf(
          "pesel_number" to R.string.STR_PESEL,
          "foreign_id" to R.string.STR_FOREIGN_ID,
          "membership_uuid" to R.string.STR_FAN_ID,
          "email" to R.string.STR_EMAIL,
          "phone" to R.string.STR_CELL_PHONE_NUMBER
  )
  private val prefix = containerView.context.getString(R.string.STR_VALIDATE_BY)
  /**
   * The order of this list fixes the spinner positions, and both index lookups below depend on
   * that order.
   */
  protected val idTypes = personalization?.allowedFields ?: arrayListOf("pesel_number", "foreign_id", "membership_uuid")

  /**
   * Property initializers run top to bottom, so prefix and typeTitles (declared above) are already
   * set when wrappedTitle runs here.
   */
  protected val idTypesTitles = idTypes.map { wrappedTitle(it) }.toMutableList()

  protected fun wrappedTitle(text: String): String {
    // A key missing from typeTitles still gets an entry, built with the STR_ERROR text as its
    // bracketed title.
    return prefix + " [" + containerView.context.getString(typeTitles[text] ?: R.string.STR_ERROR) + "]"
  }

  protected val uniqueTypesAdapter = ArrayAdapter<String>(
          containerView.context,
          R.layout.simple_spinner_white_item,
          idTypesTitles
  ).apply {
    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
  }

  protected fun getIdentificationTypeByIndex(index: Int) = idTypes[index]

  /**
   * Returns -1 when the name is not an allowed type, and null only when name itself is null.
   */
  protected fun getIdentificationTypeByName(name: String?) = if (name != null) {
    idTypes.indexOf(name)
  } else null

  protected fun bindUniqueNumber(person: Person, tvUniqueNumber: EditText, spPhoneCodes: Spinner) {
    // For phone identifiers, the parsed pair is split: second goes into the text field and first
    // selects the calling code. If parsing yields null, both views are left as they were.
    if (person.identifierType == "phone") {
      PhoneManager.parsePhoneNumber(person.phone)?.apply {
        tvUniqueNumber.setText(second)
        spPhoneCodes.setSelection(phoneCodesAdapter.getPosition(first))
      }
    } else {
      tvUniqueNumber.setText(person.identifier)
    }
  }

  protected fun constructPhoneNumber(tvUniqueNumber: EditText, spPhoneCodes: Spinner): String? {
    // An empty field yields null rather than a bare calling code; otherwise a spinner showing +47
    // and text 12345678 give "+4712345678".
    return if (tvUniqueNumber.text.isNullOrEmpty()) {
      null
    } else {
      "${spPhoneCodes.selectedItem}${tvUniqueNumber.text}"
    }
  }

}
