/*
 * Runs three network calls for the point-of-sale report screens: loading the report history for a
 * type, creating a new report, and asking whether a shift is open. Each call wraps its request in
 * showProgress and hideProgress from AppViewModel. An HTTP failure goes through
 * networkApi.handleErrorBody and then showError, while a stream error is only logged. Loaded
 * reports are published through reportsLiveData, and the other two calls hand their result to
 * callbacks supplied by the caller. The type argument sent to the API is the enum name in
 * lowercase, so Type.X is sent as "x".
 */
package no.peldero.ticketco.modules.reports

import androidx.lifecycle.MutableLiveData
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.modules.ReportsHelper
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.responses.PosReport
import no.peldero.ticketco.network.responses.PosReportResponse
import no.peldero.ticketco.utils.getMethodName
import org.json.JSONObject
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

class PosReportsHistoryViewModel @Inject constructor(
    private val networkApi: INetworkApi
) : AppViewModel() {
    /**
     * Holds the last report list that loaded successfully. postValue is used, so the subscription
     * can set it from any thread. Only non-null lists are posted here, so a failed refresh leaves
     * the previous list in place.
     */
    val reportsLiveData = MutableLiveData<List<PosReport>?>()

    fun refreshReports(reportType: PosReportsHistoryFragment.Type, onFinish: () -> Unit) {
        // Progress is shown before the request is built. The other two calls show it in
        // doOnSubscribe instead.
        showProgress(getMethodName(), "")
        networkApi
            .getReport(reportType.name.lowercase(Locale.getDefault()))
            .doFinally {
                hideProgress(getMethodName())
                onFinish()
            }
            .subscribe({
                // A missing body or a null reports list is handled the same way as a non-2xx
                // status. If handleErrorBody returns null, no error is shown.
                if (!it.isSuccessful || it.body() == null || (it.body() as PosReportResponse).reports == null) {
                    networkApi.handleErrorBody(it)?.let {
                        showError(it)
                    }
                } else {
                    reportsLiveData.postValue((it.body() as PosReportResponse).reports)
                }
            }, {
                // Stream errors are logged but never shown to the user.
                Timber.e("Can't load reports, error: $it")
            })
    }

    fun createReport(
        reportType: PosReportsHistoryFragment.Type,
        success: () -> Unit
    ) {
        // success is called only for a 2xx response. Non-2xx responses show the parsed error, and
        // stream errors are only logged.
        networkApi
            .postReport(reportType.name.lowercase(Locale.getDefault()))
            .doOnSubscribe { showProgress(getMethodName(), "") }
            .doFinally { hideProgress(getMethodName()) }
            .subscribe({
                hideProgress(getMethodName())
                if (it.isSuccessful) {
                    success()
                } else {
                    networkApi.handleErrorBody(it)?.let {
                        showError(it)
                    }
                }
            }, {
                Timber.e("Can't close shift, error: $it")
            })
    }

    fun isShiftOpened(callback: (Boolean) -> Unit) {
        networkApi
            .openedShift()
            .doOnSubscribe { showProgress(getMethodName(), "") }
            .doFinally { hideProgress(getMethodName()) }
            .subscribe({
                hideProgress(getMethodName())
                if (!it.isSuccessful) {
                    networkApi.handleErrorBody(it)?.let {
                        showError(it)
                    }
                } else {
                    // The raw body is parsed as a JSON object, and ReportsHelper decides from it
                    // whether a shift is open. callback is never called when the request fails.
                    val response = JSONObject(it.body()?.string())
                    callback(ReportsHelper.isShiftOpened(response))
                }
            }, {
                Timber.e("Can't load shift status, error: $it")
            })
    }
}
