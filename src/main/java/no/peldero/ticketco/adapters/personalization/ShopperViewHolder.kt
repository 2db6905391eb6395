/*
 * Binds one shopper's form row in a personalization list to a mutable Shopper object and keeps the
 * two in step. The init block wires spinners, text watchers and focus handling once per holder,
 * and bindView later points that wiring at a particular Shopper and fills the fields from it.
 * Every edit writes straight back into the bound Shopper, clears the edited field's error and
 * calls checkErrors, which flags the Shopper and tints the row. The identifier type picked in
 * spUniqueType decides, through applyUniqueType, whether the unique-number field stands in for the
 * email field or for the phone field. When that field has focus, the holder lends the adapter a
 * delegate that looks up a person by identifier and fills the form through fillPerson or
 * showError.
 */
package no.peldero.ticketco.adapters.personalization

import android.text.Editable
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import no.peldero.ticketco.R
import no.peldero.ticketco.adapters.PersonHolder
import no.peldero.ticketco.adapters.PersonalizationAdapter
import no.peldero.ticketco.adapters.PersonalizationDelegate
import no.peldero.ticketco.models.Person
import no.peldero.ticketco.models.Shopper
import no.peldero.ticketco.modules.sales.personalization.PersonalizationViewModel
import no.peldero.ticketco.network.responses.PersonalizationResponse
import no.peldero.ticketco.utils.PhoneManager
import no.peldero.ticketco.utils.SimpleTextWatcher
import no.peldero.ticketco.utils.callingCodes
import no.peldero.ticketco.utils.hide
import no.peldero.ticketco.utils.show

/**
 * A row holder for a shopper's form, built on PersonHolder. verifyTrigger receives the focus state
 * of the unique-number field each time it changes.
 */
