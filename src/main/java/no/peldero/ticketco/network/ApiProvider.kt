package no.peldero.ticketco.network

import android.content.Context
import java.util.Locale
import java.util.concurrent.TimeUnit
import no.peldero.ticketco.BuildConfig
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.core.MyGsonBuilder
import no.peldero.ticketco.core.Server
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the organiser's backend. Every request goes to the server
 * selected at the moment it is sent (AppState.selectedServer, PROD until one is loaded) and carries
 * the session the same way the seat map URLs do: token, udid, department_id, locale and v.
 */
object ApiProvider {

    /**
     * Each call builds a new client and service. timeoutSeconds covers connect, write and read,
     * except for requests that carry TIMEOUT_HEADER.
     */
    fun <T> getApiInterface(context: Context, cls: Class<T>, timeoutSeconds: Int): T {
        val timeout = timeoutSeconds.toLong()
        val client = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .addInterceptor(SessionInterceptor)
            .build()

        return Retrofit.Builder()
            .baseUrl(PLACEHOLDER_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(MyGsonBuilder.getInstance()))
            .client(client)
            .build()
            .create(cls)
    }

    /**
     * Services are built before the app state is loaded, so they get a fixed base that the
     * interceptor swaps for the selected server's url on each request; it is never contacted.
     */
    private val PLACEHOLDER_URL: HttpUrl = "https://backend.invalid/".toHttpUrl()

    /**
     * Reading AppState before it is initialised throws UninitializedPropertyAccessException. That
     * case and a null selection both mean PROD.
     */
    private fun selectedServer(): Server {
        val server = try {
            AppState.instance.selectedServer
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        return server ?: Server.PROD
    }

    private object SessionInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val target = selectedServer().url.toHttpUrl()
            val relativePath = request.url.encodedPath.removePrefix(PLACEHOLDER_URL.encodedPath)

            val url = request.url.newBuilder()
                .scheme(target.scheme)
                .host(target.host)
                .port(target.port)
                .encodedPath(target.encodedPath + relativePath)
            // Before AppState exists, token, udid and department_id are left out. locale and v are
            // always added.
            val state = try {
                AppState.instance
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            state?.currentUser?.authToken?.let { url.addQueryParameter("token", it) }
            state?.let { url.addQueryParameter("udid", it.deviceSerialNum) }
            state?.selectedDepartment?.let { url.addQueryParameter("department_id", it.id.toString()) }
            // Only the language code goes out, e.g. "nb", without the country.
            url.addQueryParameter("locale", Locale.getDefault().language)
            url.addQueryParameter("v", "android ${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})")

            val builder = request.newBuilder()
                .url(url.build())
                .header("Accept", "application/json")

            // Calls tagged with TIMEOUT-HEADER (milliseconds) get that timeout instead of the
            // client's; the tag itself is not sent.
            var next = chain
            // The shorter or longer timeouts apply through this chain to this one request only.
            request.header(TIMEOUT_HEADER)?.toIntOrNull()?.let { ms ->
                builder.removeHeader(TIMEOUT_HEADER)
                next = chain.withConnectTimeout(ms, TimeUnit.MILLISECONDS)
                    .withReadTimeout(ms, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(ms, TimeUnit.MILLISECONDS)
            }
            return next.proceed(builder.build())
        }
    }
}
