/*
 * Runs PiPiABManager.verificationAB against a LocalBackend that answers 200 with a fixed JSON body
 * and counts each request. The callback's results are collected in order. The helper then
 * alternates draining the main looper with 25 ms sleeps, forty times, for about one second, so the
 * request and its main-thread callback can finish before the checks.
 */
package com.dalritro.pipi.wallpaper.base.ab.pipi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.LocalBackend;

/**
 * Common part: an AB check asks the server for the experiment once; an answer without that experiment, or without
 * a list, reads as "not in the group".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonAbVerificationTest {
    private LocalBackend backend;
    private final AtomicInteger requests = new AtomicInteger();
    private final List<Boolean> results = new ArrayList<>();

    @After
    public void stopBackend() {
        // Stopped after each test so no backend outlives the test that started it.
        if (backend != null) backend.stop();
    }

    private void verifyAgainst(JSONObject answer) throws Exception {
        // The body is encoded once, so every request gets the same bytes.
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        backend = LocalBackend.start(200, exchange -> {
            requests.incrementAndGet();
            return bytes;
        });
        // Each answer is appended, so a one-element result list also shows the callback ran
        // exactly once.
        PiPiABManager.INSTANCE.verificationAB(PiPiABEnum.All, "", matched -> {
            results.add(matched);
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void anAnswerWithoutTheExperimentIsAskedOnceAndReadsAsNotInTheGroup() throws Exception {
        JSONObject other = new JSONObject().put("code", "other").put("configData", "{}");
        // the list sits under the answer's hidden (empty) key
        verifyAgainst(new JSONObject().put("", new JSONArray().put(other).toString()));

        // A single request shows the manager did not ask again after the experiment was missing.
        assertEquals(1, requests.get());
        assertEquals(List.of(false), results);
    }

    @Test
    public void anAnswerWithoutAListReadsAsNotInTheGroup() throws Exception {
        // An empty object has no list at all.
        verifyAgainst(new JSONObject());

        assertEquals(List.of(false), results);
    }
}
