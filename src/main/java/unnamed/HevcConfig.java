/*
 * Parses an HEVC decoder configuration record into codec initialization data and the video's size,
 * pixel aspect ratio and codec string. parse walks the NAL unit arrays twice: the first pass only
 * sums each unit's length plus a 4-byte start code so one buffer can be allocated, then it
 * rewinds. The second pass copies every unit behind a start code and reads the first unit of any
 * array typed as a sequence parameter set to fill the format fields. Reads past the end of the
 * data become a ParserException.
 */
package unnamed;

import com.google.android.exoplayer2.util.CodecSpecificDataUtil;
import com.google.android.exoplayer2.util.NalUnitUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;

import java.util.Collections;
import java.util.List;

public final class HevcConfig {
  /**
   * Either a single buffer holding all NAL units, each preceded by a start code, or an empty list
   * when the record lists no units.
   */
  public final List<byte[]> initializationData;

  /**
   * Byte width of the length prefix in front of each NAL unit in samples, always 1 to 4 because it
   * is two bits plus one.
   */
  public final int nalUnitLengthFieldLength;

  /**
   * Width and height stay -1 when no sequence parameter set is found.
   */
  public final int width;

  public final int height;

  /**
   * Stays 1 when no sequence parameter set is found.
   */
  public final float pixelWidthHeightRatio;

  /**
   * Null when no sequence parameter set is found.
   */
  @Nullable
  public final String codecs;

  /**
   * NAL unit type value compared against each array's type byte to find sequence parameter sets.
   */
  private static final int SPS_NAL_TYPE = 33;

  private HevcConfig(List<byte[]> initializationData, int nalUnitLengthFieldLength, int width,
      int height, float pixelWidthHeightRatio, @Nullable String codecs) {
    this.initializationData = (initializationData);
    this.nalUnitLengthFieldLength = (nalUnitLengthFieldLength);
    this.width = (width);
    this.height = (height);
    this.pixelWidthHeightRatio = (pixelWidthHeightRatio);
    this.codecs = codecs;
  }

  public static HevcConfig parse(ParsableByteArray data) throws ParserException {
    try {
      data.skipBytes(21);
      // Only the low two bits count, so a byte of 0xFF gives 3 and therefore 4-byte length
      // prefixes.
      int lengthSizeMinusOne = data.readUnsignedByte() & 0x03;

      int numberOfArrays = data.readUnsignedByte();
      int csdLength = 0;
      // Saved so the second pass can rewind to the first array after sizing the buffer.
      int initialPosition = data.getPosition();
      for (int i = 0; i < numberOfArrays; i++) {
        data.skipBytes(1); // completeness (1), nal_unit_type (7)
        int numberOfNalUnits = data.readUnsignedShort();
        for (int j = 0; j < numberOfNalUnits; j++) {
          int nalUnitLength = data.readUnsignedShort();
          // For example, units of 24 and 40 bytes give 4 + 24 + 4 + 40 = 72 bytes.
          csdLength += 4 + nalUnitLength; // Start code and NAL unit.
          data.skipBytes(nalUnitLength);
        }
      }

      // Rewinds to the first array so the copy pass reads the same headers the sizing pass did.
      data.setPosition(initialPosition);
      byte[] buffer = new byte[csdLength];
      int bufferPosition = 0;

      int width = -1;
      int height = -1;
      float pixelWidthHeightRatio = 1;
      String codecs = null;
      for (int i = 0; i < numberOfArrays; i++) {
        // Masks off the top bit and keeps the low seven bits as the type compared with
        // SPS_NAL_TYPE.
        int nalUnitType = data.readUnsignedByte() & 0x7F;
        int numberOfNalUnits = data.readUnsignedShort();
        for (int j = 0; j < numberOfNalUnits; j++) {
          int nalUnitLength = data.readUnsignedShort();
          System.arraycopy(
              NalUnitUtil.NAL_START_CODE, 0, buffer, bufferPosition, NalUnitUtil.NAL_START_CODE.length);
          bufferPosition += NalUnitUtil.NAL_START_CODE.length;
          // The unit is copied straight from the backing array at the current read position; the
          // position is only advanced afterwards.
          System.arraycopy(data.getData(), data.getPosition(), buffer, bufferPosition, nalUnitLength);
          // Only the first unit of a parameter-set array is parsed; if several arrays carry that
          // type, the last one parsed sets the fields.
          if (nalUnitType == SPS_NAL_TYPE && j == 0) {
            // The parse bounds cover the unit body in the buffer and leave out its start code.
            NalUnitUtil.H265SpsData spsData = NalUnitUtil.parseH265SpsNalUnit(buffer, bufferPosition, bufferPosition + nalUnitLength);
            width = spsData.width;
            height = spsData.height;
            pixelWidthHeightRatio = spsData.pixelWidthHeightRatio;
            codecs = CodecSpecificDataUtil.buildHevcCodecString(
                spsData.generalProfileSpace,
                spsData.generalTierFlag,
                spsData.generalProfileIdc,
                spsData.generalProfileCompatibilityFlags,
                spsData.constraintBytes,
                spsData.generalLevelIdc);
          }
          // The buffer offset and the read position advance by the same length, keeping the copy
          // and the source in step.
          bufferPosition += nalUnitLength;
          data.skipBytes(nalUnitLength);
        }
      }

      List<byte[]> initializationData =
          csdLength == 0 ? Collections.emptyList() : Collections.singletonList(buffer);
      // The stored prefix length is the two-bit field plus one.
      return new HevcConfig(initializationData, lengthSizeMinusOne + 1, width, height,
          pixelWidthHeightRatio, codecs);
    } catch (ArrayIndexOutOfBoundsException e) {
      throw ParserException.createForMalformedContainer("Error parsing HEVC config", e);
    }
  }

}
