/*
 * Shows a live camera preview from a CameraProvider on this SurfaceView, which registers itself as
 * its own surface callback. The constructor switches the camera to auto focus when the camera
 * supports it. surfaceCreated attaches the camera to the new surface. surfaceChanged restarts the
 * preview with a fixed orientation, the stored preview callback and an auto-focus request.
 * onDestroy tears the camera down on a dedicated single-thread scheduler and clears the camera
 * reference only after that teardown completes without error.
 */
package no.peldero.ticketco.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.PreviewCallback;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.RxThreadFactory;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

import no.peldero.ticketco.helpers.CameraProvider;

import timber.log.Timber;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraPreview";
    private CameraProvider mCamera;
    private PreviewCallback previewCallback;
    private AutoFocusCallback autoFocusCallback;
    private SurfaceHolder mHolder;
    private Scheduler cameraScheduler;

    public CameraPreview(Context context, CameraProvider camera, PreviewCallback previewCb, AutoFocusCallback autoFocusCb) {
        super(context);
        // Each instance gets its own named single-thread executor, so the teardown steps in
        // onDestroy run one after another on that thread instead of the caller's.
        cameraScheduler = Schedulers.from(Executors.newSingleThreadExecutor(new RxThreadFactory("camera_thread")));
        mCamera = camera;
        if (camera != null) {
            previewCallback = previewCb;
            autoFocusCallback = autoFocusCb;

            // Only the auto focus mode is looked for; if the supported list lacks it, the
            // parameters are left untouched and no setParameters call is made.
            Camera.Parameters mParameters = mCamera.getParameters();
            if (mParameters != null) {
                for (String focusMode : mParameters.getSupportedFocusModes()) {
                    if (focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        mCamera.setParameters(mParameters);
                        break;
                    }
                }
            }
            mHolder = getHolder();
            mHolder.addCallback(this);
        } else {
            // A null provider makes construction fail, so a built view starts with a non-null
            // camera.
            throw new RuntimeException("Can't initialize camera!");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (Exception e) {
            Timber.d("Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // With no surface yet, there is nothing to attach the preview to, so the restart is
        // skipped.
        if (mHolder.getSurface() == null) {
            return;
        }
        try {
            // The running preview is stopped before the display and callback are set again,
            // because this method can be called again while a preview is already active.
            mCamera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }

        try {
            // The rotation is a fixed 90 degrees and does not depend on the w and h passed in.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.setPreviewCallback(previewCallback);
            Timber.d("start preview in CameraPreview");
            mCamera.startPreview();
            // Auto focus is requested only after startPreview; its result goes to
            // autoFocusCallback.
            mCamera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            Timber.d("Error starting camera preview: " + e.getMessage());
        }
    }

    @SuppressLint("CheckResult")
    public void onDestroy() {
        Timber.d("try stop preview");
        // Steps run in this order on cameraScheduler: stop frames, detach the frame callback,
        // unregister this surface callback, then release the camera.
        Completable.fromAction(() -> {
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mHolder.removeCallback(this);
            Timber.d("release camera");
            mCamera.release();
            Timber.d("camera released");
        })
                .subscribeOn(cameraScheduler)
                .subscribe(() -> mCamera = null, e -> Timber.e(e, "Error stopping camera preview: " + e.getMessage()));
    }

    public PreviewCallback getPreviewCallback() {
        return previewCallback;
    }

    /**
     * The new callback is stored and applied to the camera at once, so both the current preview
     * and later restarts in surfaceChanged use it.
     */
    public void setPreviewCallback(PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
        mCamera.setPreviewCallback(previewCallback);
    }
}
