package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.main.give.NewUserGiftManage;
import com.dalritro.pipi.wallpaper.vip.GrantVipForLaunchAct;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Ads part: with the SDK stand-ins answering "no ad", a launch ad ends in its listener's failure path so the page
 * goes on, and a reward gate does not unlock.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsNoAdTest {

    @Before
    public void freshUser() {
        // hidden keys are all "": a value another test left would be read as the user info
        SPUtils.getInstance().clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    @Test
    public void launchAdWithoutAnAdGoesOn() {
        GrantVipForLaunchAct activity = Robolectric.buildActivity(GrantVipForLaunchAct.class).setup().get();
        List<String> went = new ArrayList<>();

        activity.showAdThen(() -> { went.add("on"); return Unit.INSTANCE; });
        idle();

        assertEquals(1, went.size());
    }

    @Test
    public void rewardGateWithoutAnAdDoesNotUnlock() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View loadingMask = new View(activity);
        List<Boolean> results = new ArrayList<>();

        NewUserGiftManage.INSTANCE.showRewardAd(activity, "scene", "44031", loadingMask, false,
                rewarded -> { results.add(rewarded); return Unit.INSTANCE; });
        idle();

        // the failure path ran (mask taken down), and no reward result came
        assertEquals(View.GONE, loadingMask.getVisibility());
        assertTrue(results.isEmpty());
    }
}
