package no.peldero.ticketco.utils

import android.app.Application
import android.media.AudioManager
import android.media.ToneGenerator
import timber.log.Timber

/**
 * Short beeps for scan results: an acknowledge tone for a valid ticket and an error tone for a
 * rejected one. Built from system tones, so no sound files are needed.
 */
object AppMediaPlayer {

    private const val TONE_DURATION_MS = 150
    /**
     * 100 is the top of ToneGenerator's 0–100 volume scale.
     */
    private const val VOLUME = 100

    private var toneGenerator: ToneGenerator? = null

    fun init(app: Application) {
        // Repeated calls keep the first generator, so only one is ever held.
        if (toneGenerator != null) return
        toneGenerator = try {
            ToneGenerator(AudioManager.STREAM_NOTIFICATION, VOLUME)
        } catch (e: RuntimeException) {
            // Thrown when the audio system has no free tone generator; scans then stay silent.
            Timber.w(e, "Can't create tone generator for ${app.packageName}")
            null
        }
    }

    fun playFileConfirm() {
        play(ToneGenerator.TONE_PROP_ACK)
    }

    fun playFileCancel() {
        play(ToneGenerator.TONE_SUP_ERROR)
    }

    private fun play(tone: Int) {
        // Before init, or after init failed, scans play nothing.
        val generator = toneGenerator ?: return
        // A tone still sounding from the previous scan is cut off, so each scan gets its own beep.
        generator.stopTone()
        generator.startTone(tone, TONE_DURATION_MS)
    }
}
