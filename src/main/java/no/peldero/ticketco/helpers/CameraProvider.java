/*
 * Lists the legacy android.hardware.Camera operations the app needs, so callers can drive a camera
 * through an implementation such as Camera1.
 */
package no.peldero.ticketco.helpers;

import android.hardware.Camera;
import android.view.SurfaceHolder;

public interface CameraProvider {

    void autoFocus(Camera.AutoFocusCallback autoFocusCB);

    void setPreviewCallback(Camera.PreviewCallback previewCallback);

    void stopPreview();

    void startPreview();

    Camera.Parameters getParameters();

    void setParameters(Camera.Parameters parameters);

    void setPreviewDisplay(SurfaceHolder holder) throws Exception;

    void setDisplayOrientation(int degrees);

    void release();
}
