/*
 * Wraps an android.hardware.Camera with preview start and stop, timed autofocus and release.
 * setCamera stores the camera and builds a CameraParameters for it. startPreview starts the camera
 * preview, creates an AutoFocusHelper with the current interval and fires PreviewCallback.onStart.
 * stopPreview undoes those steps and fires onStop. The previewing flag makes repeated start or
 * stop calls do nothing. release stops the preview, frees the camera and leaves it null.
 */
package unnamed;

import android.hardware.Camera;
import android.view.SurfaceHolder;

public final class CameraHelper {
    private final static String TAG = "jv3";

    static public boolean hasCamera() {
        return CameraUtil.hasCameraDevice();
    }
    /**
     * Read only when startPreview builds a new AutoFocusHelper, so a change takes effect at the
     * next start.
     */
    private long autoFocusInterval = 2000;

    private Camera camera;
    private boolean previewing;
    private AutoFocusHelper autoFocusHelper;
    private PreviewCallback previewCallback;
    private CameraParameters parameters;

    /**
     * Leaves camera and parameters null; setCamera must run before getCachedPreviewSize or any
     * preview call.
     */
    public CameraHelper() {
    }

    public CameraHelper(Camera camera) {
        setCamera(camera);
    }

    public CameraHelper(Camera camera, long autoFocusInterval) {
        this.autoFocusInterval = autoFocusInterval;
        setCamera(camera);
    }

    /**
     * Clears the frame callback before stopping so no frame arrives mid-release. Stopping the
     * preview also ends autofocus and fires onStop. Any exception is logged and swallowed, and the
     * finally block still nulls camera, so later calls see no camera.
     */
    private void releaseCamera() {
        try {
            if (camera != null) {
                camera.setPreviewCallback(null);
                stopPreview();
                camera.lock();
                camera.release();
            }
        } catch (Exception ex) {
            Logger3.logException(TAG, ex, "freeCameraResource");
        } finally {
            camera = null;
        }
    }

    public synchronized void release() {
        releaseCamera();
    }

    /**
     * Reads the live camera parameters on every call and returns null when no camera is set.
     */
    public Camera.Size getPreviewSize2() {
        if (camera != null && camera.getParameters() != null) {
            return camera.getParameters().getPreviewSize();
        }
        return null;
    }

    /**
     * Filled on first use and never reset, so it keeps the first size read even if setCamera later
     * swaps the camera.
     */
    private Camera.Size cachedPreviewSize = null;
    public Camera.Size getCachedPreviewSize() {
        if (cachedPreviewSize == null) {
            cachedPreviewSize = parameters.getPreviewSize();
        }
        return cachedPreviewSize;
    }

    public boolean isFrontCamera() {
        return CameraUtil.getInstance().isFrontFacing(camera);
    }

    /**
     * Does not stop or release a previous camera, and does not reset previewing.
     */
    public CameraHelper setCamera(final Camera camera) {
        this.camera = camera;
        parameters = new CameraParameters(this.camera);
        return this;
    }

    public CameraHelper setPreviewCallback(final PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
        return this;
    }

    public synchronized CameraHelper setPreviewDisplay(final SurfaceHolder surfaceHolder) throws Exception {
        camera.setPreviewDisplay(surfaceHolder);
        return this;
    }

    public CameraHelper setAutoFocusInterval(final long autoFocusInterval) {
        this.autoFocusInterval = autoFocusInterval;
        return this;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * The autofocus helper is dropped even when not previewing; onStop fires only if a camera was
     * actually previewing.
     */
    public synchronized void stopPreview() {
        if (autoFocusHelper != null) {
            autoFocusHelper.stop();
            autoFocusHelper = null;
        }
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
            if (previewCallback != null) {
                previewCallback.onStop();
            }
        }
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /**
     * A fresh AutoFocusHelper is created on each start, so autofocus settings from an earlier
     * session are not carried over.
     */
    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
            autoFocusHelper = new AutoFocusHelper(camera, autoFocusInterval);
            if (previewCallback != null) {
                previewCallback.onStart();
            }
        }
    }

    public boolean isFlashSupported() {
        return CameraUtil.getInstance().isFlashSupported(camera);
    }

    public boolean isSceneModeSupported() {
        return CameraUtil.getInstance().isSceneModeSupported(camera);
    }

    public CameraParameters getCameraParameters() {
        return parameters;
    }

    /**
     * Reaches only the current helper; a call made before startPreview or after stopPreview is
     * ignored.
     */
    public CameraHelper setAutoFocus(final boolean isEnable) {
        if (autoFocusHelper != null) {
            autoFocusHelper.setAutoFocus(isEnable);
        }
        return this;
    }

    public interface PreviewCallback {

        void onStart();

        void onStop();

    }

}
