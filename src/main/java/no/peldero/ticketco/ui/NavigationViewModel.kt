/*
 * Holds navigation state shared between sales fragments through a ViewModel. It keeps the
 * destination id to return to after a successful flow, a personalization delegate, and a LiveData
 * of String navigation events. setSuccessReturnTarget turns the calling fragment's type into a
 * navigation destination id. Fragment types not listed leave the previous target unchanged. Every
 * assignment to successReturnTarget is logged at verbose level through Timber.
 */
package no.peldero.ticketco.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import no.peldero.ticketco.R
import no.peldero.ticketco.modules.sales.events.SaleItemTypesFragment
import no.peldero.ticketco.modules.sales.events.SeatsSelectionFragment
import no.peldero.ticketco.modules.sales.events.SectionMapFragment
import no.peldero.ticketco.modules.sales.personalization.PersonalizationFragment
import no.peldero.ticketco.modules.sales.reservations.ReservationFragment
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotScheduleFragment
import no.peldero.ticketco.ui.fragments.BaseFragment
import timber.log.Timber

class NavigationViewModel : ViewModel() {

    var personalizationDelegate: PersonalizationFragment.PersonalizationDelegate? = null

    var successReturnTarget: Int? = null
        set(value) {
            field = value
            Timber.v("New success return target was set: $value")
        }

    val navigationEventBus = MutableLiveData<String>()

    /**
     * Seat selection and section map both return to the items selection destination, and the
     * time-slot schedule returns to the sale events destination.
     */
    fun setSuccessReturnTarget(fragment: BaseFragment) {
        fragment.printBackStack("setSuccessReturnTarget")

        when (fragment) {
            is SaleItemTypesFragment    -> successReturnTarget = R.id.saleItemTypesFragment
            is SeatsSelectionFragment   -> successReturnTarget = R.id.itemsSelectionFragment
            is SectionMapFragment       -> successReturnTarget = R.id.itemsSelectionFragment
            is TimeSlotScheduleFragment -> successReturnTarget = R.id.saleEventsFragment
            is ReservationFragment      -> successReturnTarget = R.id.reservationsFragment
        }
    }
}
