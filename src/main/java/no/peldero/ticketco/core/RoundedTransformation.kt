package no.peldero.ticketco.core

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.squareup.picasso.Transformation

/**
 * Picasso transformation that rounds the corners of the loaded image by radius pixels.
 */
class RoundedTransformation(private val radius: Int) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        // ARGB_8888 keeps an alpha channel, so the cut-off corners stay transparent.
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        Canvas(output).drawRoundRect(
            RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()),
            radius.toFloat(), radius.toFloat(), paint
        )
        // Picasso requires the source to be recycled when a new bitmap is returned.
        if (output != source) {
            source.recycle()
        }
        return output
    }

    /**
     * Picasso caches results by this key, so it must include the radius: radius 8 gives
     * rounded(radius=8).
     */
    override fun key(): String = "rounded(radius=$radius)"
}
