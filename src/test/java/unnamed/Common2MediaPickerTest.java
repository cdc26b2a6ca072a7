package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Common part: a make page's photo pick opens PictureSelector 3's gallery from the page that asked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Common2MediaPickerTest {

    @Test
    public void pickingAPhotoForAMakePageOpensTheGallery() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the picker ignores a second tap within 600 ms of boot time
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AdHelper2.INSTANCE.selectImage("", activity, FragmentActivity.class, result -> { });
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), started.getComponent().getClassName());
    }
}
