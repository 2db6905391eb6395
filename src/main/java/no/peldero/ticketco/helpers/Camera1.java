/*
 * Wraps the legacy android.hardware.Camera API behind CameraProvider: constructing an instance
 * opens the default camera at once, and each interface method then forwards to that one handle.
 * Camera parameters are read from the device once and cached, so getParameters keeps returning the
 * same object even after setParameters. release tears the camera down and nulls the handle, so
 * callers must not use the object afterwards; most methods dereference the handle without a null
 * check.
 */
package no.peldero.ticketco.helpers;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import timber.log.Timber;

public class Camera1 implements CameraProvider {

    /**
     * The single open camera handle; it is non-null from construction until release sets it to
     * null.
     */
    private Camera mCamera;

    /**
     * Filled by the first successful getParameters call and never refreshed; setParameters does
     * not update it.
     */
    private Camera.Parameters mCachedCameraParameters;

    public Camera1() {
        super();

        // Opening happens in the constructor, so a RuntimeException from Camera.open, such as when
        // the camera is busy, escapes the constructor.
        initCamera();
    }

    private void initCamera() {
        // Camera.open() with no id opens the first back-facing camera and returns null when the
        // device has none.
        mCamera = Camera.open();
    }

    @Override
    public void autoFocus(Camera.AutoFocusCallback autoFocusCB) {
        // Any exception is logged and swallowed, so in that case the callback may never be
        // invoked.
        try {
            mCamera.autoFocus(autoFocusCB);
        } catch (Exception e) {
            Timber.e("autoFocus: error: " + e.getMessage());
        }
    }

    @Override
    public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        mCamera.setPreviewCallback(previewCallback);
    }

    @Override
    public void stopPreview() {
        mCamera.stopPreview();
    }

    @Override
    public void startPreview() {
        mCamera.startPreview();
    }

    @Override
    public Camera.Parameters getParameters() {
        // The device is read at most once, and only while open; if the read fails, the cache stays
        // null and the next call tries again.
        if (mCachedCameraParameters == null && mCamera != null) {
            try {
                mCachedCameraParameters = mCamera.getParameters();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        // Null when the camera was never available or every read so far has failed.
        return mCachedCameraParameters;
    }

    @Override
    public void setParameters(Camera.Parameters parameters) {
        mCamera.setParameters(parameters);
    }

    @Override
    public void setPreviewDisplay(SurfaceHolder holder) throws Exception {
        mCamera.setPreviewDisplay(holder);
    }

    @Override
    public void setDisplayOrientation(int degrees) {
        mCamera.setDisplayOrientation(degrees);
    }

    @Override
    public void release() {
        // Preview is stopped and the callback cleared before release, so no frame reaches a stale
        // callback; the null handle then stops getParameters from reading the device.
        mCamera.stopPreview();
        mCamera.setPreviewCallback(null);
        mCamera.release();
        mCamera = null;
    }
}
