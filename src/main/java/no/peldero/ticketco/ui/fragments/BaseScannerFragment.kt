/*
 * Scans QR codes from a live camera preview with the ZBar scanner and hands each decoded text to a
 * subclass. In onStart the camera is opened on a dedicated single-thread scheduler; then, on the
 * main thread, the preview is built with the frame callback and tap-to-focus, and the flash state
 * kept in AppState is reapplied. onStop releases the camera again. Ping events, sync events and
 * AppState changes feed a status panel that subclasses draw.
 */
package no.peldero.ticketco.ui.fragments

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AlertDialog

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.schedulers.RxThreadFactory
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors

import net.sourceforge.zbar.Config
import net.sourceforge.zbar.Image
import net.sourceforge.zbar.ImageScanner
import net.sourceforge.zbar.Symbol

import no.peldero.ticketco.R
import no.peldero.ticketco.bus.PingEventBus
import no.peldero.ticketco.bus.SyncEventBus
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.helpers.Camera1
import no.peldero.ticketco.helpers.CameraProvider
import no.peldero.ticketco.ui.widgets.CameraPreview

import timber.log.Timber

abstract class BaseScannerFragment : AppBaseFragment(), View.OnClickListener, AppState.Observer {

  /**
   * Bound to the main looper so the status update in onAppStateChanged runs on the main thread
   * whatever thread the notification arrives on.
   */
  private var mUiHandler: Handler? = null
  var mCamera: CameraProvider? = null
    get() = field
  protected var mPreview: CameraPreview? = null
  /**
   * Checked when a code is decoded. stopScanner clears it before the subclass handles a code, so
   * later hits are dropped until startScanner sets it again, as initCamera does after every camera
   * setup.
   */
  protected var mAllowHandleQrCode = true
  private var mHasFlash: Boolean = false
  /**
   * Set when a frame yields a result. resumeScanning acts only while it is true, and the delayed
   * reset in previewCb clears it after one second.
   */
  var barcodeScanned: Boolean = false
  var previewing = false
  private var autoFocusHandler: Handler? = null
  internal lateinit var scanner: ImageScanner

  /**
   * A single dedicated thread keeps camera opening off the main thread and runs successive
   * openings one after another.
   */
  private val cameraScheduler = Schedulers.from(
      Executors.newSingleThreadExecutor(RxThreadFactory("camera_thread")))

