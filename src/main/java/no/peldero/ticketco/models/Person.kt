/*
 * Nullable contact details shared by holders and shoppers. hasError is transient, so Gson leaves
 * it out.
 */
package no.peldero.ticketco.models

import kotlin.text.isNullOrBlank

open class Person{

    var firstName : String? = null
    var lastName :String? = null
    var email : String? = null
    var phone : String? = null
    var identifierType :String?= null
    var identifier : String? = null
    @Transient
    var hasError: Boolean= false

    /**
     * True only when all five fields checked are null or blank; identifierType is ignored, so a
     * person with only a type set still counts as empty.
     */
    fun isEmpty(): Boolean{
        return firstName.isNullOrBlank() &&  lastName.isNullOrBlank() && email.isNullOrBlank() && phone.isNullOrBlank()
                && identifier.isNullOrBlank()
    }

}
