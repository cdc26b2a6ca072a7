/*
 * A wallpaper upload runs against a local server that rejects every request with 403, and the
 * MakeView callbacks are watched. The file must be sent first with PUT, and its failure must stop
 * the later details request. The test polls the main looper until a callback fires, then checks
 * the request methods the server saw.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalritro.pipi.wallpaper.make.MakeWallpaperParameters;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Common part: a made wallpaper's file is PUT to the upload address, then its details are sent to the backend; a
 * file upload the server rejects is a failure, and the details are not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonWallpaperUploadTest {
    private LocalBackend backend;

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    @Test
    public void rejectedFileUploadFailsWithoutSendingTheDetails() throws Exception {
        // Synchronized because the server thread appends while the test thread reads.
        List<String> methods = Collections.synchronizedList(new ArrayList<>());
        // Every request, whatever its method, gets 403, so any second request would show up in
        // methods.
        backend = LocalBackend.start(403, exchange -> {
            methods.add(exchange.getRequestMethod());
            return "{}".getBytes(StandardCharsets.UTF_8);
        });
        File file = File.createTempFile("wallpaper", ".jpg");
        file.deleteOnExit();
        // Three bytes are enough, since the content does not matter to a server that rejects
        // everything.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        MakeWallpaperParameters parameters = new MakeWallpaperParameters();
        parameters.setPath(file.getPath());
        parameters.setName(file.getName());
        AtomicBoolean failed = new AtomicBoolean();
        AtomicBoolean finished = new AtomicBoolean();

        // Here onUploadFinished marks success and getAdCount is the callback the test treats as
        // the failure signal.
        new WallpaperUploader(0, "image/jpeg", new MakeView() {
            @Override
            public void onUploadFinished() {
                finished.set(true);
            }

            @Override
            public void getAdCount() {
                failed.set(true);
            }
        }).upload(backend.url() + "upload", parameters);
        // Same 200 × 25 ms wait as the other network tests, stopping on whichever callback comes
        // first.
        for (int i = 0; i < 200 && !failed.get() && !finished.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertTrue(failed.get());
        assertFalse(finished.get());
        // A single PUT means the file upload was tried once and the details were never sent.
        assertEquals(Collections.singletonList("PUT"), methods);
    }
}
