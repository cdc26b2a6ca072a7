package unnamed;

import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Account part: the payment app's answer to a sign-in is read into a KeyValueConfig; an answer that lacks the
 * result list is read without it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAlipayAuthResultTest {

    @Test
    public void answerWithoutResultListIsReadWithoutIt() {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "6001");
        answer.put("memo", "cancelled");

        KeyValueConfig config = new KeyValueConfig(answer, true);

        assertNull(config.getAlphaValue());
    }
}
