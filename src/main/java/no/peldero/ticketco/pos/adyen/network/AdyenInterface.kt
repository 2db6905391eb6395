/*
 * One POST to "sync" carries every request type; callers check the raw HTTP response themselves.
 */
package no.peldero.ticketco.pos.adyen.network

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AdyenInterface {

    @POST("sync")
    fun postRequest(@Body request: Map<String, @JvmSuppressWildcards Any?>): Observable<Response<ResponseBody>>
}
