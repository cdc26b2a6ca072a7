package unnamed;

import com.google.android.exoplayer2.Format;
import android.media.MediaFormat;

import androidx.annotation.Nullable;

/**
 * Called when the format of the media being consumed by a renderer changes.
 */
public interface FormatChangeListener {

  /**
   * Called when the format of the media being consumed by the renderer changes.
   *
   * @param format The new format.
   * @param mediaFormat The framework specific representation of {@code format}, or null if not
   *     applicable.
   */
  void onFormatChanged(
      long positionUs,
      long elapsedSinceStartOfLoopUs,
      Format format,
      @Nullable MediaFormat mediaFormat);
}
