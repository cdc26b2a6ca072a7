/*
 * ShortcutsManager, once startListening is called on the application, turns AppInfoBeans into
 * pinned shortcut requests to ShortcutManager, read back here through Robolectric's shadow.
 * setSingleBean requests one shortcut. setPendingBeans requests the first and the next only after
 * a broadcast answers. ShortcutsManager is a singleton, so tearDown calls stopListening to keep
 * the receiver from outliving each test.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.dalritro.pipi.wallpaper.theme.AppInfoBean;
import com.dalritro.pipi.wallpaper.theme.NullIcon4ThemeAct;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** overlay part: a theme's icon shortcuts are requested from ShortcutManager, one after the other. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OverlayShortcutsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Theme id 7 and the package name together form the expected shortcut id; a ColorDrawable
     * supplies an icon without any resource.
     */
    private static AppInfoBean app(String label, String pkg) {
        AppInfoBean bean = new AppInfoBean();
        bean.setLabel(label);
        bean.setPackageName(pkg);
        bean.setThemeId(7L);
        bean.setIcon(new ColorDrawable(Color.RED));
        return bean;
    }

    private List<ShortcutInfo> pinned() {
        return app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
    }

    @After
    public void tearDown() {
        // The singleton outlives the test instance, so its registration is undone here after each
        // test.
        ShortcutsManager.INSTANCE.stopListening(app);
    }

    @Test
    public void themeShortcutRequestGoesToShortcutManager() {
        ShortcutsManager.INSTANCE.startListening(app);
        ShortcutsManager.INSTANCE.setSingleBean(app("Clock", "com.example.clock"));

        List<ShortcutInfo> pinned = pinned();
        assertEquals(1, pinned.size());
        ShortcutInfo info = pinned.get(0);
        // The id is the theme id followed by the package name: 7 + com.example.clock.
        assertEquals("7com.example.clock", info.getId());
        assertEquals("Clock", info.getShortLabel().toString());
        // The shortcut is tied to NullIcon4ThemeAct, while tapping it sends an intent to
        // ShortcutsTransitAct.
        assertEquals(NullIcon4ThemeAct.class.getName(), info.getActivity().getClassName());
        Intent open = info.getIntent();
        assertEquals(ShortcutsTransitAct.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void nextIconIsRequestedOnlyWhenTheLauncherAnswers() {
        ShortcutsManager.INSTANCE.startListening(app);
        ShortcutsManager.INSTANCE.setPendingBeans(Arrays.asList(app("Clock", "com.example.clock"), app("Mail", "com.example.mail")));
        // Of the two pending apps, only the first is pinned before any answer.
        assertEquals(1, pinned().size());

        // the launcher's answer comes back through the callback PendingIntent's action (a hidden, empty string)
        app.sendBroadcast(new Intent(""));
        // Idling runs the receiver that the broadcast reached, which requests the next pending
        // shortcut.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pinned().size());
        // Either position is accepted, so the order of the pinned list does not matter.
        assertTrue(pinned().get(0).getId().endsWith("mail") || pinned().get(1).getId().endsWith("mail"));
    }
}
