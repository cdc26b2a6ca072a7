/*
 * Three shared helpers are checked directly through their INSTANCE singletons, with no page around
 * them: building an event's parameter object, setting a TextureView's transform for a video size,
 * and refusing to save a bitmap when the folder is empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.TextureView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Common part: event parameters keep only the values given; a video fills its TextureView, cropped, not stretched. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonHelpersTest {

    @Test
    public void eventParametersSkipEmptyValues() throws Exception {
        // Arguments become keys by position ("p0" to "p3"), and the empty string and the null are
        // dropped. Here only p0 and p3 survive, which is why the length is 2 and the number 3
        // keeps its integer type.
        JSONObject params = EventTracker.INSTANCE.buildExtEvent("page", "", null, 3);
        assertEquals(2, params.length());
        assertEquals("page", params.get("p0"));
        assertEquals(3, params.get("p3"));
    }

    @Test
    public void videoIsCroppedToFillTheView() {
        TextureView view = new TextureView(RuntimeEnvironment.getApplication());
        // The view is 1080x1080 and the video 1080x1920. Width is kept at scale 1 and height grows
        // to 1920/1080 ≈ 1.778, so the extra height falls outside the view instead of the picture
        // being squeezed.
        PrefsHolder.INSTANCE.fitTextureView(view, 1080f, 1080f, 1080, 1920);
        float[] values = new float[9];
        // getTransform fills the matrix passed in, and its nine values are read by index below.
        view.getTransform(new Matrix()).getValues(values);
        assertEquals(1f, values[Matrix.MSCALE_X], 0.001f);
        assertEquals(1920f / 1080f, values[Matrix.MSCALE_Y], 0.001f);
    }

    @Test
    public void aBitmapIsNotSavedWithoutAFolder() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The empty folder argument alone must make saveBitmap answer false. The 4x4 bitmap is
        // valid, so it is not the cause.
        assertFalse(PrefsHolder.INSTANCE.saveBitmap(bitmap, "", "a.png"));
    }
}
