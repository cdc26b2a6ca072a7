/*
 * Checks that the see-through wallpaper's engine builds a GL view on the engine's own surface
 * holder along with a renderer, and that the camera renderer opens a camera and lets it go again.
 * The engine's private fields are read by reflection, and the GL drawing itself is never run.
 */
package com.dalritro.pipi.wallpaper.transparent;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import unnamed.CameraRenderer;

/** livewp: the see-through (camera) live wallpaper; its GL draw can't run here, the engine's set-up and the camera can. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LivewpTransparentWallpaperTest {

    /**
     * Looks up a field declared on the owner's exact runtime class, so a field inherited from a
     * superclass would throw NoSuchFieldException; setAccessible lets a private field be read.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void engineBuildsItsGlViewAndCameraRenderer() throws Exception {
        TransparentWallpaperService2 service = Robolectric.setupService(TransparentWallpaperService2.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        // The fields are read only after the surface-created callback, which is the point where
        // the test expects both of them to be set.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        GLSurfaceView view = (GLSurfaceView) field(engine, "glView");
        // Compares by identity: the GL view must use the engine's holder itself.
        assertTrue(view.getHolder() == engine.getSurfaceHolder());
        assertNotNull(field(engine, "renderer"));
    }

    @Test
    public void rendererOpensTheBackCameraAndReleasesIt() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers one back-facing camera under id 0 with the shadow, so that opening a camera
        // has something to return.
        ShadowCamera.addCameraInfo(0, info);
        CameraRenderer renderer = new CameraRenderer(RuntimeEnvironment.getApplication(), null);
        renderer.openCamera(1);
        assertNotNull(renderer.getCamera());
        renderer.release();
        assertNull(renderer.getCamera());
    }
}
