/*
 * Declares the single Retrofit endpoint that POSTs a request body to the _bulk path and returns an
 * RxJava Observable.
 */
package no.peldero.ticketco.elastic

import io.reactivex.Observable

import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiElastic {
    @POST("_bulk")
    fun postEntry (
        @Body entry: RequestBody
    ): Observable<Response<JSONObject>>
}
