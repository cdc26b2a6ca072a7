/*
 * Declares one method that opens a URI with its format, muxed formats, data spec, headers, input
 * and extractor, plus a shared DEFAULT instance.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface ImageRequestFactory {
    public static final ImageRequestFactory DEFAULT = new DefaultImageRequester();

    public ImageResponse open(Uri uri, Format format, @Nullable List<Format> muxedFormats, DataSpec2 dataSpec, Map<String, List<String>> responseHeaders, ExtractorInput input, Extractor2 extractor) throws IOException;
}
