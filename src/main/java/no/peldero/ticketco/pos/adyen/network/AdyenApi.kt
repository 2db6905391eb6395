/*
 * Builds Adyen Terminal API requests as nested maps and posts them through a Retrofit client to
 * one sync endpoint, returning the response bodies to callers as strings. Each public method
 * checks connectivity, builds a SaleToPOIRequest with a fresh message header, runs the call on a
 * four-thread pool and delivers the result on the Android main thread. A payment stores its
 * ServiceID in currentTransaction, and the cancel and status requests quote it as their message
 * reference, so they only point at a payment after makePayment has built one. Diagnosis responses
 * are reduced to an empty string on success or to an error text.
 */
package no.peldero.ticketco.pos.adyen.network

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.schedulers.RxThreadFactory
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.random.Random
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.core.MyGsonBuilder
import no.peldero.ticketco.core.ServerThrowable
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.network.GsonDateAdapter
import no.peldero.ticketco.pos.BankTerminal
import no.peldero.ticketco.pos.adyen.models.PriceInfo
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONObject
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AdyenApi {

    /**
     * Filled by the first init block; mConnectivityManager reads it during construction, so that
     * init must keep running before it.
     */
    @Inject
    internal lateinit var context: Context

    // The system property "ticketco.adyen" (e.g. http://127.0.0.1:8443), when set, replaces the
    // live Terminal API address, as "ticketco.server" does for the backend.
    private val baseEndpoint = System.getProperty("ticketco.adyen")?.trimEnd('/')?.plus("/")
        ?: "https://terminal-api-live.adyen.com/"
    private val TAG = javaClass.simpleName
    private val TIME_UNIT = TimeUnit.SECONDS
    private val TIMEOUT = 15L
    private val CONNECT_TIMEOUT = TIMEOUT
    private val WRITE_TIMEOUT = TIMEOUT
    /**
     * The read timeout is ten times the connect and write timeouts, so a sync call may wait up to
     * 150 seconds for the terminal's answer.
     */
    private val READ_TIMEOUT = 150L
    /**
     * The 62 characters that serviceID() draws from.
     */
    private val letters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    val gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
        .registerTypeAdapter(Date::class.java, GsonDateAdapter())
        .create()

    init {
        AppInjector.appComponent.inject(this)
    }

    private var apiInterface: AdyenInterface
    private var uiScheduler: Scheduler = AndroidSchedulers.mainThread()
    /**
     * At most four Adyen calls run at once; the threads are named with the "adyen_thread" prefix.
     */
    private var adyenScheduler: Scheduler =
        Schedulers.from(Executors.newFixedThreadPool(4, RxThreadFactory("adyen_thread")))

    /**
     * One untyped transformer is shared by every call: the work is subscribed and unsubscribed on
     * the Adyen pool, and results are delivered on the main thread.
     */
    private val schedulersTransformer: ObservableTransformer<*, *> =
        ObservableTransformer<Any, Any> { observable ->
            observable
                .subscribeOn(adyenScheduler)
                .observeOn(uiScheduler)
                .unsubscribeOn(adyenScheduler)
        }

    /**
     * The transformer never touches item types, so casting it to any T is sound at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> applySchedulers(): ObservableTransformer<T, T> {
        return schedulersTransformer as ObservableTransformer<T, T>
    }

    /**
     * Builds the Retrofit client with the timeouts above, a Gson converter from MyGsonBuilder and
     * an interceptor that runs on every request.
     */
    private fun getApiInterface(baseUrl: String): AdyenInterface {
        Log.w(TAG, "base url $baseUrl")

        val gson = MyGsonBuilder.getInstance()
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(CONNECT_TIMEOUT, TIME_UNIT)
            writeTimeout(WRITE_TIMEOUT, TIME_UNIT)
            readTimeout(READ_TIMEOUT, TIME_UNIT)
            val interceptor = object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original = chain.request()
                    val requestBuilder = original
                        .newBuilder()
                    // The organizer is read for each request, not once, so a change of current
                    // organizer takes effect on the next call; with no organizer or no
                    // authorization value, the request goes out without an Authorization header.
                    val organizer = AppState.getInstance().currentOrganizer
                    organizer?.adyenAuthorization?.let {
                        requestBuilder.addHeader("Authorization", it)
                    }
                    requestBuilder.addHeader("Content-Type", "application/json")
                    requestBuilder.addHeader("Accept", "application/json")

                    return chain.proceed(requestBuilder.build())
                }
            }
            addInterceptor(interceptor)
        }
        return retrofit2.Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(builder.build())
            .build().create(AdyenInterface::class.java)
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null
     * activeNetworkInfo counts as offline.
     */
    private fun isNetworkAvailable(): Boolean {
        mConnectivityManager.activeNetworkInfo?.run {
            return isConnected
        }
        return false
    }

    private val mConnectivityManager: ConnectivityManager =
        context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Runs after baseEndpoint, the timeouts and the injected context are set, all of which
     * getApiInterface needs.
     */
    init {
        apiInterface = getApiInterface(baseEndpoint)
    }

    /**
     * Offline, this returns an empty Observable, which completes without emitting a value or an
     * error.
     */
    fun cancelRequest(terminal: BankTerminal): Observable<String?> {
        val observable = if (isNetworkAvailable()) {
            apiInterface.postRequest(cancelParameters(terminal))
                .compose(applySchedulers())
        } else {
            Observable.empty()
        }

        // A non-2xx HTTP status becomes a ServerThrowable error; otherwise the raw body text, or
        // null, is emitted.
        return observable.map {
            if (!it.isSuccessful) {
                throw ServerThrowable("Adyen error")
            }

            it?.body()?.string()
        }
    }

    fun transactionStatus(terminal: BankTerminal): Observable<String?> {
        val observable = if (isNetworkAvailable()) {
            apiInterface.postRequest(transactionStatusParameters(terminal))
                .compose(applySchedulers())
        } else {
            Observable.empty()
        }

        return observable.map {
            if (!it.isSuccessful) {
                throw ServerThrowable("Adyen error")
            }

            it?.body()?.string()
        }
    }

    /**
     * Holds the ServiceID of the last payment request built; stays null until the first payment,
     * and each new payment overwrites it.
     */
    private var currentTransaction: String? = null

    /**
     * Asks about the payment whose ServiceID is stored in currentTransaction, while the header
     * carries a new ServiceID of its own.
     */
    private fun transactionStatusParameters(terminal: BankTerminal): Map<String, Any?> {
        val messageHeader = messageHeader(AdyenRequestType.TransactionStatus, terminal)

        return mapOf(
            Pair(
                "SaleToPOIRequest", mapOf(
                    Pair("MessageHeader", messageHeader),
                    Pair(
                        "TransactionStatusRequest", mapOf(
                            Pair(
                                "MessageReference", mapOf(
                                    Pair("MessageCategory", "Payment"),
                                    Pair("SaleID", terminal.name),
                                    Pair("ServiceID", currentTransaction)
                                )
                            ))
                    )
                ))
        )
    }

    fun makePayment(terminal: BankTerminal, priceInfo: PriceInfo, uuid: String): Observable<String?> {
        return if (isNetworkAvailable()) {
            apiInterface
                .postRequest(paymentParameters(priceInfo, uuid, terminal))
                .compose(applySchedulers())
        } else {
            Observable.empty()
        }.map { response ->
            if (!response.isSuccessful) throw ServerThrowable("Adyen error")
            response.body()?.string()
        }
    }

    /**
     * Emits "" when the terminal and its host are reachable, otherwise a readable error text (see
     * isTerminalReachable).
     */
    fun makeDiagnosis(terminal: BankTerminal): Observable<String> {
        return if (isNetworkAvailable()) {
            apiInterface
                .postRequest(diagnosisParameters(terminal))
                .compose(applySchedulers())
        } else {
            Observable.empty()
        }.map { response ->
            if (!response.isSuccessful) throw ServerThrowable("Adyen error")
            isTerminalReachable(response.body()?.string())
        }
    }

    /**
     * A null body gives "Adyen empty answer". If SaleToPOIResponse is present but
     * DiagnosisResponse or POIStatus is not, getJSONObject throws, and that reaches the subscriber
     * as an error.
     */
    private fun isTerminalReachable(body: String?): String {
        return body?.let {
            val json = JSONObject(it)
            val poiStatus = json
                .getJSONObjectOrNull("SaleToPOIResponse")
                ?.getJSONObject(
                    "DiagnosisResponse"
                )?.getJSONObject("POIStatus")

            val hostStatus = json
                .getJSONObjectOrNull("SaleToPOIResponse")
                ?.getJSONObject(
                    "DiagnosisResponse"
                )?.getJSONArray("HostStatus")

            // All four checks must pass, and only the first HostStatus entry is read: for example
            // CommunicationOKFlag "true", GlobalStatus "OK", IsReachableFlag "true" and AcquirerID
            // "0" give "".
            val isCommunicationOk = poiStatus?.getStringOrNull("CommunicationOKFlag") == "true"
                    && poiStatus?.getStringOrNull("GlobalStatus") == "OK"
                    && hostStatus?.getJSONObject(0)?.getStringOrNull("IsReachableFlag") == "true"
                    && hostStatus?.getJSONObject(0)?.getStringOrNull("AcquirerID") == "0"

            if (isCommunicationOk) {
                return@let ""
            }

            // An event detail such as "message=Terminal+busy" becomes "Terminal busy"; without the
            // notification or its EventDetails, the result is "Adyen, wrong details".
            val eventNotification = json.getJSONObjectOrNull("SaleToPOIRequest")?.getJSONObject("EventNotification")
            return@let if(eventNotification != null) {
                eventNotification.getStringOrNull("EventDetails")
                    ?.replace("+", " ")
                    ?.replace("message=", "")
                    ?: "Adyen, wrong details"
            } else {
                "Adyen, wrong details"
            }
        } ?: "Adyen empty answer"
    }

    private fun diagnosisParameters(terminal: BankTerminal): Map<String, Any?> {
        val messageHeader = messageHeader(AdyenRequestType.Diagnosis, terminal)

        return mapOf(
            Pair(
                "SaleToPOIRequest", mapOf(
                    Pair("MessageHeader", messageHeader),
                    Pair("DiagnosisRequest", mapOf(Pair("HostDiagnosisFlag", true)))
                )
            )
        )
    }

    /**
     * MessageCategory takes the enum constant's name, so renaming an AdyenRequestType constant
     * changes the category sent. A null terminal name or uuid is sent as "".
     */
    private fun messageHeader(type: AdyenRequestType, terminal: BankTerminal): Map<String, Any> =
        mapOf(
            Pair("ProtocolVersion", "3.0"),
            Pair("MessageClass", "Service"),
            Pair("MessageCategory", type.name),
            Pair("MessageType", "Request"),
            Pair("ServiceID", serviceID()),

            Pair("SaleID", terminal.name ?: ""),
            Pair("POIID", terminal.uuid ?: "")
        )

    private fun paymentParameters(priceInfo: PriceInfo, uuid: String, terminal: BankTerminal): Map<String, Any?> {
        // The time is formatted in UTC, with "Z" written as a literal character.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val messageHeader = messageHeader(AdyenRequestType.Payment, terminal)

        // Stores this header's ServiceID so that later abort and status requests can reference
        // this payment.
        currentTransaction = messageHeader["ServiceID"] as? String

        return mapOf(
            Pair(
                "SaleToPOIRequest", mapOf(
                    Pair("MessageHeader", messageHeader),
                    Pair(
                        "PaymentRequest", mapOf(
                            Pair(
                                "SaleData", mapOf(
                                    Pair(
                                        "SaleTransactionID", mapOf(
                                            Pair("TransactionID", uuid),
                                            Pair("TimeStamp", sdf.format(Date()))
                                        )
                                    )
                                )
                            ),
                            Pair(
                                "PaymentTransaction", mapOf(
                                    Pair(
                                        "AmountsReq", mapOf(
                                            Pair("Currency", priceInfo.currency),
                                            Pair("RequestedAmount", priceInfo.amount)
                                        )
                                    )
                                )
                            )
                        )
                    )
                )
            )
        )
    }

    /**
     * Ten characters, each drawn on its own from the 62-character alphabet, so two IDs can match
     * only by chance.
     */
    private fun serviceID(): String {
        val rand = Random
        return (0 until 10)
            .map {
                letters[rand.nextInt(letters.length)]
            }
            .joinToString("")
    }

    /**
     * Aborts with reason MerchantAbort the payment stored in currentTransaction; if no payment has
     * been built yet, that ServiceID is null.
     */
    private fun cancelParameters(terminal: BankTerminal): Map<String, Any?> {
        val messageHeader = messageHeader(AdyenRequestType.Abort, terminal)

        return mapOf(
            Pair(
                "SaleToPOIRequest", mapOf(
                    Pair("MessageHeader", messageHeader),
                    Pair(
                        "AbortRequest", mapOf(
                            Pair("AbortReason", "MerchantAbort"),
                            Pair(
                                "MessageReference", mapOf(
                                    Pair("SaleID", terminal.name),
                                    Pair("ServiceID", currentTransaction),
                                    Pair("MessageCategory", "Payment")
                                )
                            )
                        )
                    )
                )
            )
        )
    }

    /**
     * Returns null for a missing key; a key present with a non-object value still throws from
     * getJSONObject.
     */
    private fun JSONObject.getJSONObjectOrNull(name: String): JSONObject? = if (has(name)) {
        this.getJSONObject(name)
    } else {
        null
    }

    private fun JSONObject.getStringOrNull(name: String): String? = if (has(name)) {
        this.getString(name)
    } else {
        null
    }
}
