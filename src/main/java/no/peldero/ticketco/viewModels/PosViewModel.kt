/*
 * Asks the server whether a POS shift is open and shows a "check-shift" progress indicator while
 * the request runs. A successful response body is parsed as JSON and checked by ReportsHelper, and
 * that result goes to the caller's callback.
 */
package no.peldero.ticketco.viewModels

import javax.inject.Inject
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.modules.ReportsHelper
import no.peldero.ticketco.network.INetworkApi
import org.json.JSONObject
import timber.log.Timber

class PosViewModel @Inject constructor(private val networkApi: INetworkApi) :  AppViewModel() {
    /**
     * The callback runs only on a successful HTTP response. On an error response or a stream
     * failure, an error is shown instead and the callback is never called.
     */
    fun checkIfShiftIsOpened(callback: ((shiftOpened: Boolean) -> Unit)) {
        compositeDisposable.add(networkApi.openedShift()
            .doOnSubscribe { showProgress("check-shift") }
            .doFinally { hideProgress("check-shift") }
            .subscribe({ response ->
                if (response.isSuccessful) {
                    if (ReportsHelper.isShiftOpened(JSONObject(response.body()?.string()))) {
                        callback(true)
                    } else {
                        callback(false)
                    }
                } else {
                    showError(networkApi.handleErrorBody(response))
                }
            }, { error ->
                showError(error)
                // The error is shown to the user first and then logged as text.
                Timber.e("Can't load shift status, error: $error")
            }))
    }
}