  internal var previewCb: Camera.PreviewCallback = object : Camera.PreviewCallback {
    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
      if (mCamera != null) {
        val parameters = mCamera!!.getParameters()
        val size = parameters.previewSize

        // "Y800" tells ZBar the buffer is 8-bit grayscale. The first width×height bytes of a
        // default NV21 preview frame are exactly that luminance plane.
        val barcode = Image(size.width, size.height, "Y800")
        barcode.setData(data)

        // Returns the number of symbols found, so 0 means this frame held no QR code.
        val result = scanner.scanImage(barcode)

        if (result != 0) {
          previewing = false
          // Detaching the callback stops further frames from being scanned while this result is
          // handled.
          mCamera!!.setPreviewCallback(null)

          val syms = scanner.results

          barcodeScanned = true

          // Only the first symbol is forwarded. With handling disabled the result is dropped, but
          // the callback is still restored below.
          if (syms.size > 0 && mAllowHandleQrCode) {
            stopScanner()
            val symbol = syms.iterator().next()
            val barcode = symbol.data

            handleItemByQrCode(barcode)
          }


          //reset for next scan
          val handler = Handler()
          // After 1000 ms the callback is reattached even if resumeScanning was never called.
          // Inside the object expression `this` is this PreviewCallback. If the camera was
          // released meanwhile, only the flags are reset.
          handler.postDelayed({
            previewing = true
            if (mCamera != null) {
              mCamera!!.setPreviewCallback(this)
            }

            barcodeScanned = false
          }, 1000)
        }
      }
    }
  }

  /**
   * Issues one focus request. autoFocusCB reposts it, so once started, focusing repeats every
   * AUTOFOCUS_PERIOD ms for as long as previewing stays true.
   */
  private val doAutoFocus = Runnable {
    if (previewing) {
      mCamera?.autoFocus(autoFocusCB)
    }
  }

  /**
   * Removing before posting keeps at most one pending doAutoFocus, so a tap-triggered focus does
   * not add a second loop. The success flag is ignored.
   */
  internal var autoFocusCB: Camera.AutoFocusCallback = Camera.AutoFocusCallback { success, camera ->
    autoFocusHandler!!.removeCallbacks(doAutoFocus)
    autoFocusHandler!!.postDelayed(doAutoFocus, AUTOFOCUS_PERIOD)
  }

  protected abstract fun bindCameraView()

  /**
   * Called from releaseCamera after mPreview.onDestroy but before mPreview is set to null, so the
   * preview is still readable here.
   */
  protected abstract fun releaseCameraView()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Queried once. Without a flash, switchOnOffFlash and turnOnOffFlash do nothing.
    mHasFlash = context!!.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    mUiHandler = Handler(Looper.getMainLooper())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The no-argument Handler takes this thread's looper, which is the main one in onViewCreated.
    autoFocusHandler = Handler()
    AppState.getInstance().register(this)
    Timber.v("create scanner")

    subscribePingEvent()

    // A density of 3 makes ZBar scan every third row and column, trading accuracy for speed.
    // Symbol 0 disables every type, and QR alone is then re-enabled.
    scanner = ImageScanner()
    scanner.setConfig(0, Config.X_DENSITY, 3)
    scanner.setConfig(0, Config.Y_DENSITY, 3)
    scanner.setConfig(0, Config.ENABLE, 0)
    scanner.setConfig(Symbol.QRCODE, Config.ENABLE, 1)

  }

  override fun onDestroyView() {
    super.onDestroyView()
    AppState.getInstance().unregister(this)
  }


  override fun onStart() {
    super.onStart()
    initCamera()
  }

  override fun onResume() {
    super.onResume()
    initStatusPanel()
  }

  internal fun stopScanner() {
    this.mAllowHandleQrCode = false
  }

  fun startScanner() {
    this.mAllowHandleQrCode = true
  }

  override fun onClick(v: View) {
    hideSoftKeyboard()
    when (v.id) {
      R.id.switchFlashlightButton -> switchOnOffFlash()
    }
  }

  /**
   * Receives the text of the first QR symbol. By this point code handling is already off until
   * startScanner is called.
   */
  protected abstract fun handleItemByQrCode(barcode: String)

  private fun subscribePingEvent() {
    compositeDisposable.add(
        PingEventBus.getInstance().getBusObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ percent ->
              showSignalStrength(percent)
            }, { throwable ->
              showToast(throwable)
            })
    )
  }

  /**
   * Maps a percentage to an icon and label. For example, 45 gives ic_signal_2 with "poor". 20 to
   * 39 shows one bar but still reads offline. Values outside 0 to 100 keep the defaults, and null
   * is ignored.
   */
  private fun showSignalStrength(percent: Int?) {
    if (percent != null) {
      var signal = R.drawable.ic_signal_0
      var text = R.string.offline
      if (IntRange(0, 19).contains(percent)) {
        signal = R.drawable.ic_signal_0
        text = R.string.offline
      } else if (IntRange(20, 39).contains(percent)) {
        signal = R.drawable.ic_signal_1
        text = R.string.offline
      } else if (IntRange(40, 59).contains(percent)) {
        signal = R.drawable.ic_signal_2
        text = R.string.poor
      } else if (IntRange(60, 79).contains(percent)) {
        signal = R.drawable.ic_signal_3
        text = R.string.weak
      } else if (IntRange(80, 100).contains(percent)) {
        signal = R.drawable.ic_signal_4
        text = R.string.online
      }

      showSignalStrengthOnUi(signal, text)
    }
  }

  protected abstract fun showSignalStrengthOnUi(image: Int, text: Int)

  /*Camera inner*/
  private fun initCamera() {
    Timber.v("START CAMERA INITIALIZATION")
    compositeDisposable.add(
        Completable.fromAction {
          Timber.v("start getting camera")
          mCamera = Camera1()
          Timber.v("finish getting camera")
        }
            .subscribeOn(cameraScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe({ showProgress("init-camera") })
            .doFinally({ hideProgress("init-camera") })
            .subscribe({
              // Runs on the main thread once mCamera is set. previewing must be true so that
              // doAutoFocus issues focus requests, and the stored flash setting is reapplied to
              // the new camera.
              startScanner()
              previewing = true
              Timber.v("start getting camera preview")
              initCameraPreview()
              turnOnOffFlash(AppState.getInstance().isFlashOn())
              Timber.v("finish getting camera preview")
            }, { Timber.e(it) }))
  }


  private fun initCameraPreview() {
    // With no activity attached, nothing is built and mCamera stays set until onStop.
    if (activity == null) {
      return
    }
    Timber.v("create camera preview")
    if (mCamera == null) {
      // Dismissing the dialog or pressing OK both end the process through haltApp.
      AlertDialog.Builder(requireContext())
          .setTitle(R.string.error)
          .setMessage("Can't initialize camera, application will be closed.")
          .setOnDismissListener({ haltApp() })
          .setPositiveButton(R.string.ok) { _: DialogInterface, _: Int -> haltApp() }
          .show()
    } else {
      mPreview = CameraPreview(requireActivity(), mCamera, previewCb, autoFocusCB)
      Timber.v("camera preview created")
      // Returning false lets the touch continue to other handlers. ACTION_DOWN queues an immediate
      // focus.
      mPreview!!.setOnTouchListener { _: View, event: MotionEvent ->
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          autoFocusHandler!!.post(doAutoFocus)
        }
        false
      }
      bindCameraView()
    }
  }

  private fun haltApp() {
    System.exit(0)
  }

  private fun initStatusPanel() {
    if (activity != null) {
      // %1$TH:%1$TM:%1$TS reuses the one argument for 24-hour hour, minute and second, for example
      // 14:05:09.
      val text = getString(R.string.STR_LAST_SYNC) + String.format(
          "\n %1\$TH:%1\$TM:%1\$TS",
          AppState.getInstance().lastSyncDate
      )
      setStatusText(
          text
      )
    }
    compositeDisposable.add(
        SyncEventBus.getInstance().getBusObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
              setSyncStatusEvent(event)
            }, { it.printStackTrace() })
    )
  }

  protected abstract fun setSyncStatusEvent(syncEvent: SyncEventBus.SyncEvent)

  override fun onStop() {
    super.onStop()
    releaseCamera()
  }

  private fun releaseCamera() {
    if (mCamera != null) {
      // Clearing previewing first stops the autofocus loop from issuing further requests.
      previewing = false
      mPreview?.onDestroy()

      releaseCameraView()
      mPreview = null
      mCamera = null
    }
  }

  /**
   * Needs mCamera to be non-null. It reattaches the frame callback, restarts the preview and
   * starts the autofocus loop again.
   */
  fun resumeScanning() {
    if (barcodeScanned) {
      barcodeScanned = false
      mCamera!!.setPreviewCallback(previewCb)
      mCamera!!.startPreview()
      previewing = true
      mCamera!!.autoFocus(autoFocusCB)
    }
  }

  internal fun switchOnOffFlash() {
    if (mHasFlash) {
      turnOnOffFlash(!AppState.getInstance().isFlashOn())
    }
  }

  private fun turnOnOffFlash(onOff: Boolean) {
    if (mHasFlash && mCamera != null) {
      // When no parameters are available, nothing changes, including the stored flash state.
      val parameters = mCamera!!.parameters ?: return

      val flashModes = parameters.supportedFlashModes
      if (onOff) {
        if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
          parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
        }
      } else {
        if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
          parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
        }
      }
      // The stored state changes even when the requested mode is unsupported, so AppState can
      // report the flash on while the torch stays off.
      AppState.getInstance().setFlashOn(onOff)
      mCamera!!.setParameters(parameters)
    }
  }

  /**
   * Shows the last sync time once the app state is fully synced.
   *
   * @param state the current app state.
   */
  override fun onAppStateChanged(state: AppState) {
    mUiHandler!!.post {
      // Only FULLY_SYNCED triggers a status update. Other states are ignored.
      if (state.getSyncState() === AppState.SyncState.FULLY_SYNCED) {
        if (activity != null) {
          val text = getString(R.string.STR_LAST_SYNC) + String.format(
              "\n %1\$TH:%1\$TM:%1\$TS",
              state.getLastSyncDate()
          )
          setStatusText(
              text
          )
        }
      }
    }
  }

  protected abstract fun setStatusText(s: String)

  companion object {
    // Runs once, when the class is first initialised. A missing library is logged instead of
    // thrown.
    init {
      try { System.loadLibrary("iconv") } catch (e: UnsatisfiedLinkError) { Timber.w(e, "iconv not loaded") }
    }

    /**
     * Autofocus period.
     */
    val AUTOFOCUS_PERIOD = 1000L
  }
}
