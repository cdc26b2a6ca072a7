/*
 * Chooses a reader for a bitstream container by peeking at its header, then hands all reading to
 * that reader. Either sniff or the first read call runs sniffHeader, which stores the chosen
 * reader in a field. init must be called before read. On its first call, read creates the single
 * output track and then passes each call on to the reader.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.TrackOutput;

import java.io.IOException;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

/** Extracts data from a bitstream container, choosing a stream reader by sniffing its header. */
public class BitstreamExtractor implements Extractor {

  /** Factory for {@link BitstreamExtractor} instances. */
  public static final ExtractorsFactory FACTORY = () -> new Extractor[] {new BitstreamExtractor()};

  /** Maximum number of bytes peeked to determine the stream type. */
  private static final int headerSize = 8;

  /**
   * Set by init; read fails its non-null check if init was never called.
   */
  private ExtractorOutput output;
  private BitstreamReader reader;
  /**
   * Makes sure the track is created, endTracks is called and the reader is initialised only once.
   */
  private boolean outputInitialized;

  /**
   * Moves the shared scratch buffer back to offset zero, so each canRead check sees the peeked
   * bytes from the start, whatever the previous check consumed.
   */
  private static ByteArrayReader resetPosition(ByteArrayReader buffer) {
    buffer.setPosition(0);
    return buffer;
  }

  @EnsuresNonNullIf(expression = "streamReader", result = true)
  private boolean sniffHeader(ExtractorInput input) throws IOException {
    HeaderReader contentReader = new HeaderReader();
    if (contentReader.readHeader(input, true)
        && (contentReader.flags & 2) == 2) {
      // Peeks at most headerSize bytes: a body size of 3 peeks 3 bytes, and a body size of 100
      // peeks 8.
      int limit = Math.min(contentReader.bodySize, headerSize);
      ByteArrayReader scratch = new ByteArrayReader(limit);
      input.peekFully(scratch.getData(), /* offset= */ 0, limit);
      // The first reader that accepts the bytes wins, so the order of these checks decides between
      // readers that both match.
      if (FlacReader.canRead(resetPosition(scratch))) {
        this.reader = new FlacReader();
      } else if (OggReader.canRead(resetPosition(scratch))) {
        this.reader = new OggReader();
      } else if (WavReader.canRead(resetPosition(scratch))) {
        this.reader = new WavReader();
      } else {
        return false;
      }
      return true;
    }

    return false;
  }

  @Override
  public void seek(long position, long timeUs) {
    // A seek before any reader has been chosen does nothing.
    if (this.reader != null) {
      reader.seek(position, timeUs);
    }
  }

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    try {
      return sniffHeader(input);
    } catch (ParserException e) {
      return false;
    }
  }

  @Override
  public void init(ExtractorOutput output) {
    this.output = output;
  }

  @Override
  public int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
    PreconditionUtil.checkNotNull(this.output);
    if (this.reader == null) {
      // Skipped when sniff has already chosen a reader; otherwise, if no reader matches, a
      // malformed-container error is thrown.
      if (!sniffHeader(input)) {
        throw ParserException.createForMalformedContainer(
            "Failed to determine bitstream type", /* cause= */ null);
      }
      // Moves the peek position back, so the chosen reader starts at the bytes that sniffing only
      // peeked at.
      input.resetPeekPosition();
    }

    if (!outputInitialized) {
      TrackOutput trackOutput = output.track(/* id= */ 0, 1);
      output.endTracks();
      reader.init(output, trackOutput);
      outputInitialized = true;
    }

    return reader.read(input, positionHolder);
  }

  @Override
  public void release() {
  }
}
