/*
 * Turns NFC tag reads into fan card lookups. Setting nfcHelper attaches a listener to it. Each ID
 * that listener reads, after two fixed IDs are swapped for substitutes, is written to the audit
 * log and looked up with networkApi.getByMifare on the io scheduler. A found card gets the
 * looked-up ID stamped on it and goes to fanCardLiveData. Any failure, including a non-successful
 * HTTP response, is audited and logged, then sent as text to fanCardErrorLiveData. The intent and
 * dispatch methods only forward to the helper, so they do nothing until nfcHelper is set.
 */
package no.peldero.ticketco.utils.nfc

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import no.peldero.ticketco.helpers.ItemAuditHelper
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.responses.FanCard
import timber.log.Timber

class NfcViewModel @Inject constructor(
        private val networkApi: INetworkApi,
        private val itemAuditHelper: ItemAuditHelper) : AppViewModel() {

    val fanCardLiveData = MutableLiveData<FanCard>()
    val fanCardErrorLiveData = MutableLiveData<String>()

    var nfcHelper: NfcHelper? = null
        set(value) {
            field = value
            // The listener is installed on the new helper only. Assigning null sets the field to
            // null and attaches nothing.
            value?.nfcListener = object: NfcHelper.NfcListener {
                override fun onNfcRead(uuid: String) {
                    Timber.i("Nfc data read $uuid")
                    // Some known card ids are replaced by fixed Mifare ids
                    checkMifareId(
                            when(uuid) {
                                "057031f96754e9" -> "FB999423"
                                "0570d5f96754e9" -> "FD5A2E03"
                                else -> uuid
                            })
                }
            }
        }

    private fun checkMifareId(uuid: String) {
        // An audit entry is written before the request, so each read leaves a trace even if the
        // lookup never completes.
        itemAuditHelper.writeEntry(uuid, null, "[Mifare] handle mifare id")
        // The subscription is kept in compositeDisposable, so the request is tracked together with
        // the view model's other work.
        compositeDisposable.add(fetchFanCardInfo(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Progress is shown and hidden under the same "fan-card-load" key. doFinally
                    // hides it after success, error or disposal.
                    showProgress("fan-card-load", "Fetch FAN CARD info")
                }
                .doFinally {
                    hideProgress("fan-card-load")
                }
                .subscribe({ fanCard ->
                    fanCard.uuid = uuid
                    // The stamped uuid is the ID that was looked up. For the two swapped IDs, this
                    // is the substitute, not the raw tag ID.
                    fanCardLiveData.postValue(fanCard)
                }, { error ->
                    itemAuditHelper.writeEntry(uuid, null, "[Mifare] error, ${error.message ?: error.toString()}")
                    Timber.e(error, "nfc error ($uuid): ${error.message ?: error.toString()}")

                    // The error text puts the ID and the message on separate lines.
                    fanCardErrorLiveData.postValue("NFC ID: $uuid \nerror: ${error.message ?: error.toString()}")
                }))
    }

    private fun fetchFanCardInfo(uuid: String): Observable<FanCard> {
        return networkApi.getByMifare(uuid)
                .map {
                    // Throwing inside map turns a non-successful response into an error. The error
                    // skips the success branch and lands in the subscribe error handler with the
                    // server's error text.
                    if (!it.isSuccessful) {
                        val errorMsg = networkApi.handleErrorBody(it)
                        itemAuditHelper.writeEntry(uuid, null, "[Mifare] error on the server, $errorMsg")
                        throw Exception(errorMsg)
                    }
                    // The body of a successful response is logged to the audit trail before it is
                    // passed on as the fan card.
                    itemAuditHelper.writeEntry(uuid, null, "[Mifare] found on the server, ${it.body()}")
                    return@map it.body()
                }
    }

    fun handleIntent(intent: Intent) {
        nfcHelper?.handleIntent(intent)
    }

    fun enableForegroundDispatch() {
        nfcHelper?.enableForegroundDispatch()
    }

    fun disableForegroundDispatch() {
        nfcHelper?.disableForegroundDispatch()
    }
}
