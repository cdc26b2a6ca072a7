package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Common part: a request that carries a retry policy is asked again, as many times as the policy says, while the
 * server answers it with an error status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonNetRetryTest {

    @Test
    public void failedAnswerIsAskedAgainAsThePolicySays() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        LocalBackend backend = LocalBackend.start(500, exchange -> {
            asked.incrementAndGet();
            return "{}".getBytes(StandardCharsets.UTF_8);
        });
        try {
            Request request = new Request.Builder().url(backend.url())
                    .tag(NetClient.RetryPolicy.class, new NetClient.RetryPolicy(1, 1f)).build();
            try (Response response = NetClient.getHttpClient().newCall(request).execute()) {
                assertEquals(500, response.code());
            }
            assertEquals(2, asked.get());
        } finally {
            backend.stop();
        }
    }
}
