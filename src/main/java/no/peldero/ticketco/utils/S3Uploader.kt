package no.peldero.ticketco.utils

import android.content.Context
import android.net.Uri

import java.io.File

import no.peldero.ticketco.core.ServerException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Retrofit

import timber.log.Timber

class S3Uploader(val context: Context) {

    // Upload URLs are absolute, so the base URL is only a placeholder
    private val retrofit = Retrofit.Builder().baseUrl("http://localhost").build()
    private val service = retrofit.create(FileUploadService::class.java)

    /**
     * Returns true only after a successful response; any non-2xx status throws ServerException
     * instead of returning false, and the file is kept.
     */
    suspend fun uploadFile(file: File, url: String): Boolean {
        Timber.d("Start S3 uploading ${file.name}")
        val fileType: String? = context.contentResolver.getType(Uri.fromFile(file))

        // An unknown type (a file: Uri has none) is sent without a media type.
        val body = file.asRequestBody((fileType ?: "").toMediaTypeOrNull())

        val uploadResponse = service.upload(url, body)

        if (!uploadResponse.isSuccessful) throw ServerException("File sync error")

        Timber.d("Remove file ${file.name}")
        // The local copy is deleted once uploaded; the result of delete is ignored, so a failed
        // delete still returns true.
        file.delete()
        return true
    }
}
