package no.peldero.ticketco.utils

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Uploads a file to a pre-signed S3 URL; S3 takes pre-signed uploads as PUT with the raw file as
 * the body.
 */
interface FileUploadService {

    @PUT
    suspend fun upload(@Url url: String, @Body body: RequestBody): Response<ResponseBody>
}
