package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.flv.TagPayloadReader;
import com.google.android.exoplayer2.util.NalUnitUtil;

public final class AvcVideoTagReader extends TagPayloadReader {
  private static final int VIDEO_FRAME_KEYFRAME = 1;
  private static final int VIDEO_FRAME_INFO = 5;

  private static final int AVC_CODEC_ID = 7;

  private static final int AVC_SEQUENCE_HEADER = 0;
  private static final int AVC_NALU = 1;

  private final ByteArrayReader nalLengthBuffer;
  private final ByteArrayReader nalPrefixBuffer;

  private int frameType;
  private boolean hasOutputFormat;

  // State variables.
  private boolean keyFrameWritten;
  private int nalLengthSize;

  public AvcVideoTagReader(TrackOutput output) {
    super(output);
    nalLengthBuffer = new ByteArrayReader(NalUnitUtil.NAL_START_CODE);
    nalPrefixBuffer = new ByteArrayReader(4);
  }

  @Override
  public void seek() {
    keyFrameWritten = false;
  }

  @Override
  public boolean parsePayload(ByteArrayReader data, long timeUs) throws ParserException {
    int packetType = data.readUnsignedByte();
    long compositionTimeUs = data.readCompositionTime() * 1000L;
    long time = timeUs + compositionTimeUs;

    if (packetType == AVC_SEQUENCE_HEADER && !hasOutputFormat) {
      // Parse the sequence header.
      ByteArrayReader videoSequence = new ByteArrayReader(new byte[data.bytesLeft()]);
      data.readBytes(videoSequence.getData(), 0, data.bytesLeft());
      AvcDecoderConfig configRecord = AvcDecoderConfig.parse(videoSequence);
      nalLengthSize = configRecord.nalUnitLengthFieldLength;

      // Construct and output the format.
      Format format =
          new Format.Builder()
              .setSampleMimeType("video/avc")
              .setWidth(configRecord.width)
              .setHeight(configRecord.height)
              .setPixelWidthHeightRatio(configRecord.pixelWidthHeightRatio)
              .setInitializationData(configRecord.initializationData)
              .setCodecs(configRecord.codecs)
              .build();
      output.format(format);
      hasOutputFormat = true;
      return false;
    } else if (packetType == AVC_NALU && hasOutputFormat) {
      // Copy NAL units from the tag to the track output.
      int sampleFlags = frameType == VIDEO_FRAME_KEYFRAME ? 1 : 0;
      if (!keyFrameWritten && sampleFlags == 0) {
        return false;
      }

      // Zero the top three bytes of the array that we'll use to parse nal unit lengths, in case
      // they're shorter than four bytes.
      byte[] nalLengthData = nalPrefixBuffer.getData();
      nalLengthData[0] = 0;
      nalLengthData[1] = 0;
      nalLengthData[2] = 0;
      int nalUnitLengthFieldLengthDiff = 4 - nalLengthSize;
      // Loop until the whole tag has been written, replacing each length field with a
      // four-byte prefix.
      int bytesWritten = 0;
      while (data.bytesLeft() > 0) {
        // Read the NAL length so that we know where we find the next one.
        data.readBytes(nalPrefixBuffer.getData(), nalUnitLengthFieldLengthDiff, nalLengthSize);
        nalPrefixBuffer.setPosition(0);
        int nalUnitLength = nalPrefixBuffer.readInt();
        // Write the four-byte prefix for the current NAL unit.
        nalLengthBuffer.setPosition(0);
        output.sampleData(nalLengthBuffer, 4);
        bytesWritten += 4;
        // Write the payload of the NAL unit.
        output.sampleData(data, nalUnitLength);
        bytesWritten += nalUnitLength;
      }
      output.sampleMetadata(time, sampleFlags, bytesWritten, 0, null);
      keyFrameWritten = true;
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean parseHeader(ByteArrayReader data) throws UnsupportedFormatException {
    int header = data.readUnsignedByte();
    int frameType = (header >> 4) & 0x0F;
    int videoCodecId = (header & 0x0F);
    if (videoCodecId != AVC_CODEC_ID) {
      throw new UnsupportedFormatException("Video format not supported: " + videoCodecId);
    }
    this.frameType = frameType;
    return frameType != VIDEO_FRAME_INFO;
  }
}
