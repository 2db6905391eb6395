/*
 * Loads the current organizer's active events from the local database, filters and sorts them, and
 * posts them to eventsLiveData. updateModel remembers the type list and runs the query.
 * applyFilter stores a title filter and reruns updateModel with the last types, so the filter also
 * applies to every later load. The query reads AppState's currentOrganizer with a non-null
 * assertion, so an organizer must be set before loading.
 */
package no.peldero.ticketco.viewModels

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.utils.minusDays
import no.peldero.ticketco.utils.trimToMidnight
import timber.log.Timber

class EventsViewModel @Inject constructor(
        private val appDatabase: AppDatabase) : AppViewModel() {
    private var textFilter: String? = null
    val eventsLiveData = MutableLiveData<List<EventEntity>>()
    /**
     * The default single null entry means "no type filter": the flag passed to the DAO becomes 0.
     */
    private var eventTypes: List<String?> = listOf(null)

    fun updateModel(eventTypes: List<String?>) {
        this.eventTypes = eventTypes
        val minusTime = Calendar.getInstance().apply { minusDays(2) }
        compositeDisposable.add(appDatabase.eventDao()
                .getActiveEvents(AppState.instance.currentOrganizer!!.id.toLong(), minusTime.time, if (eventTypes.first() != null) 1 else 0, eventTypes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress("LOAD_EVENTS") }
                .doFinally { hideProgress("LOAD_EVENTS") }
                .map { events ->
                    return@map events.filter {
                        // Events of type DailyTimeSlotEvent are kept only when startAt is after
                        // the trimmed and shifted cutoff. Those without a start time are dropped,
                        // and every other type is kept.
                        if (it.eventType == "DailyTimeSlotEvent") {
                            return@filter it.startAt?.after(Calendar.getInstance().trimToMidnight().minusDays(1).time)
                                    ?: false
                        } else return@filter true
                    }
                }
                .subscribe({ events ->
                    val sortedEvents = events.sortedBy { it.startAt ?: Date(0) }
                    if (textFilter != null) {
                        // Matching is a case-insensitive substring test in the default locale.
                        // Events with a null title never match, even for an empty filter.
                        val lowerFilter = textFilter!!.lowercase(Locale.getDefault())
                        eventsLiveData.postValue(sortedEvents.filter { it.title?.lowercase(Locale.getDefault())?.contains(lowerFilter) == true })
                    } else eventsLiveData.postValue(sortedEvents)
                }, {
                    // On error, eventsLiveData keeps its previous list.
                    showError(it)
                    Timber.e(it, "can't read events")
                }))
    }

    fun applyFilter(filterStr: String) {
        textFilter = filterStr
        updateModel(eventTypes)
    }
}
