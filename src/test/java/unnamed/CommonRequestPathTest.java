/*
 * An app request is run end to end: LocalBackend answers on loopback and EventSender posts to it.
 * The test then waits for the callback by turning the main looper. Heard records which callback
 * fired and on which thread. tearDown stops the server and clears ApiHost's override, so later
 * tests reach no stale address.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Common part: a request of the app goes out as a JSON POST to the host ApiHost names, and its callback hears on the
 * main thread either the parsed answer or the failure (an error status, or no server at all).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonRequestPathTest {
    /**
     * Set by serve(). It stays null in a test that never starts a server.
     */
    private LocalBackend backend;
    /**
     * Written on the server's thread when the request arrives, and read after the callback has
     * been heard.
     */
    private String receivedBody;

    /**
     * Records the first answer: which callback ran, with what, and whether on the main looper.
     */
    private static class Heard implements EventCenter.JsonResponseCallback {
        JSONObject success;
        JSONObject failure;
        boolean done;
        boolean onMain;

        @Override
        public void onSuccess(JSONObject json) {
            success = json;
            done = true;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(JSONObject json) {
            failure = json;
            done = true;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    /**
     * LocalBackend.start also points ApiHost at the new server, so the app's request reaches it.
     */
    private void serve(int status, String answer) throws Exception {
        backend = LocalBackend.start(status, exchange -> {
            receivedBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            return answer.getBytes(StandardCharsets.UTF_8);
        });
    }

    /**
     * Polls up to 200 times, 25 ms apart (about 5 s). Each pass idles the main looper so callbacks
     * posted from the network thread run.
     */
    private static Heard send(JSONObject params) throws Exception {
        Heard heard = new Heard();
        new EventSender().sendEvent(params, heard);
        for (int i = 0; i < 200 && !heard.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return heard;
    }

    @After
    public void tearDown() {
        // Clearing ApiHost here also undoes setLocalUrl in noServerGoesToOnFailure, which starts
        // no backend.
        if (backend != null) backend.stop();
        ApiHost.setLocalUrl(null);
    }

    @Test
    public void theParsedAnswerReachesTheCallbackOnTheMainThread() throws Exception {
        serve(200, "{\"data\":{\"vip\":1}}");
        Heard heard = send(new JSONObject().put("event", "open"));
        assertTrue(heard.done);
        assertTrue(heard.onMain);
        assertEquals(1, heard.success.getJSONObject("data").getInt("vip"));
        // The posted body must be the params JSON, so its "event" field comes back as "open".
        assertEquals("open", new JSONObject(receivedBody).getString("event"));
    }

    @Test
    public void anErrorStatusGoesToOnFailureWithTheAnswer() throws Exception {
        // A 500 status goes to onFailure, and the body the server sent is what onFailure receives.
        serve(500, "{\"code\":500}");
        Heard heard = send(new JSONObject());
        assertNull(heard.success);
        assertEquals(500, heard.failure.getInt("code"));
    }

    @Test
    public void noServerGoesToOnFailure() throws Exception {
        // Nothing listens on port 1 of loopback, so the connection is refused and there is no
        // answer body.
        ApiHost.setLocalUrl("http://127.0.0.1:1/");
        Heard heard = send(new JSONObject());
        assertTrue(heard.done);
        assertTrue(heard.onMain);
        assertNull(heard.success);
        // With no answer, onFailure still runs on the main thread but receives null.
        assertNull(heard.failure);
    }
}
