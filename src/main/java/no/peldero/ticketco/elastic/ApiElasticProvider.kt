/*
 * Builds a Retrofit ApiElastic client whose OkHttp stack signs each request for AWS. An
 * interceptor buffers the body, passes it to aws4Auth, and copies the resulting date and
 * Authorization headers onto the outgoing request. getApiInterface stores the given EsLogsAws in
 * shared state that aws4Auth reads later, so it must run before any request is sent.
 */
package no.peldero.ticketco.elastic

import android.content.Context
import android.util.Log

import java.util.concurrent.TimeUnit

import no.peldero.ticketco.core.MyGsonBuilder
import no.peldero.ticketco.models.user.EsLogsAws
import no.peldero.ticketco.utils.FlipperInitializer

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiElasticProvider {
    /**
     * Each getApiInterface call writes this value and aws4Auth reads it at request time, so every
     * client built by this object signs with the most recently passed credentials.
     */
    private var esLogsAws: EsLogsAws? = null
    private val TIME_UNIT = TimeUnit.SECONDS
    private val TIMEOUT: Long = 15
    private val CONNECT_TIMEOUT: Long = TIMEOUT
    private val WRITE_TIMEOUT: Long = TIMEOUT
    private val READ_TIMEOUT: Long = TIMEOUT
    private val TAG: String = "ApiElasticProvider"

    fun getApiInterface(esLogsAws: EsLogsAws, context: Context): ApiElastic {
        Log.w(TAG, "base elastic url ${esLogsAws.host}")

        this.esLogsAws = esLogsAws

        val gson = MyGsonBuilder.getInstance()

        val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TIME_UNIT)
                .writeTimeout(WRITE_TIMEOUT, TIME_UNIT)
                .readTimeout(READ_TIMEOUT, TIME_UNIT)
                .addInterceptor(object : Interceptor {

                    // Signs every request body with AWS SigV4 headers
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val request = chain.request().newBuilder()

                        val original = chain.request()

                        request.addHeader("Content-Type", "application/json");
                        request.addHeader("Accept", "application/json");

                        // The body is copied into a buffer and read as UTF-8 because the signature
                        // covers the exact payload. A request without a body is signed with an
                        // empty payload.
                        val buffer = okio.Buffer()
                        original.body?.writeTo(buffer)
                        val requestBodyString = buffer.readUtf8()

                        val aws4Auth = aws4Auth(requestBodyString)

                        val headers = aws4Auth.headers
                        // Missing signature headers fall back to empty values, so the request is
                        // still sent rather than failing here.
                        val date = headers?.get("x-amz-date") ?: ""
                        request.addHeader("X-Amz-Date", date)
                        request.addHeader("Authorization", headers?.get("Authorization") ?: "")

                        return chain.proceed(request.build())
                    }
                })

        FlipperInitializer.addNetworkInterceptor(okHttpClient)

        val retrofit = Retrofit.Builder()
                .baseUrl(esLogsAws.host)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient.build())
                .build()

        return retrofit.create(ApiElastic::class.java)
    }

    fun aws4Auth(inputPayload: String): AWSV4Auth {
        val aws4Auth: AWSV4Auth = AWSV4Auth.Builder(esLogsAws?.accessKey, esLogsAws?.secretKey)
                .regionName("eu-west-1")
                .serviceName("es")
                .httpMethodName("POST")
                .canonicalURI("/_bulk")
                .queryParameters(null)
                .awsHeaders(mutableMapOf("host" to (esLogsAws?.host?.removePrefix("https://") ?: "")))
                .payload(inputPayload)
                .build()

        return aws4Auth
    }
}
