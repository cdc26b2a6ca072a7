/*
 * Drives GravityWallpaperService and its GravityEngine without any GL drawing. GravityHelper's
 * showPayDialog saves the theme, the config and the cache folder that a new engine loads. It then
 * either asks the system chooser to make this service the live wallpaper or, when it already is,
 * starts the service so running engines reload. A visible engine registers a GyroSensorListener
 * when a gyroscope exists and an AccelSensorListener otherwise, and removes it when hidden.
 * GLRenderer turns the listener's tilt into a shift for each layer, and Utils is initialised
 * before each test.
 */
package com.dalritro.pipi.wallpaper.gravity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.RenderObject;
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.ThemesListObject;
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.preview.GLSurfaceView4D;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.blankj.utilcode.util.Utils;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AccelSensorListener;
import unnamed.GLRenderer;
import unnamed.GravityHelper;
import unnamed.GyroSensorListener;
import unnamed.RenderPipeline;
import unnamed.ThemeConfig;

/** livewp: the 4D gravity live wallpaper (GL draws can't run here: the engine's set-up and the CPU-side state are tested). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LivewpGravityWallpaperTest {

    /**
     * Builds the theme JSON that the code reads: its idx and whether its middle and front layers
     * are 4D.
     */
    private static JSONObject theme(int id, boolean middle, boolean front) throws Exception {
        return new JSONObject().put("idx", id).put("middleIs4D", middle).put("frontIs4D", front);
    }

    @org.junit.Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void engineStartsWithTheSavedTheme() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Saves theme id 7 with the cache folder /cache/, which is what the engine below must
        // load.
        GravityHelper.INSTANCE.showPayDialog(activity, 200, new GravityHelper.PayParams(
                theme(7, true, true), new JSONObject().put("gyro", new org.json.JSONArray("[0.1,0.2,0.3]")), "/cache/"));
        GravityWallpaperService service = Robolectric.setupService(GravityWallpaperService.class);
        GravityWallpaperService.GravityEngine engine = (GravityWallpaperService.GravityEngine) service.onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        assertNotNull(engine.getSurfaceView());
        assertNotNull(engine.getRenderer());
        ThemeConfig.Options options = engine.loadOptions();
        // Three layers load, and the third one's path is the cache folder, the id, an underscore
        // and the layer index: /cache/7_2.
        assertEquals(3, options.getLayers().size());
        assertEquals("/cache/7_2", options.getLayers().get(2));
        engine.onVisibilityChanged(false);
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
    }

    @Test
    public void settingItSendsTheLiveWallpaperChooserForTheOwnService() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no live wallpaper set, needPay is false and showPayDialog goes to the chooser.
        assertFalse(GravityHelper.INSTANCE.needPay(activity));
        GravityHelper.INSTANCE.showPayDialog(activity, 200,
                new GravityHelper.PayParams(theme(1, false, false), new JSONObject(), "/c/"));
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser intent names this package's GravityWallpaperService and uses the request
        // code passed in, 200.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, sent.intent.getAction());
        assertEquals(new ComponentName(activity, GravityWallpaperService.class),
                sent.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(200, sent.requestCode);
    }

    @Test
    public void whenAlreadyTheLiveWallpaperTheServiceReloadsInsteadOfTheChooser() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // setWallpaperComponent needs this permission, so it is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(activity).setWallpaperComponent(new ComponentName(activity, GravityWallpaperService.class));
        assertTrue(GravityHelper.INSTANCE.needPay(activity));
        GravityHelper.INSTANCE.showPayDialog(activity, 200,
                new GravityHelper.PayParams(theme(1, false, false), new JSONObject(), "/c/"));
        assertEquals(GravityWallpaperService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // No chooser is started in this case.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void nearerLayersMoveFurtherWithTheTilt() throws Exception {
        RenderObject render = new RenderObject();
        ThemesListObject themes = new ThemesListObject("/c/", theme(3, true, false));
        GLRenderer renderer = new GLRenderer(RuntimeEnvironment.getApplication(), RenderPipeline.Factory.INSTANCE.create(render, themes));
        // Index 12 of a column-major 4x4 matrix is the x translation. With tiltX 1, the back layer
        // moves right and the middle layer moves further.
        float back = renderer.layerMatrix(0, 1f, 0f)[12];
        float middle = renderer.layerMatrix(1, 1f, 0f)[12];
        assertTrue(middle > back && back > 0f);
        // With no tilt, the middle layer does not move.
        assertEquals(0f, renderer.layerMatrix(1, 0f, 0f)[12], 0f);
    }

    /**
     * Adds the given sensor types to the shadow SensorManager before the engine is created, so the
     * engine chooses its listener from them. It then makes the engine visible so the listener
     * registers.
     */
    private static GravityWallpaperService.GravityEngine visibleEngineWith(int... sensorTypes) {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        for (int type : sensorTypes) shadowOf(manager).addSensor(ShadowSensor.newInstance(type));
        GravityWallpaperService service = Robolectric.setupService(GravityWallpaperService.class);
        GravityWallpaperService.GravityEngine engine = (GravityWallpaperService.GravityEngine) service.onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        return engine;
    }

    /**
     * Sends one event with the given timestamp in nanoseconds to every listener on that sensor.
     */
    private static void send(Sensor sensor, long nanos, float... values) {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(manager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setTimestamp(nanos).setValues(values).build());
    }

    @Test
    public void gyroscopeTurnsAddUpToTheTiltAndStopAtFullSwing() {
        GravityWallpaperService.GravityEngine engine = visibleEngineWith(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE);
        assertTrue(engine.getSensorListener() instanceof GyroSensorListener);
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor gyro = manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        assertTrue(shadowOf(manager).hasListener(engine.getSensorListener(), gyro));
        // The first sample has no earlier timestamp to measure from, and the tilt stays 0.
        send(gyro, 1_000_000_000L, 0.4f, 1f, 0f);
        assertEquals(0f, engine.getSensorListener().getTiltX(), 0f);
        // Half a second later, rates (0.4, 1, 0) add 1 x 0.5 = 0.5 to tiltX and 0.4 x 0.5 = 0.2 to
        // tiltY. So the y-axis rate drives tiltX and the x-axis rate drives tiltY.
        send(gyro, 1_500_000_000L, 0.4f, 1f, 0f);
        assertEquals(0.5f, engine.getSensorListener().getTiltX(), 1e-4f);
        assertEquals(0.2f, engine.getSensorListener().getTiltY(), 1e-4f);
        // A further second adds 1 to tiltX, which would give 1.5, but the tilt stops at 1.
        send(gyro, 2_500_000_000L, 0.4f, 1f, 0f);
        assertEquals(1f, engine.getSensorListener().getTiltX(), 0f);
        engine.onVisibilityChanged(false);
        // Hiding the engine removes its listener from every sensor.
        assertFalse(shadowOf(manager).hasListener(engine.getSensorListener()));
    }

    @Test
    public void aThemeChangeAfterAClosedPreviewReloadsTheLiveEngineWhichKeepsTilting() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        GravityWallpaperService service = Robolectric.setupService(GravityWallpaperService.class);
        GravityWallpaperService.GravityEngine live = (GravityWallpaperService.GravityEngine) service.onCreateEngine();
        live.onSurfaceCreated(live.getSurfaceHolder());
        // Setting this field makes the engine report itself visible, so the live engine counts as
        // showing.
        ReflectionHelpers.setField(WallpaperService.Engine.class, live, "mReportedVisible", true);
        live.onVisibilityChanged(true);
        Object before = live.getSensorListener();
        // A second engine from the same service acts as the preview and is torn down completely
        // before the theme change.
        GravityWallpaperService.GravityEngine preview = (GravityWallpaperService.GravityEngine) service.onCreateEngine();
        preview.onSurfaceCreated(preview.getSurfaceHolder());
        preview.onSurfaceDestroyed(preview.getSurfaceHolder());
        preview.onDestroy();

        // Starting the service again is the reload that showPayDialog triggers when the service is
        // already the live wallpaper.
        service.onStartCommand(new Intent(service, GravityWallpaperService.class), 0, 1);
        // The reload does not bring back the destroyed preview's surface view, while the live
        // engine gets a new listener on the accelerometer.
        assertNull(preview.getSurfaceView());
        assertNotSame(before, live.getSensorListener());
        Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        assertTrue(shadowOf(manager).hasListener(live.getSensorListener(), accelerometer));
        // An x acceleration of -g/2 gives a tiltX of 0.5.
        send(accelerometer, 1L, -SensorManager.GRAVITY_EARTH / 2, 0f, 0f);
        assertEquals(0.5f, live.getSensorListener().getTiltX(), 1e-4f);
    }

    @Test
    public void withoutGyroscopeTheTiltIsGravitysShareOnTheScreenAxes() {
        GravityWallpaperService.GravityEngine engine = visibleEngineWith(Sensor.TYPE_ACCELEROMETER);
        assertTrue(engine.getSensorListener() instanceof AccelSensorListener);
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // x = -g/2 gives a tiltX of 0.5, and y = 2g would give 2, which is held at 1. The tilt is
        // the acceleration divided by g on each screen axis, capped at full swing.
        send(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 1L, -SensorManager.GRAVITY_EARTH / 2, 2 * SensorManager.GRAVITY_EARTH, 0f);
        assertEquals(0.5f, engine.getSensorListener().getTiltX(), 1e-4f);
        assertEquals(1f, engine.getSensorListener().getTiltY(), 0f);
    }

    @Test
    public void previewViewDrawsOnItsFrameTimerOnceTheRendererIsReadyAndStopsOnPause() throws Exception {
        ThemesListObject themes = new ThemesListObject("/c/", theme(3, true, false));
        GLSurfaceView4D view = new GLSurfaceView4D(RuntimeEnvironment.getApplication(), themes,
                RenderPipeline.Factory.INSTANCE.create(new RenderObject(), themes));
        // The renderer and its frame timer are private fields, so the test reads them by
        // reflection.
        java.lang.reflect.Field renderer = GLSurfaceView4D.class.getDeclaredField("renderer");
        java.lang.reflect.Field timer = GLSurfaceView4D.class.getDeclaredField("renderTimer");
        renderer.setAccessible(true);
        timer.setAccessible(true);
        // No timer runs until the renderer reports its surface. Then one starts, and onPause stops
        // it and clears the field.
        assertNull(timer.get(view));
        ((GLRenderer) renderer.get(view)).onSurfaceCreated(null, null);
        assertNotNull(timer.get(view));
        view.onPause();
        assertNull(timer.get(view));
    }
}
