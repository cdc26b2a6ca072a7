package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Account part: the payment service the SDK's start registers pays through the payment app, and a payment that
 * can't be made ends in the callback's error, never its success. (The payment app's class check is a hidden
 * string, empty here, so the payment stops there.)
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAlipayPayTest {

    @Test
    public void paymentThatCantBeMadeStaysUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ServiceLocator.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> ends = new ArrayList<>();
        CountDownLatch ended = new CountDownLatch(1);

        ServiceLocator.get(AuthService.class).pay(activity, "order", "product", new PayCallback() {
            @Override
            public void onSuccess() {
                ends.add("paid");
                ended.countDown();
            }

            @Override
            public void onError(int code, String message) {
                ends.add("error " + code);
                ended.countDown();
            }
        });

        assertTrue(ended.await(5, TimeUnit.SECONDS));
        assertEquals("[error 501]", ends.toString());
    }
}
