/*
 * Decodes an application information table section into Metadata holding AppInfoTable entries,
 * each pairing an application control code with a URL built from an HTTP base URL and an
 * application name descriptor. decode checks the first byte for table id 0x74 and passes the whole
 * buffer to parseAppInfoTable, which walks a ParsableBitArray through the header fields, the
 * common descriptors, and then one application entry at a time until the trailing four bytes. It
 * returns null for any other table id, or when no application has both a name and an HTTP base
 * URL.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.common.base.Charsets;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AppInfoTableDecoder extends SimpleMetadataDecoder {

  /**
   * Compared against the first byte of each buffer; 0x74 is below 0x80, so the signed byte from
   * get() matches it directly.
   */
  public static final int APPLICATION_INFORMATION_TABLE_ID = 0x74;
  private static final int TRANSPORT_PROTOCOL_DESCRIPTOR_TAG = 0x02;
  private static final int HTTP_PROTOCOL_ID = 0x03;
  private static final int APPLICATION_NAME_DESCRIPTOR_TAG = 0x15;

  @Override
  @Nullable
  public Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
    // get() also advances the buffer position, but the parse below does not use that position.
    if (buffer.get() == APPLICATION_INFORMATION_TABLE_ID) {
      // The bit array starts at index 0 of the backing array rather than at the buffer position,
      // so parsing reads the table id byte again inside the first 12 skipped bits.
      return parseAppInfoTable(new ParsableBitArray(buffer.array(), buffer.limit()));
    }
    return null;
  }

  @Nullable
  private static Metadata parseAppInfoTable(ParsableBitArray data) {
    data.skipBits(12); // tableID, section_syntax_indicator and reserved_future_use.
    int sectionLength = data.readBits(12); // section_length
    // section_length counts the bytes after its own field, which ends at byte 3, and the last 4
    // bytes are excluded, so a length of 100 gives sectionEnd 99.
    int sectionEnd = data.getBytePosition() + sectionLength - 4;
    data.skipBits(44); // reserved_future_use, version_number, current_next_indicator,
    // section_number, last_section_number and reserved_future_use, protocol_version
    int commonDescriptorsLength = data.readBits(12);
    data.skipBytes(commonDescriptorsLength); // skip the common descriptors
    data.skipBits(16); // skip the reserved bits
    ArrayList<AppInfoTable> appInfoTableList = new ArrayList<>();
    // The loop is bounded by sectionEnd instead of by the 16 bits skipped just above.
    while (data.getBytePosition() < sectionEnd)  {
      data.skipBits(48); // skip application identity and version
      int applicationControlCode = data.readBits(8); // application_control_code
      data.skipBits(4); // reserved_future_use
      String name = null;
      String baseURL = null;
      int applicationDescriptorsLength = data.readBits(12);
      int appDescriptorsEnd = data.getBytePosition() + applicationDescriptorsLength;
      while (data.getBytePosition() < appDescriptorsEnd) {
        int descriptorTag = data.readBits(8);
        int descriptorLength = data.readBits(8);
        int nextDescriptorPos = data.getBytePosition() + descriptorLength;
        // Tags other than 0x02 and 0x15 read nothing and are passed over by the setPosition below.
        if (descriptorTag == 0x2) {
          // Transport protocol descriptor
          int protocolID = data.readBits(16);
          data.skipBits(8); // transport_protocol_label
          if(protocolID == 0x3) {
            // URL_BASE on HTTP transport protocol; the url extensions are skipped.
            while (data.getBytePosition() < nextDescriptorPos) {
              int urlBaseLength = data.readBits(8);
              baseURL = data.readBytesAsString(urlBaseLength, Charsets.US_ASCII);
              int urlExtensionCount = data.readBits(8);
              for(int urlIndex = 0; urlIndex < urlExtensionCount; urlIndex++) {
                int urlExtensionLength = data.readBits(8);
                data.skipBytes(urlExtensionLength);
              }
            }
          }
        } else if (descriptorTag == 0x15) {
          // Application name descriptor
          name = data.readBytesAsString(descriptorLength, Charsets.US_ASCII);
        }
        // Jumping to the recorded end keeps the reader in step whatever the branch consumed.
        data.setPosition(nextDescriptorPos * 8);
      }
      data.setPosition(appDescriptorsEnd * 8);

      // Applications missing either value are dropped; a base of "a/" and a name of "b" give the
      // URL "a/b".
      if (baseURL != null && name != null) {
        AppInfoTable appInfoTable = new AppInfoTable(applicationControlCode, baseURL + name);
        appInfoTableList.add(appInfoTable);
      }
    }
    // A section with no complete application yields null, not an empty Metadata.
    return appInfoTableList.isEmpty() ? null : new Metadata(appInfoTableList);
  }
}
