/*
 * Hosts a GLRenderer in a GLSurfaceView and draws frames on a java.util.Timer instead of a
 * continuous render loop. The constructor creates the renderer, binds this view as its host and
 * attaches a gyroscope listener, or an accelerometer listener when there is no gyroscope.
 * startRendering starts the timer, which calls requestRender once per frame cost period. Pausing,
 * detaching, hiding, surface changes and surface destruction each stop the timer, and none of them
 * restart it.
 */
package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.preview;

import android.content.Context;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;
import android.view.View;

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.ThemesListObject;
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors.MySensorEventListener;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AccelSensorListener;
import unnamed.FrameConfig;
import unnamed.GLRenderer;
import unnamed.GyroSensorListener;
import unnamed.SensorChecker;
import unnamed.StringDecoder;
import unnamed.ThemeConfig;

public class GLSurfaceView4D extends GLSurfaceView implements GLRenderer.Host
{
    /**
     * At most one timer exists, because updateRenderTimer cancels the current one before it
     * creates another.
     */
    private Timer renderTimer;
    private SurfaceHolder surfaceHolder;
    private final GLRenderer renderer;
    /**
     * Stays null when the device reports neither a gyroscope nor an accelerometer.
     */
    private MySensorEventListener sensorListener = null;

    public GLSurfaceView4D(Context context, ThemesListObject listObject, ThemeConfig.Options options) {
        super(context);
        // This must come before setRenderer, which fixes the EGL setup; 2 requests an OpenGL ES
        // 2.0 context.
        setEGLContextClientVersion(2);
        final GLRenderer glRenderer = new GLRenderer(context, options);
        this.renderer = glRenderer;
        this.renderer.bind(this);
        setRenderer(this.renderer);
        // 0 is RENDERMODE_WHEN_DIRTY, so a frame is drawn only when requestRender is called, which
        // here is done by the render timer.
        setRenderMode(0);
        resetSensor();
    }

    /**
     * Stops and drops any previous listener and clears the renderer's reference before choosing a
     * new one, so the renderer does not keep a stopped listener; failures during this teardown are
     * ignored.
     */
    private void resetSensor() {
        try {
            if (this.sensorListener != null) {
                this.sensorListener.stop();
                this.sensorListener = null;
            }
        } catch (Exception e) {
        }
        try {
            if (this.renderer != null) {
                this.renderer.setSensorListener(null);
            }
        } catch (Exception e2) {
        }
        SensorChecker sensorChecker = new SensorChecker((SensorManager) getContext().getSystemService(StringDecoder.emptyString("")));
        // The gyroscope is preferred, and the accelerometer is used only when no gyroscope is
        // reported. If start or setSensorListener throws, the listener stays stored but may not be
        // attached to the renderer.
        if (sensorChecker.hasGyroscope()) {
            GyroSensorListener gyroSensorListener = new GyroSensorListener((SensorManager) getContext().getSystemService(StringDecoder.emptyString("")), getContext());
            this.sensorListener = gyroSensorListener;
            if (gyroSensorListener != null && this.renderer != null) {
                try {
                    this.sensorListener.start();
                    this.renderer.setSensorListener(this.sensorListener);
                } catch (Exception e3) {
                    e3.getMessage();
                }
            }
        } else if (sensorChecker.hasAccelerometer()) {
            AccelSensorListener accelSensorListener = new AccelSensorListener((SensorManager) getContext().getSystemService(StringDecoder.emptyString("")), getContext());
            this.sensorListener = accelSensorListener;
            if (accelSensorListener != null && this.renderer != null) {
                try {
                    this.sensorListener.start();
                    this.renderer.setSensorListener(this.sensorListener);
                } catch (Exception e4) {
                    e4.getMessage();
                }
            }
        }
    }

    // 1 stops the render timer, any other value (re)starts it
    private void updateRenderTimer(int i) {
        Timer timer = this.renderTimer;
        if (timer != null) {
            timer.cancel();
            this.renderTimer = null;
        }
        if (i != 1) {
            Timer timer2 = new Timer();
            this.renderTimer = timer2;
            // requestRender can be called from this timer thread. With a first delay of 0 the
            // first frame is requested at once, and a non-positive frame cost would make
            // scheduleAtFixedRate throw.
            timer2.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    GLSurfaceView4D.this.requestRender();
                }
            }, 0L, FrameConfig.INSTANCE.getFrameCost());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        updateRenderTimer(1);
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void onPause() {
        updateRenderTimer(1);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowVisibilityChanged(int i) {
        if (i == View.INVISIBLE || i == View.GONE) {
            updateRenderTimer(1);
        }
        super.onWindowVisibilityChanged(i);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        // The timer stops before the surface is resized and stays stopped until startRendering is
        // called again.
        updateRenderTimer(1);
        super.surfaceChanged(surfaceHolder, i, i2, i3);
        new StringBuilder().append(StringDecoder.emptyString("")).append(i2).append(StringDecoder.emptyString("")).append(i3).toString();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        super.surfaceCreated(surfaceHolder);
        // Stored so that release can pass the same holder to surfaceDestroyed.
        this.surfaceHolder = surfaceHolder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The timer is stopped first, so that no further render requests are scheduled after the
        // renderer has released its resources.
        updateRenderTimer(1);
        GLRenderer gLRenderer = this.renderer;
        if (gLRenderer != null) {
            gLRenderer.release();
        }
        super.surfaceDestroyed(surfaceHolder);
    }

    @Override
    public void startRendering() {
        updateRenderTimer(0);
    }

    public void release() {
        surfaceDestroyed(this.surfaceHolder);
    }
}
