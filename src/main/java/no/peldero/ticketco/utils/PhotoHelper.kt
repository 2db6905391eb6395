/*
 * Takes a camera photo for an item and stores a scaled copy. makePhoto remembers the item in
 * lastItem, creates a fixed temp file, shares it through FileProvider and launches the camera with
 * a request code. The fragment must pass its activity results to handleResult. On success, and
 * while lastItem is set, handleResult scales the temp image into a file named after refNumber and
 * inserts an "added" AttachmentState on an IO coroutine. Every capture reuses the same temp file.
 */
package no.peldero.ticketco.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.item.AttachmentState
import no.peldero.ticketco.models.item.ItemEntity
import timber.log.Timber

class PhotoHelper(val appDatabase: AppDatabase, val fragment: Fragment) {

    private val REQUEST_IMAGE_CAPTURE = 10012
    /**
     * requireContext throws if the fragment is not attached, and the !! throws if there is no
     * external files directory, so construction needs both.
     */
    private val storageDir = fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
    private val TMP_IMAGE_FILENAME = "tmpFullSizeImage.jpg"
    private val tempDirPath = storageDir.absolutePath + "/temp"
    private val tmpFullSizeImagePath = "$tempDirPath/$TMP_IMAGE_FILENAME"
    var lastItem: ItemEntity? = null

    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Returns false for other request codes, cancelled captures or no pending item, so the
        // caller can handle those results itself.
        return if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK && lastItem != null) {
            resizePhoto()
            val state = AttachmentState.fromItemState(lastItem!!, "added")
            CoroutineScope(Dispatchers.IO).launch { appDatabase.attachmentStateDao().insert(state) }
            true
        } else false
    }

    private fun resizePhoto() {
        val bitmap = BitmapFactory.decodeFile(tmpFullSizeImagePath) ?: run {
            Timber.e("Can't resize image, the photo can't be read")
            return
        }
        val newHeight: Int
        val newWidth: Int

        // The longer side becomes 1900 and the other keeps the aspect ratio, e.g. 3000×4000 gives
        // 1425×1900; square images take the else branch and become 1900×1900.
        if (bitmap.height > bitmap.width) {
            newHeight = 1900
            newWidth = bitmap.width * 1900 / bitmap.height
        } else {
            newWidth = 1900
            newHeight = bitmap.height * 1900 / bitmap.width
        }
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)

        // The output overwrites any earlier photo with the same refNumber in the pictures
        // directory.
        val file = lastItem?.let { File(storageDir.absolutePath + "/${it.refNumber}.jpg") } ?: run {
            Timber.e("Can't resize image, item is empty")
            return
        }
        Timber.v("Try resize temp file ${file.absolutePath}")
        try {
            val out = FileOutputStream(file)
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)
            out.flush()
            out.close()
            bitmap.recycle()
            scaledBitmap.recycle()
        } catch (e: Exception) {
            Timber.e(e, "Can't resize image")
        }
    }

    fun makePhoto(item: ItemEntity) {
        lastItem = item
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no camera app resolves the intent, nothing is launched but lastItem stays set.
        if (takePictureIntent.resolveActivity(fragment.requireContext().packageManager) != null) {
            File(tempDirPath).mkdirs()
            val photoFile = File(tmpFullSizeImagePath)
            photoFile.createNewFile()
            // The authority must match the FileProvider declared for the app, or getUriForFile
            // throws.
            val photoURI = FileProvider.getUriForFile(
                fragment.requireContext(),
                "no.peldero.ticketco.fileprovider",
                photoFile
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            fragment.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
        }
    }
}
