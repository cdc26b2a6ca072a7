/*
 * Walks the app's screens on Robolectric. It starts the named activity, sets it up and lets the
 * main looper run five seconds, then follows the next activity that screen started, for at most
 * five hops. Intents without a component are printed and skipped. A setup that throws ends the
 * walk at that activity. Whichever activity was built last is drawn into a PNG.
 */
package com.dalritro.pipi.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command, not a test: starts the app (MainApplication, then the launcher activity, or the
 * activity named by -Dactivity=) on Robolectric, prints what the app logs, follows the activities it starts, and
 * writes the screen it reaches to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // App logs go to standard output, so they appear among the start lines this run prints.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity");
        Intent intent = new Intent(app, Class.forName(name));
        Activity top = null;
        // The hop limit also ends a loop of screens that keep starting each other.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("start: " + type.getName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // top is taken before setup, so an activity whose setup throws is still the one drawn
            // at the end.
            top = controller.get();
            try {
                controller.setup();
            } catch (RuntimeException stop) {
                System.out.println("stopped in " + type.getName() + ":");
                stop.printStackTrace(System.out);
                break;
            }
            // Delayed posts due within five seconds, such as a splash timer, run here; later ones
            // are not waited for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            intent = shadowOf(app).getNextStartedActivity();
            // An intent with no component names no class that could be built here, so it is logged
            // and the next started intent is read instead.
            while (intent != null && intent.getComponent() == null) {
                System.out.println("start (outside the app): " + intent);
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        View root = top.getWindow().getDecorView();
        // A view that was never laid out reports 0. The 320 by 640 fallback keeps
        // Bitmap.createBitmap from being asked for a zero size, which it rejects.
        int width = root.getWidth() > 0 ? root.getWidth() : 320;
        int height = root.getHeight() > 0 ? root.getHeight() : 640;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so it resolves against the working directory of the test run.
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen of " + top.getClass().getName() + " written to " + out.getAbsolutePath());
    }
}
