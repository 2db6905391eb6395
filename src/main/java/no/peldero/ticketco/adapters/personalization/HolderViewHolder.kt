/*
 * Binds one ticket-holder row in the personalization list: it fills the name and identifier fields
 * from a Holder, lets the user pick a known person or "New holder" from a dialog, and writes each
 * edit back into that Holder. bindView must run first, since it stores the Holder both in the
 * holder field and in the view's tag, and the watchers and listeners read and update it from
 * there. Each change to a name, the identifier, the identifier type or the phone code clears that
 * field's error and calls checkErrors, which sets holder.hasError and the red background from the
 * three TextInputLayout errors. While the identifier field has focus, the adapter's
 * personalizationDelegate points at this row, so a lookup through PersonalizationViewModel can
 * fill the names through fillPerson or mark the identifier through showError.
 */
package no.peldero.ticketco.adapters.personalization

import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import kotlinx.android.synthetic.main.item_holder.view.*
import kotlinx.android.synthetic.main.items_list_dialog.view.*
import no.peldero.ticketco.R
import no.peldero.ticketco.adapters.PersonHolder
import no.peldero.ticketco.adapters.PersonalizationAdapter
import no.peldero.ticketco.adapters.PersonalizationDelegate
import no.peldero.ticketco.models.Holder
import no.peldero.ticketco.models.Person
import no.peldero.ticketco.models.Shopper
import no.peldero.ticketco.modules.sales.personalization.PersonalizationViewModel
import no.peldero.ticketco.network.responses.PersonalizationResponse
import no.peldero.ticketco.utils.SimpleTextWatcher
import no.peldero.ticketco.utils.hide
import no.peldero.ticketco.utils.show
import timber.log.Timber

/**
 * isOnlyOneVisitor and shopper let an empty merchandise holder copy the shopper's first
 * non-merchandise item in bindView, and they feed the picker list; verifyTrigger receives the
 * identifier field's focus state.
 */
