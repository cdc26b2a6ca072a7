/*
 * Drives a ParticleScene with one MarkerPoint on a 1080 by 1920 surface and checks where the point
 * comes to rest. Gravity alone should bring it to rest on the floor. A steady sideways push should
 * then pin it against the right wall, with both positions read in the scene's GL coordinates.
 */
package com.dalritro.pipi.wallpaper.landing;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.MarkerPoint;
import unnamed.ParticleScene;

/** livewp: the landing (falling elements) live wallpaper; the physics its renderer draws from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LivewpLandingWallpaperTest {

    private static final int WIDTH = 1080;
    private static final int HEIGHT = 1920;
    /**
     * The radius the expected positions use for the element's edge against the floor and wall.
     */
    private static final float RADIUS = 30f;

    /**
     * Each step applies the optional push before reset; prepare runs once at the end, before the
     * point's coordinates are read.
     */
    private static void run(ParticleScene scene, MarkerPoint point, int steps, float pushX) {
        for (int i = 0; i < steps; i++) {
            if (pushX != 0f) scene.move(pushX, 0f, point);
            scene.reset();
        }
        scene.prepare(point);
    }

    @Test
    public void elementsFallToTheFloorAndTheTiltPushesThemToTheWall() {
        ParticleScene scene = new ParticleScene();
        scene.setDensity(1f);
        scene.setSize(WIDTH, HEIGHT);
        MarkerPoint point = new MarkerPoint(500f, 0f, 0);
        scene.add(point);
        // 1200 steps with no push let the point fall from y = 0 and settle.
        run(scene, point, 1200, 0f);
        // resting on the floor: centre one radius above the bottom edge, in GL space
        assertEquals(-((HEIGHT - RADIUS) / HEIGHT - 1f) * 5f - 1f, point.getY(), 0.02f);
        run(scene, point, 600, 35f);
        // (1080 - 30) / 1080 × 2.318 - 1.16 ≈ 1.094, the x of a centre one radius inside the right
        // edge.
        assertEquals((WIDTH - RADIUS) / WIDTH * 2.318f - 1.16f, point.getX(), 0.02f);
    }
}
