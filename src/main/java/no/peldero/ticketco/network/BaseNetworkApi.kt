/*
 * Base class for the network API classes. It turns failed Retrofit responses into readable error
 * text and unwraps successful ones. unwrapResponse checks the status and the body, and on failure
 * it calls handleErrorBody. handleErrorBody parses the JSON error body through parseError and
 * merges in the X-Message header. Gson, the UI scheduler and the Context are field-injected
 * lateinit properties, so a subclass must be injected before it uses them.
 */
package no.peldero.ticketco.network

import android.content.Context
import com.google.gson.Gson
import io.reactivex.Scheduler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import no.peldero.ticketco.network.responses.ServerError
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

const val TIMEOUT_HEADER = "TIMEOUT-HEADER"

abstract class BaseNetworkApi {

    @Inject
    protected lateinit var gson: Gson

    @Inject
    @Named("UI_THREAD")
    protected lateinit var uiScheduler: Scheduler

    @Inject
    protected lateinit var context: Context

    /**
     * ResponseBody.string() consumes the body, so an error body can be parsed only once per
     * response.
     */
    fun parseError(responseBody: ResponseBody?): ServerError {
        return parseError(responseBody?.string())
    }

    private fun parseError(response: String?): ServerError {
        val error = ServerError()
        // A null or non-JSON body yields an empty ServerError, so callers fall back to the
        // response code.
        val json = try {
            JSONObject(response ?: "")
        } catch (e: JSONException) {
            return error
        }
        // Each field is set only when its key is present; a missing key leaves the ServerError
        // default in place.
        if (json.has("status")) {
            error.status = json.getInt("status")
        }
        if (json.has("error")) {
            error.error = json.getString("error")
        }
        if (json.has("errors")) {
            // optJSONArray returns null when errors is not an array, which sends grouped errors to
            // the branch below. Example: {"errors":["a","b"]} gives "a, b".
            val errors: JSONArray? = json.optJSONArray("errors")
            val message = StringBuffer()
            if (errors != null) {
                for (i in 0 until errors.length()) {
                    if (message.isNotEmpty()) {
                        message.append(", ")
                    }
                    val e = errors.getString(i)
                    message.append(e)
                }
            } else {
                // sometimes error messages are grouped by categories
                val errorsObj = json.optJSONObject("errors")
                // Example: {"errors":{"email":["taken"],"name":["blank","short"]}} gives "email:
                // taken, name: blank, short".
                for (j in 0 until errorsObj.names().length()) {
                    if (message.isNotEmpty()) {
                        message.append(", ")
                    }
                    val errorCategory = errorsObj.names().getString(j)
                    val categoryErrors = errorsObj.getJSONArray(errorCategory)
                    message.append(errorCategory).append(": ")
                    for (z in 0 until categoryErrors.length()) {
                        // Only entries inside one category are separated here; the separator
                        // between categories is added above.
                        if (z != 0) {
                            message.append(", ")
                        }
                        val errEntry = categoryErrors.getString(z)
                        message.append(errEntry)
                    }
                }
            }
            if (message.isNotEmpty()) {
                // The collected messages are appended to any existing error text, e.g. error
                // "Invalid" plus message "a, b" gives "Invalid, a, b".
                if (!error.error.isNullOrEmpty()) {
                    error.error += ", $message"
                } else {
                    error.error = message.toString()
                }
            }
        }
        return error
    }

    fun handleErrorBody(response: Response<*>): String {
        val errorBody = parseError(response.errorBody())
        var errorMsg: String? = errorBody.error
        val errorHeader = response.headers()["X-Message"]
        if (errorHeader != null) {
            // An identical header is not repeated: error "Sold out" with header "Sold out" gives
            // "Sold out", while different texts are joined with a comma.
            errorMsg = if (errorMsg == null || errorMsg == errorHeader) {
                errorHeader
            } else {
                "$errorMsg, $errorHeader"
            }
        }
        // The HTTP code is used only when neither the body nor the header gave any text, e.g.
        // "Response code: 500".
        return errorMsg ?: "Response code: ${response.raw().code}"
    }

    protected fun dateFormat(d: Date?): String? =
        d?.let {
            // A new SimpleDateFormat is built on each call because instances are not thread-safe;
            // Z writes the zone as an offset such as +0100.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).format(it)
        }

    protected fun <T> unwrapResponse(resp: Response<T>): T {
        // isSuccessful covers codes 200 to 299; any other code throws with the text from
        // handleErrorBody.
        if (!resp.isSuccessful) {
            throw RuntimeException(handleErrorBody(resp))
        }
        if (resp.body() == null) {
            throw RuntimeException("null body response")
        }
        return resp.body()!!
    }

}