class ShopperViewHolder(containerView: View, override val adapter: PersonalizationAdapter, val verifyTrigger: (Boolean) -> Unit) :
    PersonHolder(containerView, adapter) {
    /**
     * Stays null until bindView runs. Every listener reaches it through safe calls, so edits made
     * before binding only clear errors and re-run checkErrors.
     */
    private var shopper: Shopper? = null

    init {
        uniqueTypesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        containerView.findViewById<Spinner>(R.id.spUniqueType).adapter = uniqueTypesAdapter
        // This keyed tag points back to the holder. The untagged slot is set separately in
        // bindView to the Shopper, and checkErrors reads that slot.
        containerView.setTag(R.string.holder_key, this)

        // Both phone-code spinners share one adapter, so a calling code sits at the same position
        // in each, and bindView can use phoneCodesAdapter.getPosition for either spinner.
        containerView.findViewById<Spinner>(R.id.spPhoneCodes).adapter = phoneCodesAdapter
        containerView.findViewById<Spinner>(R.id.spPhoneCodes2).adapter = phoneCodesAdapter

        if ("prod" != "dev") {
            containerView.findViewById<Spinner>(R.id.spPhoneCodes).setSelection(0)
            containerView.findViewById<Spinner>(R.id.spPhoneCodes2).setSelection(0)
        } else {
            val indexOf = callingCodes.indexOf("+380")
            containerView.findViewById<Spinner>(R.id.spPhoneCodes).setSelection(indexOf)
            containerView.findViewById<Spinner>(R.id.spPhoneCodes2).setSelection(indexOf)
        }

        containerView.findViewById<TextInputEditText>(R.id.tvUniqueNumber)
                .addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {

                        // For the phone type, the identifier is built from the typed digits plus
                        // the code in spPhoneCodes2, and phone gets the same value. Any other type
                        // stores the raw text as the identifier.
                        if (this@ShopperViewHolder.shopper?.identifierType == "phone") {
                            this@ShopperViewHolder.shopper?.phone =
                                constructPhoneNumber(containerView.findViewById<TextInputEditText>(R.id.tvUniqueNumber), containerView.findViewById<Spinner>(R.id.spPhoneCodes2))
                            this@ShopperViewHolder.shopper?.identifier = this@ShopperViewHolder.shopper?.phone
                        } else {
                            this@ShopperViewHolder.shopper?.identifier = s.toString()
                        }

                        // When the type is email, the unique-number field is the only email input,
                        // because applyUniqueType hides lEmail. The text is therefore copied into
                        // email as well.
                        if (this@ShopperViewHolder.shopper?.identifierType == "email") {
                            this@ShopperViewHolder.shopper?.email = s.toString()
                        }

                        containerView.findViewById<TextInputLayout>(R.id.lUniqueNumber).error = null
                        checkErrors()
                    }
                })

        containerView.findViewById<Spinner>(R.id.spUniqueType).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        containerView.findViewById<TextInputLayout>(R.id.lUniqueNumber).error = null
                        checkErrors()
                    }

                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // The spinner position is mapped back to a type name before the hint and
                        // field layout are chosen, because both depend on the stored type and not
                        // on the position.
                        this@ShopperViewHolder.shopper?.identifierType = getIdentificationTypeByIndex(position)
                        containerView.findViewById<TextInputLayout>(R.id.lUniqueNumber).error = null

                        containerView.findViewById<TextInputLayout>(R.id.lUniqueNumber).hint = when (view) {
                            // With no item view there is no context to load a string from, so the
                            // hint is cleared. A type that is not listed gets an empty hint.
                            null -> null
                            else -> when (shopper?.identifierType) {
                                "email" -> view.context.getString(R.string.STR_EMAIL)
                                "membership_uuid" -> view.context.getString(R.string.STR_FAN_ID)
                                "pesel_number" -> view.context.getString(R.string.STR_PESEL_PLACEHOLDER)
                                "foreign_id" -> view.context.getString(R.string.STR_FOREIGN_ID)
                                "phone" -> view.context.getString(R.string.STR_CELL_PHONE_NUMBER)
                                else -> ""
                            }
                        }

                        // Runs before checkErrors so the visible fields match the new type when
                        // the row is re-checked.
                        applyUniqueType()
                        checkErrors()
                    }

                }

        containerView.findViewById<TextInputEditText>(R.id.tvFirstName)
                .addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        this@ShopperViewHolder.shopper?.firstName = s.toString()
                        containerView.findViewById<TextInputLayout>(R.id.lFirstName).error = null
                        checkErrors()
                    }
                })
        containerView.findViewById<TextInputEditText>(R.id.tvLastName)
                .addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        this@ShopperViewHolder.shopper?.lastName = s.toString()
                        containerView.findViewById<TextInputLayout>(R.id.lLastName).error = null
                        checkErrors()
                    }
                })
        containerView.findViewById<TextInputEditText>(R.id.tvPhone)
                .addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        // The separate phone field always pairs with spPhoneCodes, whatever the
                        // identifier type is.
                        shopper?.phone = constructPhoneNumber(containerView.findViewById<TextInputEditText>(R.id.tvPhone), containerView.findViewById<Spinner>(R.id.spPhoneCodes))
                        containerView.findViewById<TextInputLayout>(R.id.lPhone).error = null
                        checkErrors()
                    }
                })

        containerView.findViewById<TextInputEditText>(R.id.tvEmail)
                .addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        this@ShopperViewHolder.shopper?.email = s.toString()
                        containerView.findViewById<TextInputLayout>(R.id.lEmail).error = null
                        checkErrors()
                    }
                })

        // The delegate is lent to the shared adapter only while this field has focus. Losing focus
        // clears it, so a verify request reaches only the row the user is editing.
        containerView.findViewById<TextInputEditText>(R.id.tvUniqueNumber).setOnFocusChangeListener { _, hasFocus ->
            verifyTrigger(hasFocus)
            adapter.personalizationDelegate = when (hasFocus) {
                true -> personalizationDelegate
                else -> null
            }
        }

        containerView.findViewById<Spinner>(R.id.spPhoneCodes)
                .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                processPhone()
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                processPhone()
            }

            private fun processPhone() {
                // Unlike the second spinner, this one rewrites phone for every identifier type,
                // using the separate tvPhone field.
                this@ShopperViewHolder.shopper?.let {
                    it.phone = constructPhoneNumber(containerView.findViewById<TextInputEditText>(R.id.tvPhone), containerView.findViewById<Spinner>(R.id.spPhoneCodes))
                }
                containerView.findViewById<TextInputLayout>(R.id.lPhone).error = null
                checkErrors()
            }
        }

        containerView.findViewById<Spinner>(R.id.spPhoneCodes2)
                .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                processPhone()
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                processPhone()
            }

            // This spinner belongs to the phone identifier. A code change rebuilds identifier, and
            // phone with it, for the phone type only.
            private fun processPhone() {
                this@ShopperViewHolder.shopper?.takeIf { it.identifierType == "phone" }?.let {
                    it.identifier = constructPhoneNumber(containerView.findViewById<TextInputEditText>(R.id.tvUniqueNumber), containerView.findViewById<Spinner>(R.id.spPhoneCodes2))
                    it.phone = it.identifier
                }
                containerView.findViewById<TextInputLayout>(R.id.lUniqueNumber).error = null
                checkErrors()
            }
        }

        // Puts the cursor in the first-name field as soon as the row is built.
        containerView.findViewById<TextInputEditText>(R.id.tvFirstName).requestFocus()

        // No Shopper is bound yet, so this sets the default layout: text input, email and phone
        // fields visible, and spPhoneCodes2 hidden.
        applyUniqueType()
    }

    private fun applyUniqueType() {
        // The input type is reset first, so leaving the phone or email type drops the phone keypad
        // or email variation from before.
        containerView.findViewById<TextInputEditText>(R.id.tvUniqueNumber).inputType = InputType.TYPE_CLASS_TEXT

        if (shopper?.identifierType == "email") {
            containerView.findViewById<TextInputLayout>(R.id.lEmail).hide()
            containerView.findViewById<TextInputEditText>(R.id.tvUniqueNumber).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else {
            containerView.findViewById<TextInputLayout>(R.id.lEmail).show()
        }

        if (shopper?.identifierType == "phone") {
            // For the phone type, the unique-number field is the phone entry. The separate phone
            // field and its code spinner are hidden, and spPhoneCodes2 takes their place.
            containerView.findViewById<TextInputLayout>(R.id.lPhone).hide()
            containerView.findViewById<Spinner>(R.id.spPhoneCodes).hide()
            containerView.findViewById<Spinner>(R.id.spPhoneCodes2).show()
            containerView.findViewById<TextInputEditText>(R.id.tvUniqueNumber).inputType = InputType.TYPE_CLASS_PHONE
        } else {
            containerView.findViewById<TextInputLayout>(R.id.lPhone).show()
            containerView.findViewById<Spinner>(R.id.spPhoneCodes).show()
            containerView.findViewById<Spinner>(R.id.spPhoneCodes2).hide()
        }
    }

    /**
     * Each setText below fires that field's watcher, which writes the same value back into the
     * Shopper and clears the field's error. Server errors are therefore applied only after all
     * fields are filled, or they would be wiped.
     */
    fun bindView(shopper: Shopper, personalizationErrorResponse: PersonalizationResponse? = null) {
        // checkErrors reads this untagged slot to find the Shopper that gets the hasError flag.
        containerView.setTag(shopper)
        this.shopper = shopper

        containerView.findViewById<TextInputEditText>(R.id.tvFirstName).setText(shopper.firstName)
        containerView.findViewById<TextInputEditText>(R.id.tvLastName).setText(shopper.lastName)
        containerView.findViewById<TextInputEditText>(R.id.tvEmail).setText(shopper.email)
        // A type name that getIdentificationTypeByName cannot resolve falls back to the first item
        // in the list.
        containerView.findViewById<Spinner>(R.id.spUniqueType).setSelection(getIdentificationTypeByName(shopper.identifierType) ?: 0)

        val person: Person = shopper
        bindUniqueNumber(person, containerView.findViewById<TextInputEditText>(R.id.tvUniqueNumber), containerView.findViewById<Spinner>(R.id.spPhoneCodes2))

        // When the stored phone can't be parsed, the phone fields keep whatever they showed
        // before. An empty stored phone clears the phone field.
        PhoneManager.parsePhoneNumber(shopper.phone)?.let {
            containerView.findViewById<TextInputEditText>(R.id.tvPhone).setText(it.second)
            containerView.findViewById<Spinner>(R.id.spPhoneCodes).setSelection(phoneCodesAdapter.getPosition(it.first))

            // For a phone identifier, the parsed number is also shown in the unique-number field
            // with its own code spinner, mirroring the separate phone field.
            if (shopper.identifierType == "phone") {
                containerView.findViewById<TextInputEditText>(R.id.tvUniqueNumber).setText(it.second)
                containerView.findViewById<Spinner>(R.id.spPhoneCodes2).setSelection(phoneCodesAdapter.getPosition(it.first))
            }


        }
        if (shopper.phone.isNullOrEmpty()) {
            containerView.findViewById<TextInputEditText>(R.id.tvPhone).setText("")
        }

        personalizationErrorResponse?.let {
            // Each entry maps a field key to a list of messages, shown as the key followed by the
            // messages joined with commas. For example, "first_name" with ["is required", "too
            // short"] becomes "first_name is required,too short". Unknown keys are shown on the
            // email layout, and "phone" goes to lUniqueNumber when the identifier type is phone.
            personalizationErrorResponse.errorFields?.forEach { entry ->
                when (entry.key) {
                    "first_name" -> containerView.findViewById<TextInputLayout>(R.id.lFirstName)
                    "last_name" -> containerView.findViewById<TextInputLayout>(R.id.lLastName)
                    "phone" ->
                        when (shopper.identifierType) {
                            "phone" -> containerView.findViewById<TextInputLayout>(R.id.lUniqueNumber)
                            else -> containerView.findViewById<TextInputLayout>(R.id.lPhone)
                        }
                    "email" -> containerView.findViewById<TextInputLayout>(R.id.lEmail)
                    else -> containerView.findViewById<TextInputLayout>(R.id.lEmail)
                }.error = "${entry.key} ${entry.value.joinToString(",")}"
            }
            // The error texts were set directly, without any watcher running, so the row flag and
            // tint are recomputed here.
            checkErrors()
        }
    }

    /**
     * Handed to the adapter only while the unique-number field has focus, and called back from
     * there with the view model.
     */
    private val personalizationDelegate = object : PersonalizationDelegate {
        override fun verifyIdentifier(personalizationViewModel: PersonalizationViewModel) {
            // A missing identifier is sent as an empty string and a missing type as "foreign_id".
            // The result comes back through fillPerson on success or showError on failure.
            personalizationViewModel.getPersonalization(shopper?.identifier
                    ?: "", shopper?.identifierType ?: "foreign_id",
                    success = this@ShopperViewHolder::fillPerson, error = this@ShopperViewHolder::showError)
        }
    }

    /**
     * The setText calls fire the field watchers, which also write into the Shopper. The explicit
     * assignments below then make the Shopper's fields equal to the looked-up person, including
     * its phone, even when the phone cannot be parsed for display.
     */
    fun fillPerson(person: Person) {
        containerView.findViewById<TextInputEditText>(R.id.tvFirstName).setText(person.firstName)
        containerView.findViewById<TextInputEditText>(R.id.tvLastName).setText(person.lastName)
        containerView.findViewById<TextInputEditText>(R.id.tvEmail).setText(person.email)

        PhoneManager.parsePhoneNumber(person.phone)?.let {
            containerView.findViewById<TextInputEditText>(R.id.tvPhone).setText(it.second)
            containerView.findViewById<Spinner>(R.id.spPhoneCodes).setSelection(phoneCodesAdapter.getPosition(it.first))
        }

        shopper?.firstName = person.firstName
        shopper?.lastName = person.lastName
        shopper?.email = person.email
        shopper?.phone = person.phone
        // The type and identifier are rebuilt from what the row currently shows, so the Shopper
        // matches the spinner and the unique-number field after the fill.
        shopper?.identifierType = getIdentificationTypeByIndex(containerView.findViewById<Spinner>(R.id.spUniqueType).selectedItemPosition)
        shopper?.identifier = if (shopper?.identifierType == "phone")
            constructPhoneNumber(containerView.findViewById<TextInputEditText>(R.id.tvUniqueNumber), containerView.findViewById<Spinner>(R.id.spPhoneCodes2))
        else containerView.findViewById<TextInputEditText>(R.id.tvUniqueNumber).text.toString()
    }

    fun showError(message: String) {
        // The lookup's error message appears under the unique-number field, and the row is
        // re-checked.
        containerView.findViewById<TextInputLayout>(R.id.lUniqueNumber).error = message
        checkErrors()
    }

    private fun checkErrors() {
        // The row counts as having an error when any of the first-name, last-name, phone or email
        // layouts shows one.
        val hasError = containerView.findViewById<TextInputLayout>(R.id.lFirstName).error != null || containerView.findViewById<TextInputLayout>(R.id.lLastName).error != null || containerView.findViewById<TextInputLayout>(R.id.lPhone).error != null || containerView.findViewById<TextInputLayout>(R.id.lEmail).error != null
        (containerView.tag as? Shopper)?.hasError = hasError
        // A row with an error gets the red_box background. Otherwise the background is removed.
        containerView.findViewById<ConstraintLayout>(R.id.shopperContainer).background = if (hasError) containerView.context.getDrawable(R.drawable.red_box) else null
    }
}