class HolderViewHolder(
    containerView: View,
    override val adapter: PersonalizationAdapter,
    val isOnlyOneVisitor: Boolean,
    val shopper: Shopper?,
    val verifyTrigger: (Boolean) -> Unit
) : PersonHolder(containerView, adapter) {

    /**
     * Stays null until bindView, so every holder?. write before that has no effect.
     */
    private var holder: Holder? = null
    private var rvItemsList: RecyclerView? = null
    /**
     * Built once in init together with rvItemsList and reused on every showHoldersList call.
     */
    private var dialog: AlertDialog? = null

    /**
     * Receives the tag of a clicked picker row, which is either the "New holder" string or a
     * Person; any other type only dismisses the dialog and hides the fields.
     */
    private fun pickHolder(any: Any) {
        dialog?.dismiss()
        showFields(false)
        containerView.lHolder.visibility = View.VISIBLE
        if (any is String) {
            showFields(true)
            containerView.tvPickHolder.text = "New holder"
            containerView.tvUniqueNumber.text = null
            containerView.lUniqueNumber.error = null
            containerView.tvFirstName.text = null
            containerView.tvLastName.text = null
            containerView.lFirstName.error = null
            containerView.lLastName.error = null
            // Setting the texts to null above fires the watchers, which store "" from the empty
            // fields, so these lines put null back.
            holder?.firstName = null
            holder?.lastName = null
            // A new holder keeps whatever identifier type the spinner already shows.
            holder?.identifierType = getIdentificationTypeByIndex(containerView.spUniqueType.selectedItemPosition)
            holder?.identifier = null
            checkErrors()
        } else if (any is Person) {
            containerView.lUniqueNumber.error = null
            // Falls back to position 0 when the person's type name is not found.
            containerView.spUniqueType.setSelection(getIdentificationTypeByName(any.identifierType) ?: 0)
            val uniqueNumber = containerView.tvUniqueNumber
            val phoneCode = containerView.spPhoneCodes
            bindUniqueNumber(any, uniqueNumber, phoneCode)
            // Fields are shown when the person has no identifier; otherwise only for a bound
            // non-merchandise holder, so with a null holder they stay hidden.
            if (any.identifier.isNullOrBlank()) {
                showFields(true)
            } else {
                showFields(holder?.isMerchandise == false)
            }
            containerView.tvPickHolder.text = "${any.firstName} ${any.lastName}"
            containerView.tvFirstName.setText(any.firstName)
            containerView.tvLastName.setText(any.lastName)
            containerView.lFirstName.error = null
            containerView.lLastName.error = null
            // Copies the picked person into the Holder after the setText calls, so these values
            // win over what the watchers stored.
            holder?.firstName = any.firstName
            holder?.lastName = any.lastName
            holder?.identifierType = any.identifierType
            holder?.identifier = any.identifier
            checkErrors()
        }
    }

    private fun showFields(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        containerView.lFirstName.visibility = visibility
        containerView.lLastName.visibility = visibility
        containerView.lUniqueNumber.visibility = visibility
        containerView.spUniqueType.visibility = visibility
    }

    /**
     * Resets the input type to plain text first, so the setting for an earlier phone or email type
     * does not carry over to the new type.
     */
    private fun applyUniqueType() {
        containerView.tvUniqueNumber.inputType = InputType.TYPE_CLASS_TEXT
        if (holder?.identifierType == "email") {
            // The email variation is combined with TYPE_CLASS_TEXT, replacing the plain text
            // class assigned just above.
            containerView.tvUniqueNumber.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        // Only the phone type shows the country code spinner, and only phone identifiers combine
        // it with the number.
        if (holder?.identifierType == "phone") {
            containerView.tvUniqueNumber.inputType = InputType.TYPE_CLASS_PHONE
            containerView.spPhoneCodes.show()
        } else {
            containerView.spPhoneCodes.hide()
        }
    }

    /**
     * Shared by tvPickHolder, which opens the picker, and by the picker rows given to
     * HoldersListAdapter, whose tag holds the picked item.
     */
    val clicker = View.OnClickListener {
        when (it.id) {
            R.id.llItem, R.id.itemContent -> {
                pickHolder(it.tag)
            }
            R.id.tvPickHolder -> {
                showHoldersList()
            }
        }
    }

    private val firstNameWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            // Reads the Holder from the view tag; bindView sets the tag and the holder field to
            // the same object.
            val holder = containerView.tag as Holder
            holder.firstName = containerView.tvFirstName.text.toString()
            containerView.lFirstName.error = null
            checkErrors()
        }
    }

    private val lastNameWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            holder?.lastName = containerView.tvLastName.text.toString()
            containerView.lLastName.error = null
            checkErrors()
        }
    }

    private val uniqueWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            containerView.lUniqueNumber.error = null
            // Goes through the identifier property, so for phone it stores the combined code and
            // number rather than the raw text.
            holder?.identifier = identifier
            checkErrors()
        }
    }

    private val phoneCodeSelected = object : AdapterView.OnItemSelectedListener {
        private fun processPhone() {
            if (holder?.identifierType == "phone") {
                val uniqueNumber = containerView.tvUniqueNumber
                val phoneCode = containerView.spPhoneCodes
                // A code change matters only for phone identifiers; for other types it just clears
                // the error and rechecks.
                holder!!.identifier = constructPhoneNumber(uniqueNumber, phoneCode)
            }
            containerView.lUniqueNumber.error = null
            checkErrors()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            processPhone()
        }

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            processPhone()
        }

    }

    private val uniqueNumFocusChangedListener = View.OnFocusChangeListener { _, hasFocus ->
        verifyTrigger.invoke(hasFocus)
        // Only the focused row is the adapter's delegate, so a verification request reaches that
        // row's identifier alone.
        adapter.personalizationDelegate = if (hasFocus) personalizationDelegate else null
    }

    private val uniqueItemSelected = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {
            containerView.lUniqueNumber.error = null
            checkErrors()
        }

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The type is written before applyUniqueType runs, because applyUniqueType reads it
            // from the holder.
            holder?.identifierType = getIdentificationTypeByIndex(position)
            containerView.lUniqueNumber.error = null
            // An unknown type gives an empty hint, and a null view gives a null hint.
            containerView.lUniqueNumber.hint = view?.context?.let { context ->
                when (holder?.identifierType) {
                    "foreign_id" -> context.getString(R.string.STR_FOREIGN_ID)
                    "email" -> context.getString(R.string.STR_EMAIL)
                    "phone" -> context.getString(R.string.STR_CELL_PHONE_NUMBER)
                    "pesel_number" -> context.getString(R.string.STR_PESEL_PLACEHOLDER)
                    "membership_uuid" -> context.getString(R.string.STR_FAN_ID)
                    else -> ""
                }
            }
            checkErrors()
            applyUniqueType()
        }
    }

    /**
     * Both spinners start at position 0, and the picker dialog with its list is created once here
     * instead of on each click.
     */
    init {
        showFields(false)
        containerView.spUniqueType.adapter = uniqueTypesAdapter
        containerView.spUniqueType.setSelection(0)
        containerView.spPhoneCodes.adapter = phoneCodesAdapter
        containerView.spPhoneCodes.setSelection(0)
        containerView.tvPickHolder.setOnClickListener(clicker)
        val builder = AlertDialog.Builder(containerView.context)
        builder.setMessage(R.string.STR_TICKET_HOLDER)
            .setNegativeButton(R.string.cancel) { _, _ ->
            }
        val inflater = LayoutInflater.from(containerView.context)
        val view = inflater.inflate(R.layout.items_list_dialog, null)
        builder.setView(view)
        rvItemsList = view.rvItems
        rvItemsList?.layoutManager = LinearLayoutManager(containerView.context)
        dialog = builder.create()
        // addWatchers, called below, replaces this listener with uniqueNumFocusChangedListener,
        // which also calls verifyTrigger.
        containerView.tvUniqueNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                adapter.personalizationDelegate = personalizationDelegate
            } else {
                adapter.personalizationDelegate = null
            }
        }
        addWatchers()
        containerView.tvFirstName.requestFocus()
    }

    /**
     * Candidates are the shopper and the shopper's items, each kept only when both first and last
     * name are not blank.
     */
    private fun showHoldersList() {
        val items = ArrayList<Person>()
        if (shopper != null && !shopper.firstName.isNullOrBlank() && !shopper.lastName.isNullOrBlank()) items.add(shopper)
        items.addAll(shopper?.items?.filter { !it.firstName.isNullOrBlank() && !it.lastName.isNullOrBlank() }
            ?: arrayListOf())
        val pickerItems = ArrayList<Any>()
        // a shopper is told apart by phone, a holder by identifier
        pickerItems.addAll(items.distinctBy {
            if (it is Shopper) {
                Triple(it.firstName, it.lastName, it.phone)
            } else {
                Triple(it.firstName, it.lastName, (it as? Holder)?.identifier)
            }
        }.sortedBy { it.lastName })
        // Merchandise holders get no "New holder" option, so they can only copy an existing
        // person.
        if (holder != null && !holder!!.isMerchandise) {
            pickerItems.add("New holder")
        }
        rvItemsList?.adapter = HoldersListAdapter(pickerItems, clicker)
        dialog?.show()
    }

    private val personalizationDelegate = object : PersonalizationDelegate {
        override fun verifyIdentifier(personalizationViewModel: PersonalizationViewModel) {
            // With no bound holder it asks for "" as a "foreign_id" with item type 0; the answer
            // goes to fillPerson on success or to showError.
            personalizationViewModel.getPersonalization(
                holder?.identifier ?: "",
                holder?.identifierType ?: "foreign_id",
                holder?.itemTypeId ?: 0L,
                ::fillPerson,
                ::showError
            )
        }

    }

    /**
     * The setText calls also fire the name watchers; the identifier is taken again from the
     * current field and spinner rather than from the person.
     */
    fun fillPerson(person: Person) {
        containerView.tvFirstName.setText(person.firstName)
        containerView.tvLastName.setText(person.lastName)
        holder?.firstName = person.firstName
        holder?.lastName = person.lastName
        holder?.email = person.email
        holder?.phone = person.phone
        holder?.identifierType = getIdentificationTypeByIndex(containerView.spUniqueType.selectedItemPosition)
        holder?.identifier = identifier
    }

    /**
     * For phone the spinner code and the typed number are combined by constructPhoneNumber; every
     * other type uses the field text as it stands.
     */
    private val identifier: String?
        get() {
            return if (holder?.identifierType == "phone") {
                val uniqueNumber = containerView.tvUniqueNumber
                val phoneCode = containerView.spPhoneCodes
                constructPhoneNumber(uniqueNumber, phoneCode)
            } else {
                containerView.tvUniqueNumber.text.toString()
            }
        }

    /**
     * Marks the identifier field, and checkErrors then turns on the red box and hasError.
     */
    fun showError(message: String) {
        containerView.lUniqueNumber.error = message
        checkErrors()
    }

    private fun addWatchers() {
        containerView.tvFirstName.addTextChangedListener(firstNameWatcher)
        containerView.tvLastName.addTextChangedListener(lastNameWatcher)
        containerView.tvUniqueNumber.addTextChangedListener(uniqueWatcher)
        // Assigning onFocusChangeListener here overrides the listener set earlier in init.
        containerView.tvUniqueNumber.onFocusChangeListener = uniqueNumFocusChangedListener
        containerView.spUniqueType.onItemSelectedListener = uniqueItemSelected
        containerView.spPhoneCodes.onItemSelectedListener = phoneCodeSelected
    }

    /**
     * The Holder goes into both the tag and the field, because the watchers read it from either
     * place.
     */
    fun bindView(bindHolder: Holder, personalizationErrorResponse: PersonalizationResponse?) {
        containerView.tag = bindHolder
        this.holder = bindHolder
        if (bindHolder.membershipRequired == true) {
            // The contains check keeps membership_uuid from being added twice when rows bind
            // again; a holder without the requirement removes it.
            if (!idTypes.contains("membership_uuid")) {
                idTypesTitles.add(wrappedTitle("membership_uuid"))
                idTypes.add("membership_uuid")
                containerView.ivMarker.show()
            }
        } else {
            idTypesTitles.remove(wrappedTitle("membership_uuid"))
            idTypes.remove("membership_uuid")
            containerView.ivMarker.hide()
        }
        if (bindHolder.isEmpty()) {
            // When the single visitor's merchandise is empty, it copies the first non-merchandise
            // item; if there is none, every value becomes null.
            if (bindHolder.isMerchandise && isOnlyOneVisitor) {
                Timber.v("isOnlyOneVisitor && isMerchandise")
                val firstHolder = shopper?.items?.firstOrNull { !it.isMerchandise }
                Timber.v("firstHolder $firstHolder")
                containerView.tvFirstName.setText(firstHolder?.firstName)
                containerView.tvLastName.setText(firstHolder?.lastName)
                containerView.spUniqueType.setSelection(getIdentificationTypeByName(firstHolder?.identifierType) ?: 0)
                containerView.tvUniqueNumber.setText(firstHolder?.identifier)
                bindHolder.firstName = firstHolder?.firstName
                bindHolder.lastName = firstHolder?.lastName
                bindHolder.identifierType = firstHolder?.identifierType
                bindHolder.identifier = firstHolder?.identifier
            } else {
                showFields(false)
                containerView.tvPickHolder.setText(R.string.STR_PICK_HOLDER)
            }
        } else {
            // For example, a merchandise holder with identifier "abc" keeps its fields hidden,
            // while a non-merchandise holder always shows them.
            showFields(bindHolder.identifier.isNullOrBlank() || !bindHolder.isMerchandise)
            // First "Kari" and last null give "Kari"; both null join to "", which shows "New
            // holder".
            containerView.tvPickHolder.text = listOfNotNull(bindHolder.firstName, bindHolder.lastName).joinToString(" ").ifBlank { "New holder" }
        }
        containerView.tvItemType.text = bindHolder.itemTypeTitle
        containerView.tvCaption.text = bindHolder.caption
        // Runs after the copy above, so the fields match the Holder in both branches.
        containerView.tvFirstName.setText(bindHolder.firstName)
        containerView.tvLastName.setText(bindHolder.lastName)
        if (bindHolder.identifierType != null) {
            containerView.spUniqueType.setSelection(getIdentificationTypeByName(bindHolder.identifierType) ?: 0)
        } else {
            containerView.spUniqueType.setSelection(0)
            // A holder without a type shows spinner position 0 and stores the type at that position.
            bindHolder.identifierType = getIdentificationTypeByIndex(0)
        }
        val uniqueNumber = containerView.tvUniqueNumber
        val phoneCode = containerView.spPhoneCodes
        bindUniqueNumber(bindHolder, uniqueNumber, phoneCode)
        // Server errors are keyed by the item id as a string; fields other than first_name and
        // last_name land on the identifier layout.
        personalizationErrorResponse?.items?.get(bindHolder.itemId.toString())?.let { errors ->
            showFields(true)
            errors.forEach {
                val layout: TextInputLayout = when (it.field) {
                    "first_name" -> containerView.lFirstName
                    "last_name" -> containerView.lLastName
                    else -> containerView.lUniqueNumber
                }
                Timber.v("bindView itemId ${bindHolder.itemId} ${it.field} ${it.message}")
                // The errors are set after a 500 ms delay, and checkErrors runs again once they
                // appear so the red box and hasError reflect them.
                layout.postDelayed({
                    // For example, field "first_name" with message "is required" shows "first_name
                    // is required".
                    layout.error = "${it.field} ${it.message}"
                    checkErrors()
                }, 500)
            }
        }
        // Covers the state right after binding; any delayed errors run checkErrors again when they
        // appear.
        checkErrors()
    }

    /**
     * hasError is written before the background, so the Holder and the red box use the same
     * result.
     */
    internal fun checkErrors() {
        if (holder != null) {
            holder!!.hasError = hasErrors()
        }
        containerView.holderContainer.background = if (hasErrors()) {
            containerView.context.getDrawable(R.drawable.red_box)
        } else {
            null
        }
        Timber.v("checkErrors itemId ${holder?.itemId} ${hasErrors()} ${containerView.lFirstName.error} ${containerView.lLastName.error} ${containerView.lUniqueNumber.error}")
    }

    private fun hasErrors(): Boolean {
        // Any non-null error on one of the three layouts counts; clearing means setting the error
        // to null.
        return containerView.lFirstName.error != null || containerView.lLastName.error != null || containerView.lUniqueNumber.error != null
    }

}
