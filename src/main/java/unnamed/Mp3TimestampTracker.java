/*
 * Derives presentation timestamps for MPEG audio buffers from a running sample count instead of
 * trusting each buffer's own time. getTimestampUs anchors on the first buffer's time, parses each
 * frame header for its sample count, and returns the time of the samples counted before that
 * frame. The result is shifted back by a fixed 529-sample delay. After one bad header, it latches
 * into pass-through mode until reset clears all three fields.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.MpegAudioUtil;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.util.Log;

import java.nio.ByteBuffer;

public final class Mp3TimestampTracker {
    private static final long decoderDelay = 529;
    private static final String TAG = "C2Mp3TimestampTracker";
    private long numSamples;
    private long startTimeUs;
    private boolean foundInvalidHeader;

    /**
     * Clamped at zero, so the first 529 samples map to startTimeUs. Example at 44100 Hz after 1152
     * samples: (1152-529)*1000000/44100 = 14126 with integer division, added to startTimeUs.
     */
    private long samplesToUs(long j) {
        return this.startTimeUs + Math.max(0L, ((this.numSamples - 529) * 1000000) / j);
    }

    public long getTimestampUs(Format format, DecoderInputBuffer decoderInputBuffer) {
        // A zero count means this is the first buffer since construction or reset, so its time
        // becomes the anchor.
        if (this.numSamples == 0) {
            this.startTimeUs = decoderInputBuffer.timeUs;
        }
        // Once latched, every buffer keeps its own timestamp.
        if (this.foundInvalidHeader) {
            return decoderInputBuffer.timeUs;
        }
        ByteBuffer data = Assertions.checkNotNull(decoderInputBuffer.data);
        // read the 4-byte MPEG audio frame header
        int i = 0;
        for (int i2 = 0; i2 < 4; i2++) {
            i = (i << 8) | (data.get(i2) & 255);
        }
        int sampleCount = MpegAudioUtil.parseMpegAudioFrameSampleCount(i);
        if (sampleCount == -1) {
            this.foundInvalidHeader = true;
            this.numSamples = 0L;
            this.startTimeUs = decoderInputBuffer.timeUs;
            Log.w(TAG, "MPEG audio header is invalid.");
            return decoderInputBuffer.timeUs;
        }
        // The time is taken before this frame's samples are added, so the first frame returns the
        // anchor time.
        long samplesToUs = samplesToUs(format.sampleRate);
        this.numSamples += sampleCount;
        return samplesToUs;
    }

    public void reset() {
        this.startTimeUs = 0L;
        this.numSamples = 0L;
        this.foundInvalidHeader = false;
    }

    public long getDurationUs(Format format) {
        return samplesToUs(format.sampleRate);
    }
}
