/*
 * Writes "hello" through FileUtils2.writeExternalText to a name under the external storage
 * directory. It then reads the file back as UTF-8 and checks both its content and the flag the
 * writer returned.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Common part: text written to a file on external storage is reported as written. */
@RunWith(RobolectricTestRunner.class)
public class CommonExternalTextTest {

    @Test
    public void writtenTextIsReportedAsWritten() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The expected file joins the external storage root with the same relative name that is
        // passed to the writer.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/notes.txt");

        boolean written = FileUtils2.writeExternalText(context, "/notes.txt", "hello");

        assertEquals("hello", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertTrue(written);
    }
}
