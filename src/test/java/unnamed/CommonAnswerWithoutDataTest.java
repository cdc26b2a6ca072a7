/*
 * Starts a local backend that answers every request with status 200 and the body {}, then checks
 * two callers. requestHomeInsertTag reports status 1 and leaves no stored tag, though one was set
 * before. WallPaperPresenter.loadWallPapers hands its view an empty list. Each test waits through
 * waitFor, which alternates idling the main looper with short sleeps until the callback has fired.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalritro.pipi.wallpaper.home.bean.HomeInsertTagBean;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Common part: the backend answers a request as a success but without the data field; the answer is taken as no
 * data instead of crashing the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonAnswerWithoutDataTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // Every request gets the same empty JSON object, so no answer contains a data field.
        backend = LocalBackend.start(200, exchange -> "{}".getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        // The backend is stopped after each test so the next test starts its own.
        backend.stop();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 200 rounds of 25 ms, about five seconds; idling the main looper
        // lets callbacks posted to the main thread run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void homeInsertTagAnswerWithoutDataStoresNone() throws Exception {
        // A non-null tag is stored first, so the null read at the end shows the answer replaced
        // it.
        UserSettingsManager.INSTANCE.setHomeInsertTag(new HomeInsertTagBean());
        // A single-element array lets the lambda write the status, with -1 meaning no callback has
        // come yet.
        int[] status = {-1};

        UserSettingsManager.INSTANCE.requestHomeInsertTag(s -> status[0] = s);
        waitFor(() -> status[0] != -1);

        assertEquals(1, status[0]);
        assertNull(UserSettingsManager.INSTANCE.getHomeInsertTag());
    }

    @Test
    public void setWallpapersAnswerWithoutListShowsAnEmptyList() throws Exception {
        ArrayList<?>[] heard = {null};
        MineHasSetView view = new MineHasSetView() {
            @Override
            public void onSetWallPapersLoaded(ArrayList<WallPaperBean> wallPapers) {
                heard[0] = wallPapers;
            }

            @Override
            public void onLoadFailed(int code) {
            }

            @Override
            public void showError(int code) {
            }
        };

        new WallPaperPresenter(view).loadWallPapers(1, 10, 0);
        waitFor(() -> heard[0] != null);

        // null would mean the view was never called; the list must be present and empty.
        assertTrue(heard[0] != null && heard[0].isEmpty());
    }
}
