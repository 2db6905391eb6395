/*
 * Fetches reservations for an identifier from the network, fills each one's event title from the
 * local database off the main thread, and exposes the list filtered by a search string.
 * loadReservations feeds reservationsLiveData, applySearchText feeds searchTextLiveData, and
 * observeReservations combines the two, so the filter runs again when either changes. Progress and
 * errors go through the AppViewModel helpers.
 */
package no.peldero.ticketco.modules.sales.reservations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import no.peldero.ticketco.core.ServerThrowable
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.reservation.ReservationEntity
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.responses.ReservationResponse

class ReservationsViewModel @Inject constructor(
  private val appDatabase: AppDatabase,
  private val networkApi: INetworkApi
) : AppViewModel() {
  private val reservationsLiveData: MutableLiveData<List<ReservationEntity>> = MutableLiveData()
  /**
   * Starts as an empty string so that observeReservations emits the unfiltered list before any
   * search is applied.
   */
  private val searchTextLiveData: MutableLiveData<String> =
      MutableLiveData<String>().apply { value = "" }

  fun loadReservations(identifier: String?) {
    compositeDisposable.add(networkApi.getReservations(identifier)
        .doOnSubscribe { showProgress("get-reservations", "") }
        .doFinally { hideProgress("get-reservations") }
        .observeOn(Schedulers.io())
        .map {
          if (!it.isSuccessful) {
            // Uses a fixed message when handleErrorBody returns null; the thrown error reaches
            // showError through the subscribe error callback.
            throw ServerThrowable(networkApi.handleErrorBody(it) ?: "Can't fetch reservations")
          } else {
            fillEventTitle(it.body()?.reservations)
            it.body()?.reservations
          }
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { reservationsLiveData.postValue(it) },
            { showError(it) }
        ))
  }

  private fun fillEventTitle(reservations: List<ReservationEntity>?) {
    reservations?.forEach {
      // A reservation without an eventId keeps its current title, while an eventId with no
      // matching event sets the title to null.
      it.eventId?.let { eventId -> it.eventTitle = appDatabase.eventDao().getById(eventId)?.title }
    }
  }

  fun applySearchText(searchText: String) {
    searchTextLiveData.postValue(searchText)
  }

  fun observeReservations(): LiveData<List<ReservationEntity>> =
    Transformations.switchMap(searchTextLiveData) { searchText ->
      Transformations.map(reservationsLiveData) {
        // Blank or whitespace-only text shows the full list; otherwise a reservation stays if any
        // of six fields contains the text, ignoring case, with null fields never matching, e.g.
        // "ab" matches companyName "LAB AS".
        if (searchText.isNotBlank()) {
          it.filter {
            it.uuid?.contains(searchText, true) ?: false ||
              it.companyName?.contains(searchText, true) ?: false ||
              it.firstName?.contains(searchText, true) ?: false ||
              it.lastName?.contains(searchText, true) ?: false ||
              it.eventTitle?.contains(searchText, true) ?: false ||
              it.reservationName?.contains(searchText, true) ?: false
          }
        } else {
          it
        }
      }
    }

  /**
   * Calls the API directly, without the progress display or error routing that loadReservations
   * adds.
   */
  suspend fun getReservation(uuid: String?): ReservationResponse = networkApi.getReservation(uuid)
}
