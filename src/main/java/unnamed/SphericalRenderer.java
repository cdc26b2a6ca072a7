/*
 * Renders video frames from an external texture onto a spherical projection with OpenGL ES. Format
 * changes queue projection data and stream positions keyed by presentation time, and rotation
 * updates go to an OrientationTracker. drawFrame matches both against the timestamp of the latest
 * decoded frame. createSurfaceTexture must run on the GL thread before drawing, and drawFrame then
 * runs on that thread for each frame. The frame listener can fire on another thread, so
 * frameAvailable is atomic.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.opengl.Matrix;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.GlUtil;
import com.google.android.exoplayer2.video.spherical.Projection;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SphericalRenderer implements FormatChangeListener, RotationListener {
    private final OrientationTracker orientationTracker;
    @Nullable
    private byte[] projectionData;
    /**
     * Device orientation applied to the view; it is reset to identity on the first drawn frame
     * after construction or after onSurfaceReset.
     */
    private final float[] rotationMatrix;
    private SurfaceTexture surfaceTexture;
    private final TimedValueCache<Long> timestampQueue;
    private final float[] mvpMatrix;
    private int currentStereoMode;
    private final TimedValueCache<Projection> projectionQueue;
    /**
     * Starts true so that the first drawn frame begins from the identity matrix.
     */
    private final AtomicBoolean resetMatrix;
    private volatile int defaultStereoMode;
    private final AtomicBoolean frameAvailable;
    private int textureId;
    private final ProjectionTracker projectionTracker;

    public SphericalRenderer() {
        frameAvailable = new AtomicBoolean();
        resetMatrix = new AtomicBoolean(true);
        projectionTracker = new ProjectionTracker();
        orientationTracker = new OrientationTracker();
        timestampQueue = new TimedValueCache<>();
        projectionQueue = new TimedValueCache<>();
        rotationMatrix = new float[16];
        mvpMatrix = new float[16];
        defaultStereoMode = 0;
        // -1 differs from the initial default of 0, so the first format change with the default
        // mode queues a projection even when projectionData is null.
        currentStereoMode = -1;
    }

    private void onFrameAvailable(SurfaceTexture surfaceTexture) {
        frameAvailable.set(true);
    }

    /**
     * A stereoMode of -1 means the format gave no mode, so the default is used. A projection is
     * queued only when the resolved mode or the raw bytes differ from the previous call. If the
     * bytes are missing, fail to decode or describe an unsupported projection, an equirectangular
     * projection for the same mode is used instead.
     */
    private void updateProjection(@Nullable byte[] projectionData, int stereoMode, long timestampUs) {
        byte[] oldProjectionData = this.projectionData;
        int oldStereoMode = this.currentStereoMode;
        this.projectionData = projectionData;
        if (stereoMode == -1) {
            stereoMode = this.defaultStereoMode;
        }
        this.currentStereoMode = stereoMode;
        if (oldStereoMode != this.currentStereoMode || !Arrays.equals(oldProjectionData, this.projectionData)) {
            Projection projection = null;
            byte[] projectionData2 = this.projectionData;
            if (projectionData2 != null) {
                projection = ProjectionParser.decode(projectionData2, this.currentStereoMode);
            }

            if (projection == null || !ProjectionTracker.isSupported(projection)) {
                projection = Projection.createEquirectangular(this.currentStereoMode);
            }

            projectionQueue.put(timestampUs, projection);
        }
    }

    /**
     * Records which stream position belongs to this presentation time, so that drawFrame can look
     * it up by frame timestamp.
     */
    @Override
    public void onFormatChanged(long positionUs, long timeUs, Format format, @Nullable MediaFormat mediaFormat) {
        timestampQueue.put(timeUs, positionUs);
        updateProjection(format.projectionData, format.stereoMode, timeUs);
    }

    public void setDefaultStereoMode(int newDefaultStereoMode) {
        this.defaultStereoMode = newDefaultStereoMode;
    }

    public void resetTracking() {
        projectionTracker.shutdown();
    }

    /**
     * Needs a current GL context. The frame listener may be called on any thread, so it only sets
     * an atomic flag, and drawFrame consumes that flag.
     */
    public SurfaceTexture createSurfaceTexture() {
        GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1.0f);
        GlUtil.checkGlError();
        projectionTracker.init();
        GlUtil.checkGlError();
        this.textureId = GlUtil.createExternalTexture();
        surfaceTexture = new SurfaceTexture(this.textureId);
        surfaceTexture.setOnFrameAvailableListener(texture -> onFrameAvailable(texture));
        return this.surfaceTexture;
    }

    /**
     * Clearing the timestamp queue and the orientation state, together with a pending matrix
     * reset, keeps old rotations from applying to frames drawn after the reset.
     */
    @Override
    public void onSurfaceReset() {
        timestampQueue.clear();
        orientationTracker.reset();
        resetMatrix.set(true);
    }

    /**
     * 16384 is GL_COLOR_BUFFER_BIT. compareAndSet consumes the frame flag, so updateTexImage runs
     * at most once per new frame; with no new frame, the previous texture and rotation are drawn
     * again. The final matrix is viewMatrix multiplied by rotationMatrix.
     */
    public void drawFrame(float[] viewMatrix, boolean mono) {
        GLES20.glClear(16384);
        GlUtil.checkGlError();
        if (frameAvailable.compareAndSet(true, false)) {
            SurfaceTexture texture = Assertions3.checkNotNull(surfaceTexture);
            SurfaceTexture currentTexture = texture;
            texture.updateTexImage();
            GlUtil.checkGlError();
            if (resetMatrix.compareAndSet(true, false)) {
                Matrix.setIdentityM(rotationMatrix, 0);
            }
            long timestamp = currentTexture.getTimestamp();
            // The frame timestamp selects the queued position whose rotation is loaded into
            // rotationMatrix; a null result keeps the previous rotation.
            Long sampleTimestamp = timestampQueue.pollFloor(timestamp);
            if (sampleTimestamp != null) {
                orientationTracker.pollRotationMatrix(rotationMatrix, sampleTimestamp.longValue());
            }
            // A null result means no projection is due for this timestamp, so the current one
            // stays in use.
            Projection projection = projectionQueue.poll(timestamp);
            if (projection != null) {
                projectionTracker.setProjection(projection);
            }
        }
        Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, rotationMatrix, 0);
        projectionTracker.draw(textureId, mvpMatrix, mono);
    }

    @Override
    public void onRotationChanged(long timestamp, float[] rotation) {
        orientationTracker.setRotation(timestamp, rotation);
    }
}
