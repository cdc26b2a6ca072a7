/*
 * Reads one 16-byte index entry at offset + index * 16 as two 8-byte values, offset then length,
 * in the header's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EntryRecord extends BinaryFile.Entry {
    public EntryRecord(DataSource reader, BinaryFile.Header header, long offset, int index) throws IOException {
        ByteBuffer temp = ByteBuffer.allocate(8);
        temp.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long base = offset + (index * 16);
        this.offset = reader.readLong(temp, base);
        this.length = reader.readLong(temp, base + 8L);
    }
}
