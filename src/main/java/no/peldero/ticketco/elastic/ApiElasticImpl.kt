/*
 * Wraps the ApiElastic endpoint so that posts run on the IO scheduler and deliver results on the
 * Android main thread. Posts are skipped when no connected network is reported. Each instance
 * builds its own signed client through ApiElasticProvider.
 */
package no.peldero.ticketco.elastic

import android.content.Context
import android.net.ConnectivityManager

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import no.peldero.ticketco.models.user.EsLogsAws

import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Response

class ApiElasticImpl constructor(var context: Context, esLogsAws: EsLogsAws) {
    private val apiElastic: ApiElastic = ApiElasticProvider.getApiInterface(esLogsAws, context)
    private val schedulersTransformer: ObservableTransformer<Observable<*>, Observable<*>>
    private val mConnectivityManager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    init {
        // The transformer is built once and reused. applySchedulers only casts it to the caller's
        // element type, which works because the scheduler operators ignore the item type.
        schedulersTransformer = ObservableTransformer { observable: Observable<Observable<*>> ->
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun isNetworkAvailable(): Boolean {
        val activeNetworkInfo = mConnectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    private fun <T> applySchedulers(): ObservableTransformer<T, T> {
        return schedulersTransformer as ObservableTransformer<T, T>
    }

    fun postEntry(
            entry: RequestBody
    ): Observable<Response<JSONObject>> {
        // The connectivity check runs when postEntry is called, not when the result is subscribed
        // to. When offline, the caller gets an Observable that completes at once with no item and
        // no error, so the entry is dropped.
        return if (isNetworkAvailable())
            apiElastic.postEntry(entry).compose(applySchedulers())
        else
            Observable.empty()
    }

}
